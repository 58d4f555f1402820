package cn.zalsafen.alrinor.alrinor_manager.me.event

/**
 * No payload; posted when a favourite is added or removed, so the favourites list reloads.
 */
class CollectEvent
