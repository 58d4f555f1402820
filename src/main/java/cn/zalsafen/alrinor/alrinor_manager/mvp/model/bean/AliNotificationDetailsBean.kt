/*
 * Immutable holder for one notification's details; every text field is nullable, while
 * pushDirection and msgId are non-null primitives.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * Data class equality, hashing and copy cover all seventeen constructor fields.
 */
data class AliNotificationDetailsBean(
    val msg: String?,
    val income: String?,
    val pushDirection: Int,
    val link: String?,
    val ID: String?,
    val title: String?,
    val productDesc: String?,
    val productCode: String?,
    val productName: String?,
    val productId: String?,
    val pcProductId: String?,
    val companyCode: String?,
    val operateType: String?,
    val msgId: Long,
    val picUrls: String?,
    val sendDate: String?,
    val extraJson: String?
)
