/*
 * Draws each comment-list row with one of two layouts, chosen by the item type that the bean
 * reports. The base adapter matches that type to the layouts registered in init and calls convert
 * for every row it binds. Comment rows load a round avatar with Glide and fill in the like count
 * and icon, the name, the text, the time and the reply button. They also register the like icon
 * and the reply button as child click targets, so the host tells them apart by view id. Like/share
 * rows fill only the name, the time and the avatar.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.adapter

import android.content.Context
import android.widget.ImageView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommentDetailsBean
import cn.zalsafen.alrinor.alrinor_manager.utils.DateUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Binds comment rows and like/share rows, picked by item type. isReply controls whether the reply
 * button shows and whether the time text ends with a " . " separator.
 */
class CommentAdapter(val context: Context, val list: MutableList<CommentDetailsBean>, var isReply:Boolean = true)
    : BaseMultiItemQuickAdapter<CommentDetailsBean, BaseViewHolder>(list) {

    /**
     * Item-type values that each CommentDetailsBean must report, so that the base adapter can look
     * up the layout registered for it.
     */
    companion object {
        const val COMMENT = 1
        const val LIKE_OR_SHARE = 2
    }

    /**
     * Each type needs a registered layout before rows are bound; these two types are the only ones
     * this adapter registers.
     */
    init {
        addItemType(COMMENT, R.layout.item_comment)
        addItemType(LIKE_OR_SHARE, R.layout.item_like_or_share)

    }

    /**
     * Only the two registered types are handled; a row of any other type is left as the recycled
     * view already shows it.
     */
    override fun convert(helper: BaseViewHolder?, item: CommentDetailsBean?) {

        when (helper?.itemViewType) {
            COMMENT -> {

                // The default avatar shows while loading and when loading fails; CircleCrop makes
                // the avatar round.
                Glide.with(context)
                        .load(item?.userPhoto)
                        .apply(RequestOptions
                                .placeholderOf(R.mipmap.icon_default_avatar)
                                .error(R.mipmap.icon_default_avatar)
                                .transform(CircleCrop())
                        )
                        .into(helper?.getView<ImageView>(R.id.ivAvatarView)!!)
                // A count of zero shows the "like" label instead of "0"; a count of 3 shows "3".
                if (item?.niceCount == 0){
                    helper.setText(R.id.tvLikeView,"${context.getString(R.string.like)}")
                }else{
                   helper.setText(R.id.tvLikeView,"${item?.niceCount}")
                }

                // Only a status of exactly 1 selects the highlighted icon; any other value,
                // including null, shows the normal icon.
                if (item?.userNiceStatus == 1) {
                    helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_selected)
                } else {
                    helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_normal)
                }
                helper.setText(R.id.tvNameView, item?.userName)
                helper.setText(R.id.tvCommentView, item?.content)
                if (isReply){
                    // createdAt must not be null here. The trailing " . " separates the time from
                    // the reply button, which is visible only when isReply is true.
                    helper.setText(R.id.tvCommentTimeView, "${DateUtils.transTimeSinceNow(item?.createdAt!!)} . ")
                }else{
                    // No separator is added, because the reply button is hidden in this mode.
                    helper.setText(R.id.tvCommentTimeView, "${DateUtils.transTimeSinceNow(item?.createdAt!!)}")
                }

                 // Each branch sets the text, the color and the background, so no styling from a
                 // recycled row carries over. Zero replies shows the plain reply label on a
                 // transparent background; childrenSize 4 shows "4" followed by the reply label on
                 // the gray drawable.
                 if (item!!.childrenSize == 0){
                     helper.setText(R.id.tvCommentReplyView,"${context.getString(R.string.reply)}")
                     helper.setTextColor(R.id.tvCommentReplyView,context.resources.getColor(R.color.text_main_22222250))
                     helper.setBackgroundColor(R.id.tvCommentReplyView,context.resources.getColor(R.color.transparent_background))
                 }else{
                     helper.setBackgroundRes(R.id.tvCommentReplyView,R.drawable.shape_edt_input_gray)
                     helper.setText(R.id.tvCommentReplyView,"${item?.childrenSize}${context.getString(R.string.reply)}")
                     helper.setTextColor(R.id.tvCommentReplyView,context.resources.getColor(R.color.text_main_222222))
                 }
                 // BaseViewHolder.setVisible toggles between VISIBLE and INVISIBLE, so the button
                 // keeps its layout space even when hidden.
                 helper.setVisible(R.id.tvCommentReplyView,isReply)
                 // Taps on these views reach the adapter's child-click listener with their view
                 // id, which lets the host tell a like from a reply.
                 helper.addOnClickListener(R.id.ivLikeView)
                 helper.addOnClickListener(R.id.tvCommentReplyView)
            }
            // Like/share rows register no child click targets.
            LIKE_OR_SHARE -> {
                helper.setText(R.id.tvNameView, item?.userName)
                helper.setText(R.id.tvCommentTimeView, "${DateUtils.transTimeSinceNow(item?.createdAt!!)}")
                Glide.with(context)
                        .load(item?.userPhoto)
                        .apply(RequestOptions
                                .placeholderOf(R.mipmap.icon_default_avatar)
                                .error(R.mipmap.icon_default_avatar)
                                .transform(CircleCrop())
                        )
                        .into(helper?.getView<ImageView>(R.id.ivAvatarView)!!)

            }

        }
    }

}
