package cn.zalsafen.alrinor.alrinor_manager.work.event

/**
 * No payload; asks the work tab to reload the unread message count.
 */
class RequestMessageNumEvent
