package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * desc   : 云推送的消息
 */
data class AliPushBean(
        val msgType: String?,
        val logo: String?,
        val link: String?,
        val msg: String?,
        val msgTitle: String?,
        val sendDate: String?,
        val level: String?,
        val pushDirection: Int
)
