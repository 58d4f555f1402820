/*
 * Pairs a nullable list of product entries with a nullable background image.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class SolutionProductDetailsBean(
    val productInfoList: List<SolutionProductListBean>?,
    val backImage: String?
)
