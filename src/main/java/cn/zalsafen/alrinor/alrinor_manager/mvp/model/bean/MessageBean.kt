package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * One page of messages; isLastPage is "YES" on the last page.
 */
data class MessageBean(
    val msgList: List<MessageListBean>?,
    val isLastPage: String?
)
