package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import com.google.gson.annotations.SerializedName

/**
 * typeList comes with the category request, infoList with a page of one category. The JSON field
 * isLastPage ("YES" on the last page) is read through isLastPage().
 */
data class NewsBean(
    val typeList: List<NewsTypeBean>?,
    val infoList: List<NewsInfoBean>?,
    @SerializedName("isLastPage")
    private val lastPage: String?
) {
    fun isLastPage(): String? = lastPage
}
