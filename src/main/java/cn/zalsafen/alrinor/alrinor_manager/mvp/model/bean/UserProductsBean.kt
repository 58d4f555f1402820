/*
 * Groups ProductBean items into three nullable lists, so each list may be absent.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class UserProductsBean(
    val applicationList: List<ProductBean>?,
    val dataReportList: List<ProductBean>?,
    val thirdPermidList: List<ProductBean>?
)
