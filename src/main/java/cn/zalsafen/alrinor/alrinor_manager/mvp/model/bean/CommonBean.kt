package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

/**
 * Plain outcome of an action: status ("SUCCESS", "0", "200"...), message, and for a changed
 * mobile the new loginToken.
 */
data class CommonBean(
    val status: String?,
    val message: String?,
    val loginToken: String?
)
