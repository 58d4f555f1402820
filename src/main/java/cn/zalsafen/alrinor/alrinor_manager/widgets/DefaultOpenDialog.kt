/*
 * A centered, full-width confirmation dialog that shows tip text supplied by the caller. It
 * notifies the listener only when the confirm button is pressed. onCreate sets the layout and
 * window shape, then initView fills in the text and wires the buttons.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import cn.zalsafen.alrinor.alrinor_manager.R

class DefaultOpenDialog(context: Context, private val tips: String, private val listener: OnClickListener?) :
        Dialog(context, R.style.BottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_default_open)
        val attributes = window?.attributes
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
            attributes.width = LinearLayout.LayoutParams.MATCH_PARENT
            window?.attributes = attributes
        }
        initView()

    }

    fun initView() {
        val tvTipsView: AppCompatTextView = findViewById(R.id.tvTipsView)
        tvTipsView.text = tips
        val btnCancel: AppCompatButton = findViewById(R.id.btn_cancel)
        // Cancel only dismisses the dialog; the listener has no cancel callback, so callers get no
        // notice of it.
        btnCancel.setOnClickListener {
            dismiss()
        }

        val btnSure: AppCompatButton = findViewById(R.id.btn_sure)
        btnSure.setOnClickListener {
            // Dismiss runs before the callback, so the listener acts after the dialog has already
            // begun closing.
            dismiss()
            this@DefaultOpenDialog.listener?.onClick()
        }
    }

    interface OnClickListener {
        fun onClick()
    }
}
