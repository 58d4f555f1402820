/*
 * Event whose only data is isLoadProducts, which defaults to false.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.event

class UpdateUserInfoEvent(val isLoadProducts: Boolean = false)
