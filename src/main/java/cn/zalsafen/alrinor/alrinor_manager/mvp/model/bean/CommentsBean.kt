/*
 * Groups one page of comments with its total and a last-page flag.
 */
package cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean

data class CommentsBean(
        val total: Int,
        val isLastPage: String?,
        val commentOutVoList: List<CommentDetailsBean>?
)
