/*
 * Binds app messages to item_message_app rows. Each row shows the send date as year-to-second text
 * and the message body, capped at three lines when longer. It also has a detail area that is shown
 * only when the message has a non-empty link; taps on it go to the adapter's child click listener.
 */
package cn.zalsafen.alrinor.alrinor_manager.work.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.TextView
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.MessageListBean
import cn.zalsafen.alrinor.core.utils.TimeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MessageAppAdapter(val context: Context) : BaseQuickAdapter<MessageListBean, BaseViewHolder>(R.layout.item_message_app) {
    private val MAX_LINE = 3

    override fun convert(helper: BaseViewHolder?, item: MessageListBean?) {
        // sendDate must be a numeric string; a null item or sendDate throws here.
        helper?.setText(R.id.tvDate, TimeUtil.longParseYMDHMSString(item?.sendDate?.toLong()!!))
        helper?.setGone(R.id.llMessageDetail, item?.msgLink != null && !TextUtils.isEmpty(item?.msgLink))
        helper?.addOnClickListener(R.id.llMessageDetail)

        setMsg(helper?.getView(R.id.tvMessage), item, helper!!)


    }

    private fun setMsg(tvMessage: TextView?, item: MessageListBean?, helper: BaseViewHolder) {
        tvMessage?.run {
            text = item?.msg
            // Once laid out, limit long messages to MAX_LINE lines
            post {
                // lineCount is only known after layout, hence the posted check; a message of
                // exactly three lines is left untouched.
                if (lineCount > MAX_LINE) {
                    maxLines = MAX_LINE
                    ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }
}
