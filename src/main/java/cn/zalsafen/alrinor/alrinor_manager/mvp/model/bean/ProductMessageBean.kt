/*
 * Wraps the message entry list; a null list differs from an empty one.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class ProductMessageBean(
        val product: List<ProductMessageListBean>?
)
