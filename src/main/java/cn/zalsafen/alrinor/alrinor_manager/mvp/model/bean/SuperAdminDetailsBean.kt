/*
 * Value holder for a name and username, both mutable after construction.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class SuperAdminDetailsBean(
    var name: String,
    var username: String
)
