package cn.zalsafen.alrinor.alrinor_manager.work.event

/**
 * A company message at list position was handled; status is its new appState ("2" passed,
 * "3" rejected).
 */
class MessageOperateEvent(val position: Int, val status: String)
