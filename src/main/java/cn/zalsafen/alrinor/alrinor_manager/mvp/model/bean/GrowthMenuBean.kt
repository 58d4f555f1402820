package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import java.io.Serializable

/**
 * 成长营菜单项: name is shown in the menu, url is opened with a ticket.
 */
data class GrowthMenuBean(
    val name: String?,
    val url: String?
) : Serializable
