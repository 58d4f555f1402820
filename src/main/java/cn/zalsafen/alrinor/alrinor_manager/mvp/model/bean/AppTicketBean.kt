/*
 * Holds nullable restCasSt and loginToken strings plus two non-null integer codes.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AppTicketBean(
    val restCasSt: String?,
    val loginToken: String?,
    val returnValue: Int,
    val mappingStatus: Int,

    )
