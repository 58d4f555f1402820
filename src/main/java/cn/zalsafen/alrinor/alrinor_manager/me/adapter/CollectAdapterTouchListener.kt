/*
 * Turns a finger lift on a child view into a click on the whole row, so the row's click handler
 * also runs for touches that land on that child.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.adapter

import android.view.MotionEvent
import android.view.View
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.NewsInfoBean
import com.chad.library.adapter.base.BaseViewHolder

internal class CollectAdapterTouchListener(
    private val bean: NewsInfoBean,
    private val holder: BaseViewHolder
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                holder.itemView.performClick()
            }
        }
        // Returning false leaves the event unconsumed, so the touched view still processes it as
        // usual.
        return false
    }
}
