/*
 * Asks the user to confirm logging out in a dialog centred on screen. Confirming wipes the saved
 * login fields and unbinds the device's cloud push account. It then posts a LogoutEvent on the
 * default EventBus for subscribers to react to, and dismisses the dialog.
 */
package cn.zalsafen.alrinor.alrinor_manager.dialog

import android.view.Gravity
import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.me.event.LogoutEvent
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory
import kotlinx.android.synthetic.main.dialog_logout.view.*
import org.greenrobot.eventbus.EventBus

class LogoutDialog : BaseDialog() {
    override fun getLayoutId(): Int = R.layout.dialog_logout

    override fun getGravity(): Int? = Gravity.CENTER

    override fun initView() {
        // Back presses and taps outside cannot close the dialog, so only the two buttons can.
        isCancelable = false
        view.tvCancel.setOnClickListener { dismiss() }
        view.tvLogout.setOnClickListener {
            clearUserInfo()
            // 取消阿里云推送账户绑定
            unbindAccount()
            // 发送退出登录事件
            EventBus.getDefault().post(LogoutEvent())
            dismiss()
        }
    }

    // 取消绑定
    private fun unbindAccount() {
        PushServiceFactory.getCloudPushService().unbindAccount(object : CommonCallback {
            override fun onSuccess(response: String?) {}
            override fun onFailed(errorCode: String?, errorMessage: String?) {}
        })
    }

    /**
     * Overwrites each login key with an empty string and sets am_is_login to false rather than
     * removing the keys. context!! throws if the dialog is no longer attached.
     */
    private fun clearUserInfo() {
        AMSPUtils.setString(context!!, "am_mobile", "")
        AMSPUtils.setString(context!!, "am_user_id", "")
        AMSPUtils.setString(context!!, "am_login_token", "")
        AMSPUtils.setString(context!!, "am_company_code", "")
        AMSPUtils.setBoolean(context!!, "am_is_login", false)
    }
}
