package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * 未读消息数
 */
data class MessageNumBean(
    val unread: String?
)
