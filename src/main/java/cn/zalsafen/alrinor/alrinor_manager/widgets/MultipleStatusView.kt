/*
 * Shows at most one status view at a time. Showing loading, empty or error hides every child with
 * GONE and adds a freshly inflated status layout over the whole area. showContent removes that
 * layout and makes every remaining child visible again. The retry listener is stored, so it
 * reaches status views inflated later as well as the current one.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import cn.zalsafen.alrinor.alrinor_manager.R

/**
 * Holds a page's content and swaps it for a loading, empty or error view. The status view's
 * btnRetry (if it has one) calls the retry listener.
 */
class MultipleStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RelativeLayout(context, attrs, defStyleAttr) {

    private var statusView: View? = null
    private var onRetryClickListener: View.OnClickListener? = null

    fun showContent() {
        removeStatusView()
        // Every child is made visible, including any that the page's own code had hidden.
        for (i in 0 until childCount) getChildAt(i).visibility = View.VISIBLE
    }

    fun showLoading() = showStatus(R.layout.loading_view)

    fun showEmpty(layoutId: Int = R.layout.empty_view) = showStatus(layoutId)

    fun showError(layoutId: Int = R.layout.error_view) = showStatus(layoutId)

    fun setOnRetryClickListener(listener: View.OnClickListener?) {
        onRetryClickListener = listener
        // The listener is also applied to the status view that is showing now, since that view was
        // inflated before this call.
        statusView?.findViewById<View>(R.id.btnRetry)?.setOnClickListener(listener)
    }

    private fun showStatus(layoutId: Int) {
        removeStatusView()
        // Children are hidden before the status view is added, so the new view itself stays
        // visible.
        for (i in 0 until childCount) getChildAt(i).visibility = View.GONE
        val view = LayoutInflater.from(context).inflate(layoutId, this, false)
        view.findViewById<View>(R.id.btnRetry)?.setOnClickListener(onRetryClickListener)
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        statusView = view
    }

    private fun removeStatusView() {
        statusView?.let { removeView(it) }
        statusView = null
    }
}
