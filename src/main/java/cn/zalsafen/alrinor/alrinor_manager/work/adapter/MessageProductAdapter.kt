/*
 * Fills one item_message_product row from a ProductMessageListBean. The date and unread count
 * arrive as text and are parsed here before display. MessageAppFragment sets unreadNum to "0" when
 * the opened page returns OK, which hides the badge when the row is rebound.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.adapter

import android.content.Context
import android.widget.ImageView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.ProductMessageListBean
import cn.zalsafen.alrinor.core.utils.TimeUtil
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One row per app: logo, name, latest message, its time and the unread count (hidden at 0).
 */
class MessageProductAdapter(private val context: Context, data: MutableList<ProductMessageListBean>) :
    BaseQuickAdapter<ProductMessageListBean, BaseViewHolder>(R.layout.item_message_product, data) {

    override fun convert(helper: BaseViewHolder?, item: ProductMessageListBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tvProductName, item.productName)
        helper.setText(R.id.tvMsg, item.msg)
        // A missing or non-numeric sendDate gives an empty label rather than a formatted time.
        helper.setText(R.id.tvSendDate, item.sendDate?.toLongOrNull()?.let { TimeUtil.longParseYMDHMString(it) } ?: "")
        // Unparseable text counts as 0, so "5" shows a badge of 5, while null or "x" hides it.
        val unread = item.unreadNum?.toIntOrNull() ?: 0
        helper.setText(R.id.tvUnreadNum, unread.toString())
        helper.setVisible(R.id.tvUnreadNum, unread > 0)
        Glide.with(context).load(item.logo).into(helper.getView<ImageView>(R.id.ivProductLogo))
    }
}
