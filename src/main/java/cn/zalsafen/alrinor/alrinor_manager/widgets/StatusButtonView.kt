/*
 * A centred text view whose label, text colour and rounded background the caller sets from colour
 * resources.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

/**
 * A rounded text button whose label and colours the code changes (message agree/reject/status).
 */
class StatusButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        gravity = Gravity.CENTER
    }

    var buttonText: String
        get() = text.toString()
        set(value) {
            text = value
        }

    fun setClickListener(listener: View.OnClickListener) {
        setOnClickListener(listener)
    }

    fun setButtonTextColor(@ColorRes color: Int) {
        setTextColor(ContextCompat.getColor(context, color))
    }

    fun setButtonBgColor(@ColorRes color: Int) {
        background = GradientDrawable().apply {
            // The corner radius is half the current height, which gives pill-shaped ends; if this
            // runs before layout, height is 0 and the corners are square, and the radius is not
            // recomputed when the size changes.
            cornerRadius = height / 2f
            setColor(ContextCompat.getColor(context, color))
        }
    }
}
