/*
 * One product's message summary; every field is a nullable String.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import java.io.Serializable

/**
 * unreadNum is the only var, so the count can be changed on an existing instance.
 */
data class ProductMessageListBean(
        val productName: String?,
        val productCode: String?,
        val logo: String?,
        val sendDate: String?,
        val msg: String?,
        var unreadNum: String?,
        val lastDate: String?,
        val productId: String?,
        val productDesc: String?
) : Serializable
