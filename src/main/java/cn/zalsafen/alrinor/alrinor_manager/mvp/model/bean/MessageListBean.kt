package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 消息. sendDate is a time in milliseconds as text. appState "2" passed, "3" rejected.
 */
data class MessageListBean(
    val msgId: String?,
    val title: String?,
    val msg: String?,
    val sendName: String?,
    val sendDate: String?,
    val msgLink: String?,
    val appState: String?,
    // 1: 企业邀请, 2: 账号映射, 其他: 普通消息
    val operateType: String?
) : MultiItemEntity {
    override fun getItemType(): Int =
            when (operateType) {
                "1" -> 1
                "2" -> 2
                else -> 0
            }
}
