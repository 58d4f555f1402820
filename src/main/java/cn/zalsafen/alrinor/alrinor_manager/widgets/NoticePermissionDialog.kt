/*
 * A dialog using the BottomDialog style, centred and stretched to full window width, with cancel
 * and confirm buttons. Both buttons close the dialog, and only confirm also notifies the optional
 * listener.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.appcompat.widget.AppCompatButton

import cn.zalsafen.alrinor.alrinor_manager.R

class NoticePermissionDialog(
    context: Context,
    private val listener: OnClickListener?
) : Dialog(context, R.style.BottomDialog) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice_permission)

        // The window attributes are changed after setContentView and then written back to the
        // window, because editing the copy alone does not apply gravity or width.
        val lp = window?.attributes
        lp?.apply {
            gravity = Gravity.CENTER
            width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = this
        }
        initView();
    }

    fun initView() {
        findViewById<AppCompatButton>(R.id.btn_cancel).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        findViewById<AppCompatButton>(R.id.btn_sure).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is dismissed before the callback runs. With a null listener, confirm
                // acts the same as cancel.
                dismiss()
                listener?.onClick()
            }
        })
    }

    interface OnClickListener {
        fun onClick()
    }
}
