/*
 * Shows a dialog for an available update built from a CheckVersionBean and forwards the update tap
 * to an optional listener. Its getLayoutId, initView and getGravity override BaseDialog hooks to
 * supply the layout, fill the texts and wire the buttons, and to centre the dialog.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.dialog.BaseDialog
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckVersionBean

class VersionInfoDialog(private val checkVersionBean: CheckVersionBean, private val listener: OnUpdateClickListener?) : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_version_info
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Back presses and outside touches do not close the dialog, so it closes only through
        // tvNoUpdate or through whatever the listener does.
        isCancelable = false
        val tvContent = view.findViewById<AppCompatTextView>(R.id.tvContent)
        tvContent.text = checkVersionBean.memo
        val tvNoUpdate = view.findViewById<AppCompatTextView>(R.id.tvNoUpdate)
        // Only a force value of "1" hides the dismiss button and leaves tvUpdate as the only
        // button. Any other value, null included, shows it.
        tvNoUpdate.visibility = if (checkVersionBean.force == "1") View.GONE else View.VISIBLE
        tvNoUpdate.setOnClickListener {
            dismiss()
        }

        val tvNewVersionName = view.findViewById<AppCompatTextView>(R.id.tvNewVersionName)
        tvNewVersionName?.text = "检测到新版本：V" + checkVersionBean.version

        val tvNewVersionSize = view.findViewById<AppCompatTextView>(R.id.tvNewVersionSize)
        // apkSize is shown as given with an M suffix; for example 12.5 becomes 12.5M.
        tvNewVersionSize?.text = "安装包大小：" + checkVersionBean.apkSize + "M"

        val tvUpdate = view.findViewById<AppCompatTextView>(R.id.tvUpdate)
        tvUpdate.setOnClickListener {
            // The tap is ignored when updateUrl is null or no listener was given. A null version
            // throws NullPointerException instead of reaching the listener.
            if (checkVersionBean.updateUrl != null && listener != null) {
                listener?.onUpdateClick(checkVersionBean.updateUrl, checkVersionBean.version ?: throw NullPointerException())
            }
        }
    }

    override fun getGravity(): Int? {
        return Gravity.CENTER
    }

    interface OnUpdateClickListener {
        fun onUpdateClick(url: String, versionName: String)
    }
}
