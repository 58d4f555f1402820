package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * 成长营：首页地址和菜单
 */
data class GrowthBean(
    val url: String?,
    val menuList: MutableList<GrowthMenuBean>?
)
