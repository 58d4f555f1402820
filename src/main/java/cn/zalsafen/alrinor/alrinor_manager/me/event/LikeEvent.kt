/*
 * Event carrying two integers, a user's nice status and a nice count.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.event

class LikeEvent(val userNiceStatus: Int, val niceCount: Int)
