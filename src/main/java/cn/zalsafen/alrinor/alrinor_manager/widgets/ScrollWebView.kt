/*
 * Lets the web view keep mostly horizontal drags and hands mostly vertical drags to an enclosing
 * scrollable parent.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

import kotlin.math.abs

class ScrollWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : WebView(context, attrs) {

    private var startx = 0f
    private var starty = 0f
    private var offsetx = 0f
    private var offsety = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // 底层滚动不处理事件
                parent.requestDisallowInterceptTouchEvent(true)
                startx = event.x
                starty = event.y
            }
            // Distances are measured from the down point. Moving 30 px sideways and 10 px down
            // keeps the gesture here, while 10 sideways and 30 down releases it to the parent.
            MotionEvent.ACTION_MOVE -> {
                offsetx = abs(event.x - startx)
                offsety = abs(event.y - starty)
                if (offsetx > offsety) {
                    // 底层滚动不处理事件
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // 底层滚动处理事件
                    parent.requestDisallowInterceptTouchEvent(false)
                }

            }
        }

        // Every event still reaches WebView, so the page scrolls and takes clicks as usual.
        return super.onTouchEvent(event)
    }
}
