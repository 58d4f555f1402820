/*
 * Immutable holder for an employee's company, identity, contact details and login token, with
 * every field nullable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AccountDetailBean(
        val companyCode: String?,/*公司代码*/
        val companyName: String?,/*公司名称*/
        val userName: String?,/*员工名称*/
        val userPhoto: String?,/*员工照片*/
        val userId: String?,/*员工卡号*/
        val mobile: String?,
        val gender: String?,
        val loginToken: String?)  /*身份确认码*/
