package cn.zalsafen.alrinor.alrinor_manager.me.event

/**
 * No payload; posted once the mobile number has been changed.
 */
class ModifyMobileEvent
