/*
 * Shows one share platform per list row as an icon and a Chinese label. convert maps each
 * SharePlatform to a drawable and a text pair, then writes both into the row's views.
 */
package cn.zalsafen.alrinor.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 分享平台：图标 + 名称
 */
class ShareAdapter(list: List<SharePlatform>) : BaseQuickAdapter<SharePlatform, BaseViewHolder>(R.layout.item_share_platform, list) {

    override fun convert(helper: BaseViewHolder?, item: SharePlatform?) {
        // The when is used as a value and has no else branch, so every SharePlatform constant
        // needs its own branch. A null item falls through to the same icon and label as SAVE.
        val (icon, name) = when (item) {
            SharePlatform.PLATFORM_WX -> R.drawable.share_wx to "微信"
            SharePlatform.PLATFORM_MOMENTS -> R.drawable.share_moments to "朋友圈"
            SharePlatform.PLATFORM_QQ -> R.drawable.share_qq to "QQ"
            SharePlatform.PLATFORM_SINA -> R.drawable.share_sina to "微博"
            SharePlatform.PLATFORM_DING -> R.drawable.share_ding to "钉钉"
            SharePlatform.PLATFORM_COPY_LINK -> R.drawable.share_copy_link to "复制链接"
            SharePlatform.PLATFORM_SYSTEM -> R.drawable.share_system to "更多"
            SharePlatform.SAVE, null -> R.drawable.share_save to "保存图片"
        }
        // BaseQuickAdapter declares helper as nullable, so the safe calls skip the row when it is
        // null.
        helper?.setImageResource(R.id.ivSharePlatform, icon)
        helper?.setText(R.id.tvSharePlatform, name)
    }
}
