/*
 * Describes one product entry, keeping every field, including ids, dates, counts and URLs, as a
 * nullable string, and implements Serializable so whole entries can be written with Java
 * serialization.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import java.io.Serializable

/**
 * productLink alone is a var with an empty-string default, so callers may omit it and set it
 * later.
 */
data class SolutionProductListBean(
    val id: String?,
    val productId: String?,
    val productType: String?,
    val title: String?,
    val validStart: String?,
    val validEnd: String?,
    val author: String?,
    val clickNum: String?,
    val applicablePlatform: String?,
    val thumb: String?,
    val productLogo: String?,
    val link: String?,
    val picUrls: String?,
    val picNums: String?,
    val seq: String?,
    val createdAt: String?,
    val createdBy: String?,
    val updatedAt: String?,
    val updatedBy: String?,
    val productName: String?,
    val needApply: String?,
    var productLink: String? = ""
) : Serializable
