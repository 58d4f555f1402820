/*
 * Immutable product record: display, link and description fields are all nullable strings, while
 * webviewType is a non-null Int.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import java.io.Serializable

/**
 * Implements java.io.Serializable, so a whole instance can be written through Java serialization.
 */
data class ProductBean(
        val productLogo: String?,
        val productName: String?,
        val productCode: String?,
        val productLink: String?,
        val dataReportLink: String?,
        val pageView: String?,
        val bgColor: String?,
        val productDesc: String?,
        val productId: String?,
        val webviewType: Int) : Serializable
