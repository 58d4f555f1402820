/*
 * Holds a product's id, name and thumb value, each of which may be null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class AdBean(val productId: String?,val productName: String?,
                  val thumb: String?)
