/*
 * Shows one phone number as a full-width dialog pinned to the bottom of the screen. Tapping the
 * number hands it to the dialer and closes the dialog; Cancel just closes it. The number comes in
 * through the constructor, and show(manager) adds the dialog under a fixed tag.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.fragment.app.FragmentManager
import cn.zalsafen.alrinor.alrinor_manager.R

/**
 * Bottom sheet with one phone number: tapping it opens the dialer with that number.
 */
class HotLineDialog(private val phone: String) : AppCompatDialogFragment() {

    private val TAG = "HotLineDialog"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.dialog_hot_line, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.tvPhoneView).apply {
            text = phone
            setOnClickListener {
                // ACTION_DIAL only puts the number into the dialer and does not place the call, so
                // no call permission is needed.
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                dismiss()
            }
        }
        view.findViewById<View>(R.id.tvCancelView).setOnClickListener { dismiss() }
    }

    override fun onStart() {
        super.onStart()
        // The dialog's window is only available here, so width and bottom gravity are set in
        // onStart; if there is no dialog, nothing changes.
        val window = dialog?.window ?: return
        window.attributes = window.attributes.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            gravity = Gravity.BOTTOM
        }
    }

    fun show(manager: FragmentManager) {
        show(manager, TAG)
    }
}
