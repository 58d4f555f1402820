/*
 * Holds one comment for a multi-type list adapter, which picks its row layout from whether the
 * comment has text.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable

data class CommentDetailsBean(
        val id: String?,
        val informationId: String?,
        val commentLevel: Int,
        val userId: String?,
        val userName: String?,
        val userPhoto: String?,
        var niceCount: Int,
        val content: String?,
        val createdAt: Long,
        var userNiceStatus: Int,//当前登录用户是否点过赞
        var childrenSize: Int
) : MultiItemEntity, Serializable {
    // 1: 有评论内容, 2: 无内容时显示"查看更多评论"
    override fun getItemType(): Int {
        return when {
            // Null and empty content both give 2, so a blank string shows the placeholder row.
            content.isNullOrEmpty() -> 2
            else -> 1
        }
    }
}
