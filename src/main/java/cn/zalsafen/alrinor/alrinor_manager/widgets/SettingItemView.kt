/*
 * Builds one settings row from XML attributes: a name, an optional divider and arrow, and a
 * right-hand part chosen by type. The init block inflates the layout into this RelativeLayout,
 * sets visibilities from the attributes and then recycles the attribute array. The setters later
 * change the same child views.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RelativeLayout

import cn.zalsafen.alrinor.alrinor_manager.R

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import kotlinx.android.synthetic.main.view_setting_item.view.*

class SettingItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attributeSet, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_setting_item, this)

        // Defaults: divider shown, arrow hidden, type 1.
        val typeArray = context.obtainStyledAttributes(attributeSet, R.styleable.SettingItemView)

        val isShowDivider = typeArray.getBoolean(R.styleable.SettingItemView_sivShowDivider, true)
        divideLine.visibility = if (isShowDivider) View.VISIBLE else View.GONE

        val isShowArrow = typeArray.getBoolean(R.styleable.SettingItemView_sivShowArrow, false)
        ivArrow.visibility = if (isShowArrow) View.VISIBLE else View.GONE


        // Type 0 shows only the switch, 1 the text value, 2 the avatar, and 3 keeps the
        // text-and-arrow row with neither. Any other number leaves the visibilities as the layout
        // file sets them.
        when (typeArray.getInt(R.styleable.SettingItemView_sivType, 1)) {

            0 -> {
                llTextAndArrow.visibility = View.GONE
                switchView.visibility = View.VISIBLE
            }

            1 -> {
                llTextAndArrow.visibility = View.VISIBLE
                switchView.visibility = View.GONE
                tvValue.visibility = View.VISIBLE
                civAvatar.visibility = View.GONE
            }

            2 -> {
                llTextAndArrow.visibility = View.VISIBLE
                switchView.visibility = View.GONE
                tvValue.visibility = View.GONE
                civAvatar.visibility = View.VISIBLE
            }

            3 -> {
                llTextAndArrow.visibility = View.VISIBLE
                switchView.visibility = View.GONE
                tvValue.visibility = View.GONE
                civAvatar.visibility = View.GONE

            }

        }

        // A missing sivName attribute yields null, which leaves the name empty.
        tvName.text =
            typeArray.getString(R.styleable.SettingItemView_sivName)

        // The typed array must be recycled once read, so nothing after this may use it.
        typeArray.recycle()
    }

    fun setTextValue(value: String?) {
        tvValue?.text = value
    }

    // Loads the image into the avatar and shows the default avatar when loading fails.
    fun setImageValue(value: String?) {
        Glide.with(context).applyDefaultRequestOptions(RequestOptions.errorOf(R.mipmap.icon_default_avatar))
            .load(value).into(civAvatar)
    }

    fun isShowDivider(show: Boolean) {
        divideLine.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun isShowArrow(show: Boolean) {
        ivArrow.visibility = if (show) View.VISIBLE else View.GONE
    }

    // Changing the checked state fires any listener set by setOnSwitchChangeListener.
    fun setSwitch(isChecked: Boolean) {
        switchView.isChecked = isChecked
    }

    // Adapts a Kotlin function to the switch's listener; a later call replaces the earlier
    // listener.
    fun setOnSwitchChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
        switchView?.setOnCheckedChangeListener { buttonView, isChecked ->
            listener(
                buttonView,
                isChecked
            )
        }
    }
}
