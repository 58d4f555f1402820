/*
 * Draws news feed rows in three layouts chosen by item type: 0 has no image, 1 has one image and 2
 * has an image grid. Every branch fills in the title, the income, the forward, comment and like
 * counts, the like icon and the release date formatted by TimeUtil. Each branch also registers the
 * three count containers as child click targets, so the host handles them by view id. picUrls is a
 * comma-separated string: type 1 loads only its first entry, and type 2 passes every entry to a
 * nested three-column grid.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.adapter

import android.content.Context
import android.view.MotionEvent
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.core.utils.TimeUtil

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewsListAdapter(private val context: Context, dataList: MutableList<NewsInfoBean>)
    :BaseMultiItemQuickAdapter<NewsInfoBean, BaseViewHolder>(dataList){

    /**
     * The layouts share view ids for the counts and the like icon but use separate ids for the
     * title, the income and the time, so each branch below uses its own set.
     */
    init {
        addItemType(0, R.layout.item_news_list_no_image)
        addItemType(1, R.layout.item_news_list_one_image)
        addItemType(2,R.layout.item_news_list_multi_image)
    }

    override fun convert(helper: BaseViewHolder?, item: NewsInfoBean?) {
        when (helper?.itemViewType) {
            0 -> {


                // A null item throws a NullPointerException at item!!.
                item!!.let {
                    helper.setText(R.id.tvNewsTitleNo, item.title)
                    helper.setText(R.id.tvNewsIncomeNo, item.income)
                    helper.setText(R.id.tvForwardCountView, item.forwardCount.toString())
                    // contentCount is what fills the comment-count view.
                    helper.setText(R.id.tvCommentCountView, item.contentCount.toString())
                    helper.setText(R.id.tvLikeCountView, item.niceCount.toString())

                    // Only a status of exactly 1 shows the selected icon; any other value shows
                    // the normal one.
                    if (item.userNiceStatus === 1) {
                        helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_selected)
                    } else {
                        helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_normal)
                    }
                    // releaseTime is converted with toLong and shown as a year-month-day string; a
                    // null releaseTime throws at the !!.
                    helper.setText(R.id.tvNewsReleaseTimeNo, TimeUtil.longParseYMDString(item.releaseTime?.toLong()!!))

                    helper.addOnClickListener(R.id.llForwardCountView)
                    helper.addOnClickListener(R.id.llCommentCountView)
                    helper.addOnClickListener(R.id.llLikeCountView)
                }

            }
            1 -> {

                item!!.let {
                    helper.setText(R.id.tvNewsTitleOne, item.title)
                    helper.setText(R.id.tvNewsIncomeOne, item.income)
                    helper.setText(R.id.tvForwardCountView, item.forwardCount.toString())
                    helper.setText(R.id.tvCommentCountView, item.contentCount.toString())
                    helper.setText(R.id.tvLikeCountView, item.niceCount.toString())
                    if (item.userNiceStatus === 1) {
                        helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_selected)
                    } else {
                        helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_normal)
                    }
                    helper.setText(R.id.tvNewsReleaseTimeOne, TimeUtil.longParseYMDString(item.releaseTime?.toLong()!!))

                    // Only the first comma-separated URL is loaded, so "a.jpg,b.jpg" loads
                    // "a.jpg"; the loading icon serves as both placeholder and error image.
                    Glide.with(context)
                            .load(item.picUrls?.split(",")!![0])
                            .apply(RequestOptions.placeholderOf(R.mipmap.icon_loading).error(R.mipmap.icon_loading))
                            .into(helper.getView<ImageView>(R.id.ivNewsImageOne))

                    helper.addOnClickListener(R.id.llForwardCountView)
                    helper.addOnClickListener(R.id.llCommentCountView)
                    helper.addOnClickListener(R.id.llLikeCountView)
                }

            }
            2 -> {

                item!!.let {
                    helper.setText(R.id.tvNewsTitleMulti, item.title)
                    helper.setText(R.id.tvNewsIncomeMulti, item.income)
                    helper.setText(R.id.tvForwardCountView, item.forwardCount.toString())
                    helper.setText(R.id.tvCommentCountView, item.contentCount.toString())
                    helper.setText(R.id.tvLikeCountView, item.niceCount.toString())
                    helper.addOnClickListener(R.id.llForwardCountView)
                    helper.addOnClickListener(R.id.llCommentCountView)
                    helper.addOnClickListener(R.id.llLikeCountView)
                    if (item.userNiceStatus === 1) {
                        helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_selected)
                    } else {
                        helper.setImageResource(R.id.ivLikeView, R.mipmap.icon_like_normal)
                    }
                    helper.setText(R.id.tvNewsReleaseTimeMulti, TimeUtil.longParseYMDString(item.releaseTime?.toLong()!!))


                    // Because rows are recycled, every bind sets a new layout manager and adapter
                    // so the grid shows this item's images.
                    helper.getView<RecyclerView>(R.id.rvMultiImage)?.apply {
                        setHasFixedSize(true)

                        // Three columns, so five URLs fill one row of three and a second row of
                        // two.
                        layoutManager = GridLayoutManager(context, 3)

                        // The adapter receives the split URL list, which is null when picUrls is
                        // null.
                        adapter = NewsListImageAdapter(context,item.picUrls?.split(","))

                        // forward taps on the image grid to the list item
                        setOnTouchListener { _, event ->
                            if (event.action == MotionEvent.ACTION_UP) {
                                // The trigger is any ACTION_UP, including one that ends a scroll
                                // gesture inside the grid.
                                helper.itemView.performClick()
                            }
                            // Returning false leaves the event unconsumed, so the grid still
                            // handles it normally.
                            false
                        }
                    }
                    helper.addOnClickListener(R.id.llForwardCountView)
                    helper.addOnClickListener(R.id.llCommentCountView)
                    helper.addOnClickListener(R.id.llLikeCountView)
                }
            }
        }
    }

}
