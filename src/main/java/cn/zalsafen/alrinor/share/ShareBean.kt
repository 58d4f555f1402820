package cn.zalsafen.alrinor.share

/**
 * 分享内容: titles and descriptions per channel, thumbnail url and the shared link.
 */
data class ShareBean(
    val wxAndQQTitle: String?,
    val wxMomentsTitle: String?,
    val wxAndQQDesc: String?,
    val sinaDesc: String?,
    val imageUrl: String?,
    val url: String?
)
