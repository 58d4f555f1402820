/*
 * Binds each image URL of a news item to its own item_news_list_image cell and loads it with
 * Glide.
 */
package cn.zalsafen.alrinor.alrinor_manager.news.adapter

import android.content.Context
import android.widget.ImageView
import cn.zalsafen.alrinor.alrinor_manager.R
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The pictures of one news item, one cell per URL.
 */
class NewsListImageAdapter(private val context: Context, urls: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_news_list_image, urls) {

    /**
     * icon_loading serves as both placeholder and error image, so an image whose URL fails to load
     * looks the same as one still loading.
     */
    override fun convert(helper: BaseViewHolder?, item: String?) {
        Glide.with(context)
            .load(item)
            .apply(RequestOptions.placeholderOf(R.mipmap.icon_loading).error(R.mipmap.icon_loading))
            .into(helper!!.getView<ImageView>(R.id.ivNewsImage))
    }
}
