/*
 * Marker event with no fields; MeFragment re-runs lazyLoad when it arrives.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.event

class LogoutEvent
