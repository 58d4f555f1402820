package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * One page of favourites; isLastPage is "YES" on the last page.
 */
data class CollectBean(
    val infoList: List<NewsInfoBean>?,
    val isLastPage: String?
)
