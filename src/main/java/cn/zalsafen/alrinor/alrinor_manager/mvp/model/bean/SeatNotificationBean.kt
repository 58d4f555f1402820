/*
 * Carries a nullable route string and nullable shop id as immutable data.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class SeatNotificationBean(
    val route: String?,
    val shopId: String?
)
