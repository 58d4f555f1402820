package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * 所有的产品详情
 */

data class ProductDetailsBean(val id: String, val productName: String, var isSelected: Boolean)
