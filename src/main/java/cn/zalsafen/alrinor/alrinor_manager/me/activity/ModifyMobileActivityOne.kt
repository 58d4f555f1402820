/*
 * First step of changing the account's mobile number: it shows the current number taken from the
 * "mobile" intent extra, sends a verification code to it and has the server check the code the
 * user typed. Tapping tvGetVerifyCode calls the presenter's requestVerifyCode. On success the
 * countdown starts and the returned timestr is kept. The title-bar right text is enabled only
 * while the code field has text; it sends mobile, "CHECK", timeStr and the code to
 * requestCheckVerifyCode, and a successful check opens ModifyMobileActivityTwo. This screen stays
 * open underneath until a ModifyMobileEvent arrives over EventBus.
 */
package cn.zalsafen.alrinor.alrinor_manager.me.activity

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.me.event.ModifyMobileEvent
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ModifyMobileContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.ModifyMobilePresenter
import cn.zalsafen.alrinor.alrinor_manager.widgets.CountdownTextView
import cn.zalsafen.alrinor.alrinor_manager.widgets.WhiteTitleBarView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.dealMobile
import unnamed.showToast

/**
 *@描述      修改手机号步骤1
 */
class ModifyMobileActivityOne : AMBaseMvpActivity<ModifyMobileContract.View, ModifyMobileContract.Presenter>(), ModifyMobileContract.View {


    /**
     * Filled from the intent in initData and passed unchanged to both presenter calls, so it is
     * null if the extra is missing.
     */
    private var mobile: String? = ""
    /**
     * Stays empty until requestVerifyCodeSuccess stores the server's timestr, so checking a code
     * before requesting one sends an empty string.
     */
    private var timeStr: String? = ""
    /**
     * Returning true tells the base activity that this screen uses EventBus, which
     * onReceiveModifyMobileEvent below relies on.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    override fun createPresenter(): ModifyMobileContract.Presenter = ModifyMobilePresenter()

    override fun getLayoutId(): Int = R.layout.activity_modify_mobile_one

    override fun getNeedOffsetView(): View? = findViewById<WhiteTitleBarView>(R.id.wTitleBarView)?.offsetView

    override fun initView() {
        super.initView()
        setStatusBarLightMode(true)
        // initData disables the submit text before initListener attaches the watcher that
        // re-enables it.
        initData()
        initListener()
    }

    private fun initData() {
        findViewById<WhiteTitleBarView>(R.id.wTitleBarView).setRightTextEnable(false)
        mobile = intent.getStringExtra("mobile")
        // Only the displayed text goes through dealMobile; requests use the raw value kept in
        // mobile.
        findViewById<AppCompatTextView>(R.id.tvMobileValue).text = mobile.dealMobile()
    }

    private fun initListener() {
        findViewById<WhiteTitleBarView>(R.id.wTitleBarView)?.setRightTextOnClickListener {
            val verifyCode = findViewById<AppCompatEditText>(R.id.etVerifyCodeValue).text
            // The submit is normally disabled while the field is empty, but this check still stops
            // an empty code from reaching the presenter.
            if (verifyCode == null || TextUtils.isEmpty(verifyCode)) {
                showToast(resources.getString(R.string.input_verify_code))
                return@setRightTextOnClickListener
            }
            // "CHECK" is also the type used in requestVerifyCode, and timeStr comes from that
            // request's response.
            mPresenter?.requestCheckVerifyCode(mobile, "CHECK", timeStr, verifyCode.toString())
        }

        findViewById<AppCompatEditText>(R.id.etVerifyCodeValue).addTextChangedListener(object : TextWatcher{

            override fun afterTextChanged(s: Editable?) {
                // Runs after every edit: typing "1" enables the submit, and deleting back to an
                // empty field disables it again.
                findViewById<WhiteTitleBarView>(R.id.wTitleBarView).setRightTextEnable(!TextUtils.isEmpty(s))
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        findViewById<CountdownTextView>(R.id.tvGetVerifyCode).setOnClickListener {
            // The number comes from the intent, so unlike step two there is no empty check before
            // requesting a code.
            mPresenter?.requestVerifyCode(mobile, "CHECK")
        }
    }

    override fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?) {
        showToast(resources.getString(R.string.send_verify_code_success))
        // The countdown starts only after the presenter reports that the code was sent.
        findViewById<CountdownTextView>(R.id.tvGetVerifyCode)?.start()
        timeStr = verifyCodeBean?.timestr
    }

    override fun requestCheckVerifyCodeSuccess(commonBean: CommonBean?) {
        // No extras are passed on; step two reads the new number from its own field.
        startActivity(Intent(this, ModifyMobileActivityTwo::class.java))
    }

    override fun finish() {
        super.finish()
        // Stops the countdown whichever way the screen closes, including when the event below
        // finishes it.
        findViewById<CountdownTextView>(R.id.tvGetVerifyCode)?.stop()
    }

    /**
     * MAIN delivery makes finish run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveModifyMobileEvent(event: ModifyMobileEvent) {
        finish()
    }
}
