/*
 * Holds a non-null list of admin entries that can be reassigned.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class SuperAdminBean(
        var adminUserInfoList: List<SuperAdminDetailsBean>
)
