/*
 * Inflates a reusable title bar into itself, sets it up from XML attributes, and lets callers
 * later change the title, colors, icons and which action areas are shown. The starting state comes
 * only from the styleable attributes read once in init. After that, each setter looks its child
 * view up by id on every call, so the layout must contain those ids.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import cn.zalsafen.alrinor.alrinor_manager.R

class BlueTitleBarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_blue_title_bar, this)
        // Every boolean flag defaults to false, so back, share, collect and close start hidden
        // unless the XML sets them. A missing title attribute gives null text.
        val array = context.obtainStyledAttributes(attrs, R.styleable.BlueTitleBarView)
        findViewById<AppCompatTextView>(R.id.tvTitleName).text = array.getString(R.styleable.BlueTitleBarView_bTitleName)
        findViewById<FrameLayout>(R.id.flBack).visibility = if (array.getBoolean(R.styleable.BlueTitleBarView_bShowBack, false)) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.flShare).visibility = if (array.getBoolean(R.styleable.BlueTitleBarView_bShowShare, false)) View.VISIBLE else View.GONE
        findViewById<FrameLayout>(R.id.flCollect).visibility = if (array.getBoolean(R.styleable.BlueTitleBarView_bShowCollect, false)) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.clTitleBar).fitsSystemWindows = array.getBoolean(R.styleable.BlueTitleBarView_bFitsSystemWindows, false)
        findViewById<AppCompatTextView>(R.id.tvClose).visibility = if (array.getBoolean(R.styleable.BlueTitleBarView_bShowClose, false)) View.VISIBLE else View.GONE
        // The typed array is released only after all the reads above, because it must not be read
        // once recycled.
        array.recycle()
    }

    /**
     * Each access does a fresh lookup and returns the title text view.
     */
    val offsetView: View? get() {
        return findViewById<AppCompatTextView>(R.id.tvTitleName)
    }

    fun setTitle(title: String?) {
        findViewById<AppCompatTextView>(R.id.tvTitleName)?.text = title
    }

    fun setTitleColor(color: Int) {
        findViewById<AppCompatTextView>(R.id.tvTitleName)?.setTextColor(color)
    }

    fun setCloseColor(color: Int) {
        findViewById<AppCompatTextView>(R.id.tvClose)?.setTextColor(color)
    }

    fun setBgColor(color: Int) {
        findViewById<ConstraintLayout>(R.id.clTitleBar)?.setBackgroundColor(color)
    }

    fun setBlackShare() {
        findViewById<AppCompatImageView>(R.id.ivShare).setImageResource(R.mipmap.icon_share_black)
    }

    fun setCloseImageResource(image: Int) {
        findViewById<AppCompatImageView>(R.id.ivClose)?.setImageResource(image)
    }

    /**
     * GONE also takes the area out of layout measurement, so neighbouring views shift into its
     * space.
     */
    fun setShareVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.flShare).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The more area has no XML attribute, so its starting visibility comes from the layout file
     * and only this setter changes it.
     */
    fun setMoreVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.flMore).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setCollectVisible(visible: Boolean) {
        findViewById<FrameLayout>(R.id.flCollect).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Swaps the collect icon between the checked and normal images; it does not change whether the
     * collect area is shown.
     */
    fun setIsCollect(isCollect: Boolean) {

        findViewById<AppCompatImageView>(R.id.ivCollect).setImageResource(if (isCollect) R.mipmap.icon_collect_checked else R.mipmap.icon_collect_normal)
    }

    fun setCloseVisible(visible: Boolean) {
        findViewById<AppCompatTextView>(R.id.tvClose).visibility = if (visible) View.VISIBLE else View.GONE
    }
}
