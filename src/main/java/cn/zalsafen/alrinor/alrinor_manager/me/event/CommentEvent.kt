/*
 * Marker event with no fields, so its type alone is the signal.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.event

class CommentEvent
