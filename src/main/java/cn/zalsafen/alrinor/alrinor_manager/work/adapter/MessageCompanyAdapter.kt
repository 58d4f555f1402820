/*
 * Binds company messages into two row layouts chosen by each item's type. Type 0 is a plain notice
 * with a title and body; types 1 and 2 are applications that share one layout and show a coloured
 * status. Every row starts with the sender name followed by the send time to the minute. Taps on
 * an application row's card go to the child click listener.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageListBean
import cn.zalsafen.alrinor.core.utils.TimeUtil
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MessageCompanyAdapter(val context: Context, data: MutableList<MessageListBean>) : BaseMultiItemQuickAdapter<MessageListBean, BaseViewHolder>(data) {
    private val MAX_LINE = 3

    /**
     * Types 1 and 2 map to the same layout, so they differ only in the item type they carry, not
     * in how they are drawn.
     */
    init {
        addItemType(0, R.layout.item_message_company_normal)
        addItemType(1, R.layout.item_message_company_apply)
        addItemType(2, R.layout.item_message_company_apply)
    }

    override fun convert(helper: BaseViewHolder?, item: MessageListBean?) {
        // sendDate must be a numeric string; a null item or sendDate throws here.
        helper?.setText(R.id.tvDate, item?.sendName + "  " + TimeUtil.longParseYMDHMString(item?.sendDate?.toLong()!!))

        // For types 0, 1 and 2, the view type matches the layouts registered in init, so each
        // picks its branch below.
        when (helper?.itemViewType) {
            0 -> {
                helper?.setText(R.id.tvMessageTitle, item?.title)
                setMsg(helper?.getView(R.id.tvMessage), item, helper!!)

            }
            1, 2 -> {
                helper?.setText(R.id.tvApplyName, item?.title)
                helper?.setText(R.id.tvApplyContent, item?.msg)
                helper?.addOnClickListener(R.id.cvMessage)
                val tvMessageState = helper?.getView<TextView>(R.id.tvMessageState)
                // An appState of "2" shows passed in green and "3" shows rejected in red; any
                // other value, null included, shows waiting in blue.
                when (item?.appState) {
                    "2" -> {
                        tvMessageState?.text = context.resources.getString(R.string.passed)
                        tvMessageState?.setTextColor(context.resources.getColor(R.color.text_main_green))
                    }
                    "3" -> {
                        tvMessageState?.text = context.resources.getString(R.string.rejected)
                        tvMessageState?.setTextColor(context.resources.getColor(R.color.text_main_red))
                    }
                    else -> {
                        tvMessageState?.text = context.resources.getString(R.string.waiting_deal)
                        tvMessageState?.setTextColor(context.resources.getColor(R.color.text_main_blue))

                    }
                }

            }
        }


    }

    private fun setMsg(tvMessage: TextView?, item: MessageListBean?, helper: BaseViewHolder) {
        tvMessage?.run {
            text = item?.msg
            // Once laid out, limit long messages to MAX_LINE lines
            post {
                // Deferred with post because lineCount is only valid after layout; a message of
                // exactly three lines stays unchanged.
                if (lineCount > MAX_LINE) {
                    maxLines = MAX_LINE
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }
}
