/*
 * Bundles a user id, a source and a product, all nullable and reassignable.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class DefaultOpenBean(
    var userId: String?,
    var from: String?,
    var product: ProductBean?
)
