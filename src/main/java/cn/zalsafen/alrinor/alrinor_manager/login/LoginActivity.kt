/*
 * Drives phone-number login with an SMS verification code. Text watchers keep the login card
 * enabled only while the mobile field passes isMobileNO and the code field is non-empty. Requests
 * go through the presenter and return through the View callbacks in a fixed chain: send code,
 * check the code with the stored timeStr, check login, then either pick an account in
 * SelectAccountActivity or use the returned detail directly. Both success paths end in
 * loginSuccess, which saves the session, posts LoginSuccessEvent and binds the user id to the push
 * service before leaving.
 */
package cn.zalsafen.alrinor.alrinor_manager.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.WebViewActivity
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.base.CommonModel
import cn.zalsafen.alrinor.alrinor_manager.me.activity.SelectAccountActivity
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.LoginContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.AccountDetailBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CheckLoginBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.LoginPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.AMSPUtils
import cn.zalsafen.alrinor.alrinor_manager.utils.isMobileNO
import cn.zalsafen.alrinor.alrinor_manager.utils.mobileAddCode
import cn.zalsafen.alrinor.core.utils.DateUtils
import cn.zalsafen.alrinor.widget.picker.wheel.picker.OptionPicker

import com.alibaba.sdk.android.push.CommonCallback
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.EventBus

import unnamed.getUserId
import unnamed.setViewClickListener
import unnamed.showToast

class LoginActivity : AMBaseMvpActivity<LoginContract.View, LoginContract.Presenter>(),
    LoginContract.View, View.OnClickListener {

    /**
     * Token from the last successful code request, sent back when the code is checked. It stays ""
     * until requestVerifyCodeSuccess runs, and becomes null if that callback gets a null bean.
     */
    private var timeStr: String? = ""

    /**
     * Dialling prefix shown beside the mobile field. It must equal one of the titles in addList
     * for the picker to preselect it.
     */
    private var selectedCode: String = "+86"

    /**
     * Choices for the area-code picker. The picked index maps straight back into this list, so the
     * label order must match this order.
     */
    val addList = listOf(
        CommonModel("+86", "中国"),
        CommonModel("+852", "中国香港"),
        CommonModel("+853", "中国澳门"),
        CommonModel("+886", "中国台湾")
    )
    /**
     * Optional target passed in by the launcher as "url" and "title". When both are non-empty,
     * bindAccount opens them in WebViewActivity instead of finishing.
     */
    private var messageUrl: String? = ""
    private var messageTitle: String? = ""

    override fun createPresenter(): LoginContract.Presenter = LoginPresenter()

    override fun getLayoutId(): Int = R.layout.activity_login

    /**
     * initData runs first, so the area-code label and the extras are set before any listener can
     * fire.
     */
    override fun initView() {
        super.initView()
        initData()
        ll_address_code.setOnClickListener {
            showAddressCode()
        }
        etMobile.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Uses the new text directly because this field is the one that changed. For
                // example, a number accepted by isMobileNO with an empty code field still leaves
                // the button disabled.
                setLoginButtonEnable(isMobileNO(s.toString()) && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(etVerifyCode.text))
            }
        })
        etVerifyCode.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Mirror of the mobile watcher, so the button state is recomputed whichever field
                // is edited last.
                setLoginButtonEnable(isMobileNO(etMobile.text.toString()) && !TextUtils.isEmpty(s) && !TextUtils.isEmpty(etMobile.text))
            }
        })
        // All five views route to onClick, which dispatches on the view id.
        setViewClickListener(
            this,
            tvGetVerifyCode,
            cvLogin,
            llUserProtocol,
            flBack,
            tvApplyTrial
        )
    }

    /**
     * Builds "code name" labels and remembers the one matching selectedCode, so the wheel opens on
     * the current choice.
     */
    private fun showAddressCode() {
        val list = ArrayList<String>()
        var select = ""
        addList.forEach {
            val title = it.title + " " + it.name
            list.add(title)
            if (selectedCode == it.title) {
                select = title
            }
        }
        val picker = OptionPicker(this, list).apply {
            setGravity(Gravity.BOTTOM)
            setDividerColor(ContextCompat.getColor(applicationContext, R.color.text_main_blue))
            setTopLineColor(ContextCompat.getColor(applicationContext, R.color.text_main_blue))
            setSubmitTextColor(ContextCompat.getColor(applicationContext, R.color.text_main_blue))
            setCancelTextColor(ContextCompat.getColor(applicationContext, R.color.text_main_blue))
            setLabelTextColor(ContextCompat.getColor(applicationContext, R.color.text_main_blue))
            setTextColor(ContextCompat.getColor(applicationContext, R.color.textBlackMain))
            setSelectedItem(select)
            setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
                override fun onOptionPicked(index: Int, item: String?) {
                    // Takes the code from addList by index rather than parsing the picked label.
                    selectedCode = addList[index].title
                    tv_address_code.text = selectedCode
                }
            })
        }
        picker.show()
    }

    private fun initData() {
        tv_address_code.text = selectedCode
        // Either extra may be absent. getStringExtra then yields null, and bindAccount just
        // finishes.
        messageUrl = intent.getStringExtra("url")
        messageTitle = intent.getStringExtra("title")
    }

    /**
     * Switches the enabled state and the colours together, so the card looks disabled whenever it
     * ignores taps.
     */
    private fun setLoginButtonEnable(isEnable: Boolean) {
        cvLogin.isEnabled = isEnable
        cvLogin.setCardBackgroundColor(
            resources.getColor(
                if (isEnable) R.color.text_main_blue
                else R.color.text_main_22222206
            )
        )
        tvLogin.setTextColor(resources.getColor(if (isEnable) R.color.white else R.color.text_main_22222220))
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.tvGetVerifyCode -> {
                if (TextUtils.isEmpty(getMobile())) {
                    showToast(this, resources.getString(R.string.input_mobile))
                    return
                }
                // Only this request carries the area code. The later check and login calls send
                // the bare mobile text.
                mPresenter?.requestVerifyCode("$" + mobileAddCode(selectedCode) + getMobile(), "LOGIN")
            }
            R.id.cvLogin -> {
                // Only emptiness is checked here. Validity by isMobileNO is enforced through the
                // card's enabled state.
                if (!TextUtils.isEmpty(getMobile()) && !TextUtils.isEmpty(etVerifyCode.text)) {
                    doLogin(getMobile(), etVerifyCode.text.toString())
                }
            }
            R.id.llUserProtocol -> {
                val intent = Intent(this, WebViewActivity::class.java)
                intent.putExtra("from", "user_protocol")
                intent.putExtra("title", resources.getString(R.string.user_protocol))
                startActivity(intent)
            }
            R.id.flBack -> {
                finish()
            }
            R.id.tvApplyTrial -> {
                startActivity(Intent(this, ApplyTrialActivity::class.java))
            }
        }
    }

    private fun doLogin(mobile: String, verifyCode: String) {
        // Sends the timeStr saved from the last code request. Without one it passes "" or null, so
        // a code must be requested first.
        mPresenter?.requestCheckVerifyCode(mobile, "LOGIN", timeStr, verifyCode)
    }

    override fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?) {
        showToast(this, resources.getString(R.string.send_verify_code_success))
        // start() runs only after the send succeeds, so a failed request leaves the button as it
        // was.
        tvGetVerifyCode?.start()
        val mobile = etMobile.text.toString()
        timeStr = verifyCodeBean?.timestr
    }

    override fun requestCheckVerifyCodeSuccess(commonBean: CommonBean?) {
        // Once the code is verified, the next step asks which accounts the bare mobile has.
        mPresenter?.requestCheckLogin(getMobile(), "")
    }

    override fun requestCheckLoginSuccess(checkLoginBean: CheckLoginBean?) {
        // Saved before branching, so "am_mobile" holds the typed number even if neither branch
        // completes. saveUserInfo later overwrites it with the account's own mobile.
        AMSPUtils.setString(this, "am_mobile", getMobile())
        val companyNum = checkLoginBean?.companyNum?.toInt()
        // A count above one, such as companyNum 2, sends the user to pick an account. A count of
        // 1, 0 or a missing count falls through to the detail in this response.
        if (companyNum != null && companyNum > 1) {
            startActivityForResult(
                Intent(this, SelectAccountActivity::class.java),
                REQ_CODE_SELECT_ACCOUNT
            )
        } else {
            val detailBean = checkLoginBean?.detail
            if (detailBean != null) {
                loginSuccess(detailBean)
            } else {
                showToast(this, "您没有使用账户，请联系管理员开启账户")
            }
        }

    }

    override fun requestLoginSuccess(accountDetailBean: AccountDetailBean?) {
        // A null account ends the flow silently: no toast, no save, and the screen stays open.
        accountDetailBean?: return
        loginSuccess(accountDetailBean)
    }

    private fun loginSuccess(accountDetailBean: AccountDetailBean) {
        val map = mutableMapOf<String, String>()
        map["time"] = DateUtils.getCurrDateString()
        map["company"] = "${accountDetailBean.companyName}"
        map["user"] = "${accountDetailBean.userName}"
        // total joins the other three entries as company-user-time.
        map["total"] = "${map["company"]}-${map["user"]}-${map["time"]}"
        Log.d("===umeng====", "====login=====")
        showToast(this, resources.getString(R.string.login_success))
        // Preferences are written before the event is posted and before push binding, so both run
        // after the session is stored.
        saveUserInfo(accountDetailBean)
        EventBus.getDefault().post(LoginSuccessEvent())
        bindAccount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the account picker continues. Cancelling leaves the user on this
        // screen.
        if (resultCode == Activity.RESULT_OK && requestCode == REQ_CODE_SELECT_ACCOUNT) {
            val mobile = data?.getStringExtra("am_mobile")
            val userId = data?.getStringExtra("am_user_id")
            val companyCode = data?.getStringExtra("am_company_code")
            // Logs in with the company code and mobile returned by the picker. The answer arrives
            // in requestLoginSuccess.
            mPresenter?.requestLogin(companyCode, mobile)
        }
    }

    companion object {
        const val REQ_CODE_SELECT_ACCOUNT = 1
    }

    /**
     * Never returns null, so callers only need the emptiness check.
     */
    private fun getMobile() = etMobile?.text?.toString() ?: ""

    /**
     * Writes the session under the "am_" keys, and marks the user as logged in with "am_is_login".
     */
    private fun saveUserInfo(bean: AccountDetailBean) {
        AMSPUtils.setString(this, "am_mobile", bean.mobile)
        AMSPUtils.setString(this, "am_user_id", bean.userId)
        AMSPUtils.setString(this, "am_login_token", bean.loginToken)
        AMSPUtils.setString(this, "am_company_code", bean.companyCode)
        AMSPUtils.setBoolean(this, "am_is_login", true)
    }

    private fun bindAccount() {
        val pushService = PushServiceFactory.getCloudPushService()
        // Both outcomes lead to the same navigation, so a push-binding failure never blocks login.
        // Without both extras the screen finishes; otherwise the stored message page opens.
        pushService.bindAccount(getUserId(this), object : CommonCallback {
            override fun onSuccess(response: String?) {
                if (messageTitle.isNullOrEmpty() || messageUrl.isNullOrEmpty()) finish()
                else {
                    val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", messageUrl)
                    intent.putExtra("from", "")
                    intent.putExtra("title", messageTitle)
                    // This activity is not finished on this path, so going back from the page
                    // returns here.
                    startActivity(intent)
                }
            }

            override fun onFailed(errorCode: String?, errorMessage: String?) {
                if (messageTitle.isNullOrEmpty() || messageUrl.isNullOrEmpty()) finish()
                else {
                    val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                    intent.putExtra("url", messageUrl)
                    intent.putExtra("title", messageTitle)
                    intent.putExtra("from", "")
                    startActivity(intent)
                }
            }
        })
    }

}
