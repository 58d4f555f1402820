/*
 * A centered dialog that cannot be cancelled and only shows the loading layout. It closes only
 * when code dismisses it.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.view.Gravity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.dialog.BaseDialog

class LoadingDialog : BaseDialog() {
    override fun getLayoutId(): Int {
        return R.layout.dialog_loading
    }

    override fun initView() {
        isCancelable = false
    }

    override fun getGravity(): Int? {
        return Gravity.CENTER
    }
}
