/*
 * Wraps a nullable list of product detail groups under productInfoList.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class SolutionProductBean(
    val productInfoList: List<SolutionProductDetailsBean>?
)
