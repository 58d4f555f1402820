/*
 * Second step of changing the mobile number: the user enters the new number and a code sent to it,
 * then submits the change. tvGetVerifyCode refuses an empty number, requests a code with type
 * "CHECK" and, on success, starts the countdown and keeps the returned timestr. The submit text
 * validates both fields and calls requestModifyMobile with the user id, number, timeStr and code.
 * On success it saves the returned login token and the new number in AMSPUtils, posts
 * ModifyMobileEvent so that step one closes as well, and finishes.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.ModifyMobileEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ModifyMobileContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.ModifyMobilePresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.widgets.CountdownTextView
import cn.zalsafen.alrinor.alrinor_manager.widgets.WhiteTitleBarView

import org.greenrobot.eventbus.EventBus

import unnamed.getUserId
import unnamed.showToast

/**
 *@描述      修改手机号步骤2
 */
class ModifyMobileActivityTwo : AMBaseMvpActivity<ModifyMobileContract.View, ModifyMobileContract.Presenter>(), ModifyMobileContract.View {

    /**
     * Empty until a code is requested here; it is sent with the modify request.
     */
    private var timeStr: String? = ""
    override fun createPresenter(): ModifyMobileContract.Presenter = ModifyMobilePresenter()

    override fun getLayoutId(): Int = R.layout.activity_modify_mobile_two

    override fun getNeedOffsetView(): View? = findViewById<WhiteTitleBarView>(R.id.wTitleBarView)?.offsetView

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        initData()
        initListener()
    }

    private fun initData() {
        // Starts disabled; only the code field's watcher enables it.
        findViewById<WhiteTitleBarView>(R.id.wTitleBarView).setRightTextEnable(false)
    }

    private fun initListener() {
        findViewById<WhiteTitleBarView>(R.id.wTitleBarView)?.setRightTextOnClickListener {

            // getMobile never returns null, so an empty or missing field gives "" and stops here.
            val mobile = getMobile()

            if (TextUtils.isEmpty(mobile)) {
                showToast(resources.getString(R.string.input_mobile))
                return@setRightTextOnClickListener
            }

            // A null Editable becomes a null String and is rejected by the check below.
            val verifyCode = findViewById<AppCompatEditText>(R.id.etVerifyCodeValue).text?.toString()
            if (verifyCode == null || TextUtils.isEmpty(verifyCode)) {
                showToast(resources.getString(R.string.input_verify_code))
                return@setRightTextOnClickListener
            }

            // The number is read from the field at submit time, so it may differ from the number
            // the code was sent to if the user edited it in between.
            mPresenter?.requestModifyMobile(getUserId(this), mobile, timeStr, verifyCode)
        }

        findViewById<AppCompatEditText>(R.id.etVerifyCodeValue).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable?) {
                // Only the code field drives enabling; an empty number is caught when the submit
                // is clicked.
                findViewById<WhiteTitleBarView>(R.id.wTitleBarView).setRightTextEnable(!TextUtils.isEmpty(s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<CountdownTextView>(R.id.tvGetVerifyCode).setOnClickListener {
            // Example: an empty etMobile shows the toast, and no code is requested.
            if (TextUtils.isEmpty(getMobile())) {
                showToast(resources.getString(R.string.input_correct_mobile))
                return@setOnClickListener
            }
            // getMobile is called again here and reads the field's current text.
            mPresenter?.requestVerifyCode(getMobile(), "CHECK")
        }
    }

    override fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?) {
        showToast(resources.getString(R.string.send_verify_code_success))
        findViewById<CountdownTextView>(R.id.tvGetVerifyCode)?.start()

        findViewById<AppCompatEditText>(R.id.etMobile).text?.toString()
        // Replaces any earlier timestr, so resending a code pairs the request with the newest one.
        timeStr = verifyCodeBean?.timestr
    }

    override fun requestModifyMobileSuccess(commonBean: CommonBean?) {
        // The new token and number are stored under the same keys that SelectAccountActivity reads
        // for "am_mobile".
        AMSPUtils.setString(this, "am_login_token", commonBean?.loginToken)
        AMSPUtils.setString(this, "am_mobile", getMobile())
        // Posted before finish so that step one, which is subscribed, closes too and neither step
        // remains on the back stack.
        EventBus.getDefault().post(ModifyMobileEvent())
        showToast("手机号修改成功")
        finish()
    }

    /**
     * The safe calls and the "" fallback turn a missing view or missing text into an empty string.
     */
    private fun getMobile() = findViewById<AppCompatEditText>(R.id.etMobile)?.text?.toString() ?: ""
}
