/*
 * Wraps a login's account details, which may be null, and is Serializable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import java.io.Serializable

data class LoginBean(
    val accountDetail: AccountDetailBean?
) : Serializable
