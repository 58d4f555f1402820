/*
 * Holds nine nullable string properties describing a client.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * As a data class, its equals, hashCode and copy cover all nine fields.
 */
data class ClientBean(
    val client_id: String?,
    val client_auth: String?,
    val client_name: String?,
    val client_key: String?,
    val client_type: String?,
    val client_channel: String?,
    val client_version: String?,
    val client_descri: String?,
    val client_status: String?,
)
