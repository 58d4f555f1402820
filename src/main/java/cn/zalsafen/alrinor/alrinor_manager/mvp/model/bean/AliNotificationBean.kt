/*
 * Value object for a notification record: times, sender, message id, title, content and flags.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * Every property here, including pushed and isDel, is typed String?, so any check on them is a
 * text comparison and must handle null.
 */
data class AliNotificationBean(val releaseTime: String?,val _ALIYUN_NOTIFICATION_ID_: String?,
                               val createTime: String?,val receiverType: String?,val senderUuid: String?,
                               val msgId: String? ,val pushed: String?,val title: String?,val isDel: String?,
                               val _ALIYUN_NOTIFICATION_PRIORITY_: String?,val content: String?
)
