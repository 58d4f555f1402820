/*
 * Groups a ClientBean, apiId, companyNum, an AccountDetailBean list and one detail; every field is
 * nullable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class CheckLoginBean(
    val client: ClientBean?,
    val apiId: String?,
    val companyNum: String?,
    val accountDetails: List<AccountDetailBean>?,
    val detail: AccountDetailBean?
)
