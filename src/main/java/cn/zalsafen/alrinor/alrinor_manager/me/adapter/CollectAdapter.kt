/*
 * Binds favourite news rows to one of three layouts chosen by item type: 0 is text only, 1 has a
 * single image and 2 has a three-column image grid. The forward, comment and like counters and the
 * like icon are set on every row. The branch matching the holder's view type then fills that
 * layout's own title, income, release time and image views.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.adapter

import android.content.Context
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import cn.zalsafen.alrinor.alrinor_manager.news.adapter.NewsListImageAdapter
import cn.zalsafen.alrinor.core.utils.TimeUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * My favourites: the news rows (no image, one image, image grid) with their counts.
 */
class CollectAdapter(private val context: Context, data: List<NewsInfoBean>) :
    BaseMultiItemQuickAdapter<NewsInfoBean, BaseViewHolder>(data) {

    /**
     * These integers must match the branches in convert, which pick view ids by the same codes.
     */
    init {
        addItemType(0, R.layout.item_news_list_no_image)
        addItemType(1, R.layout.item_news_list_one_image)
        addItemType(2, R.layout.item_news_list_multi_image)
    }

    override fun convert(helper: BaseViewHolder?, item: NewsInfoBean?) {
        if (helper == null || item == null) return
        // releaseTime is a numeric string. A missing or non-numeric value such as "abc" becomes 0L
        // and is formatted as that timestamp.
        val time = TimeUtil.longParseYMDString(item.releaseTime?.toLongOrNull() ?: 0L)
        helper.setText(R.id.tvForwardCountView, item.forwardCount.toString())
        helper.setText(R.id.tvCommentCountView, item.contentCount.toString())
        helper.setText(R.id.tvLikeCountView, item.niceCount.toString())
        // userNiceStatus 1 selects the highlighted like icon. Any other value, including 0, shows
        // the normal one.
        helper.setImageResource(R.id.ivLikeView, if (item.userNiceStatus == 1) R.mipmap.icon_like_selected else R.mipmap.icon_like_normal)
        when (helper.itemViewType) {
            0 -> {
                helper.setText(R.id.tvNewsTitleNo, item.title)
                helper.setText(R.id.tvNewsIncomeNo, item.income)
                helper.setText(R.id.tvNewsReleaseTimeNo, time)
            }
            1 -> {
                helper.setText(R.id.tvNewsTitleOne, item.title)
                helper.setText(R.id.tvNewsIncomeOne, item.income)
                helper.setText(R.id.tvNewsReleaseTimeOne, time)
                // Only the first comma-separated URL is loaded, so "a.jpg,b.jpg" shows a.jpg. The
                // loading icon serves as both placeholder and error image.
                Glide.with(context)
                    .load(item.picUrls?.split(",")?.get(0))
                    .apply(RequestOptions.placeholderOf(R.mipmap.icon_loading).error(R.mipmap.icon_loading))
                    .into(helper.getView<ImageView>(R.id.ivNewsImageOne))
            }
            2 -> {
                helper.setText(R.id.tvNewsTitleMulti, item.title)
                helper.setText(R.id.tvNewsIncomeMulti, item.income)
                helper.setText(R.id.tvNewsReleaseTimeMulti, time)
                helper.getView<RecyclerView>(R.id.rvMultiImage)?.apply {
                    // A new layout manager and adapter are set on every bind, because a recycled
                    // holder still carries the previous row's grid. The full URL list is handed to
                    // the image adapter.
                    layoutManager = GridLayoutManager(context, 3)
                    adapter = NewsListImageAdapter(context, item.picUrls?.split(","))
                    // taps on the image grid open the row
                    setOnTouchListener(CollectAdapterTouchListener(item, helper))
                }
            }
        }
    }
}
