/*
 * Shows a transparent, undimmed tips dialog placed just above a given anchor view. A tap on its
 * root layout closes it.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import cn.zalsafen.alrinor.alrinor_manager.R

class TipsDialog(context: Context, var view: View) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_tips)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The window is pinned to the top-left, so x and y act as screen offsets. x matches the
        // anchor's left edge straight away.
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val x = location[0]
        val screenY = location[1]
        val params = window?.getAttributes()
        params!!.gravity = Gravity.START or Gravity.TOP
        params.x = x
        getWindow()!!.setAttributes(params)
        getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        getWindow()?.setDimAmount(0f) //背景透明
        // The height is only known after layout, so y is set in a posted runnable. With the anchor
        // at y 800 and a 200-pixel dialog, y becomes 600, which puts the dialog's bottom edge at
        // the anchor's top.
        getWindow()?.decorView?.post {
            val decorViewHeight = getWindow()!!.decorView.height
            val yAxisCoordinate = screenY - decorViewHeight
            params.y = yAxisCoordinate
            getWindow()?.attributes = params
        }

        findViewById<LinearLayout>(R.id.llRoot).setOnClickListener {
            dismiss()
        }
    }
}
