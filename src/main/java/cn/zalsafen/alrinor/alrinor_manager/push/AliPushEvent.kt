package cn.zalsafen.alrinor.alrinor_manager.push

/**
 * No payload; a push message arrived (it is kept in PushMessageListInstance.messageList).
 */
class AliPushEvent
