/*
 * A web view that decides, per gesture, whether its parent may intercept touches. Horizontal drags
 * stay with the page, and other moves are released to the parent. Every event still reaches the
 * base class handler.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import com.just.agentweb.NestedScrollAgentWebView
import kotlin.math.abs

class CBWebView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NestedScrollAgentWebView(context, attrs) {

    private var gestureDetector: GestureDetector? = null
    private var startx = 0f
    private var starty = 0f
    private var offsetx = 0f
    private var offsety = 0f

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                // The parent is blocked at touch-down, and the start point is stored so that later
                // moves are measured from it.
                requestDisallowInterceptTouchEvent(true)
                startx = event.x
                starty = event.y
            }
            MotionEvent.ACTION_MOVE -> {
                offsetx = abs(event.x.minus(startx))
                offsety = abs(event.y.minus(starty))
                //X轴位移大于y轴父类事件不拦截
                if (this.offsetx > this.offsety) {
                    requestDisallowInterceptTouchEvent(true)
                } else {
                    //其他事件让父控件进行拦截
                    requestDisallowInterceptTouchEvent(false)
                }
            }
        }
        return super.onTouchEvent(event)
    }
}
