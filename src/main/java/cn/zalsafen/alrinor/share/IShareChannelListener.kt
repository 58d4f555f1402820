package cn.zalsafen.alrinor.share

/**
 * 分享回调
 */
interface IShareChannelListener {
    /**
     * The share SDK started the share.
     */
    fun shareSuccess()

    /**
     * channel: 微信/朋友圈/QQ/微博/钉钉/复制/更多, or "" for an unknown platform.
     */
    fun shareChannelClick(channel: String)
}
