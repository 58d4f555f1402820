/*
 * Holds actionStatus and needApply as Ints; every other field may be null.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class ProductInfoStateBean(val actionStatus: Int, val data: String?, val userId: String?, val productInfoId: String?, val productLink: String?, val needApply: Int)
