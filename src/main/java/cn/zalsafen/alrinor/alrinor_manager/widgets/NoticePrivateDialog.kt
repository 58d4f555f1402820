/*
 * Shows a centered, full-width notice dialog whose text has two tappable, blue-tinted passages,
 * and reports each user choice through the nullable OnClickListener. onCreate sets the layout and
 * window size, then initView rebuilds the text with spans and wires both buttons; each button
 * dismisses before calling back, and a null listener only means nothing is reported.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import cn.zalsafen.alrinor.alrinor_manager.R

import kotlinx.android.synthetic.main.dialog_notice_private.*

class NoticePrivateDialog(context: Context, private val listener: OnClickListener?): Dialog(context, R.style.whiteBottomDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_notice_private)

        // window is nullable here, so the attributes are changed only when present, and they are
        // written back because that assignment is what applies them.
        val attributes = window?.attributes
        if (attributes != null) {
            attributes.gravity = Gravity.CENTER
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT
            window?.attributes = attributes
        }

        initView()
    }

    fun initView() {
        val builder = SpannableStringBuilder(tv_content.text)

        val privateProtocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onPrivateClick()
            }
        }

        val userProtocolSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                listener?.onUserClick()
            }
        }

        // Both markers must be in the text: indexOf returns -1 when a marker is absent, and
        // setSpan rejects a negative start. Each click range covers five characters from its
        // marker, so a marker at index 10 makes indices 10 to 14 tappable.
        builder.setSpan(privateProtocolSpan, tv_content.text.indexOf("《隐"), tv_content.text.indexOf("《隐") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        builder.setSpan(userProtocolSpan, tv_content.text.indexOf("《用"), tv_content.text.indexOf("《用") + 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        // The colour ranges run six characters, one past the click ranges, so with the marker at
        // 10 the indices 10 to 15 turn blue.
        builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.dialog_text_blue)), tv_content.text.indexOf("《隐"), tv_content.text.indexOf("《隐") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.dialog_text_blue)), tv_content.text.indexOf("《用"), tv_content.text.indexOf("《用") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to a ClickableSpan, so
        // onPrivateClick and onUserClick would never fire.
        tv_content.movementMethod = LinkMovementMethod.getInstance()
        tv_content.text = builder

        btn_cancel.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        btn_sure.setOnClickListener {
            dismiss()
            listener?.onClick()
        }

        tv_content.setOnClickListener {  }
    }

    interface OnClickListener {
        fun onCancel()
        fun onClick()
        fun onPrivateClick()
        fun onUserClick()
    }

}
