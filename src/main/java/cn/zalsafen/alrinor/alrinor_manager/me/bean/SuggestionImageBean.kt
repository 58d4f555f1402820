package cn.zalsafen.alrinor.alrinor_manager.me.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One tile of the feedback images: type 1 is the "add" tile, type 2 a picked photo at imageUrl
 * (a local path).
 */
data class SuggestionImageBean(val type: Int, val imageUrl: String) : MultiItemEntity {
    override fun getItemType(): Int = type
}
