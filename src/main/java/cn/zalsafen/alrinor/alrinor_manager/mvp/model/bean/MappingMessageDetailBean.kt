/*
 * Holds the details of one mapping message; every field, even the send date and status, is a
 * nullable string and is kept unparsed.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class MappingMessageDetailBean(
        val operateType: String?,
        val companyName: String?,
        val mappingId: String?,
        val username: String?,
        val name: String?,
        val userPhoto: String?,
        val sendDate: String?,
        val mappingUsername: String?,
        val productName: String?,
        val reason: String?,
        val status: String?
)
