package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * yesNo is "YES" when the news item is in the user's favourites.
 */
data class CheckNewsCollectBean(
    val yesNo: String?
)
