/*
 * Wraps the product detail list; a null list differs from an empty one.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class ProductListBean(
        val productsList: List<ProductDetailsBean>?
)
