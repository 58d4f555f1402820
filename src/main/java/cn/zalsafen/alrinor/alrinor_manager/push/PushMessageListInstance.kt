package cn.zalsafen.alrinor.alrinor_manager.push

import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AliPushBean

/**
 * Push messages received while the app runs.
 */
object PushMessageListInstance {
    val messageList: MutableList<AliPushBean> = mutableListOf()
}
