/*
 * Runs the trial-application screen, where the embedded ApplyTrialView form reports its button
 * clicks back through a listener. A verification-code request sends the mobile number, with the
 * currently selected prefix prepended, to the presenter. Its success callback stores the returned
 * timestr, which every later application submit passes along. A code should be requested before
 * applying, or the application goes out with the initial empty timeStr. A bottom picker changes
 * selectedCode and the prefix label shown in the form.
 */
package cn.zalsafen.alrinor.alrinor_manager.login

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import cn.zalsafen.alrinor.alrinor_manager.R
import cn.zalsafen.alrinor.alrinor_manager.base.AMBaseMvpActivity
import cn.zalsafen.alrinor.alrinor_manager.base.CommonModel
import cn.zalsafen.alrinor.alrinor_manager.mvp.contract.ApplyTrialContract
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.CommonBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.model.bean.VerifyCodeBean
import cn.zalsafen.alrinor.alrinor_manager.mvp.presenter.ApplyTrialPresenter
import cn.zalsafen.alrinor.alrinor_manager.utils.mobileAddCode
import cn.zalsafen.alrinor.alrinor_manager.widgets.ApplyTrialView
import cn.zalsafen.alrinor.widget.picker.wheel.picker.OptionPicker

import unnamed.showToast

class ApplyTrialActivity : AMBaseMvpActivity<ApplyTrialContract.View, ApplyTrialContract.Presenter>(), ApplyTrialContract.View {
    override fun createPresenter(): ApplyTrialContract.Presenter = ApplyTrialPresenter()

    /**
     * Replaced by the timestr of each successful verify-code response, and becomes null if that
     * response bean is null.
     */
    private var timeStr: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_trial
    }

    /**
     * Holds the title of the chosen addList entry and starts equal to the first entry. It is read
     * only when requesting a verification code.
     */
    private var selectedCode = "+86"
    val addList: List<CommonModel> = listOf(
        CommonModel("+86", "中国"),
        CommonModel("+852", "中国香港"),
        CommonModel("+853", "中国澳门"),
        CommonModel("+886", "中国台湾")
    )

    private fun showAddressCode() {
        // Built in addList order, so a picker index maps straight back to the same addList
        // position.
        val numbers = ArrayList<String>()
        var selectedItem = ""
        addList.forEach {
            val item = "${it.title} ${it.name}"
            numbers.add(item)
            // Finds the label for the current selection, so the picker opens on the last choice
            // rather than on the first row.
            if (selectedCode == it.title) {
                selectedItem = item
            }
        }
        val picker = OptionPicker(
            this@ApplyTrialActivity, numbers)
        picker.setGravity(Gravity.BOTTOM)
        picker.dividerColor = ContextCompat.getColor(this@ApplyTrialActivity.applicationContext, R.color.text_main_blue)
        picker.topLineColor = ContextCompat.getColor(this@ApplyTrialActivity.applicationContext, R.color.text_main_blue)
        picker.submitTextColor = ContextCompat.getColor(this@ApplyTrialActivity.applicationContext, R.color.text_main_blue)
        picker.cancelTextColor = ContextCompat.getColor(this@ApplyTrialActivity.applicationContext, R.color.text_main_blue)
        picker.labelTextColor = ContextCompat.getColor(this@ApplyTrialActivity.applicationContext, R.color.text_main_blue)
        picker.textColor = ContextCompat.getColor(this@ApplyTrialActivity.applicationContext, R.color.textBlackMain)
        picker.setSelectedItem(selectedItem)
        picker.setOnOptionPickListener(object : OptionPicker.OnOptionPickListener {
            override fun onOptionPicked(index: Int, item: String?) {
                // Relies on numbers and addList sharing order. For example, index 1 gives "+852".
                selectedCode = addList[index].title
                findViewById<ApplyTrialView>(R.id.applyTrialView).findViewById<AppCompatTextView>(R.id.tv_address_code)
                    .text = selectedCode
            }
        })
        picker.show()
    }

    override fun initView() {
        super.initView()
        findViewById<FrameLayout>(R.id.flBack).setOnClickListener { finish() }

        // Shows the default prefix before the user has opened the picker.
        findViewById<ApplyTrialView>(R.id.applyTrialView).findViewById<AppCompatTextView>(R.id.tv_address_code)
            .text = selectedCode
        findViewById<ApplyTrialView>(R.id.applyTrialView).findViewById<LinearLayout>(R.id.ll_address_code)
            .setOnClickListener { showAddressCode() }

        findViewById<ApplyTrialView>(R.id.applyTrialView)
            .setOnItemClickListener(object : ApplyTrialView.OnItemClickListener {
                override fun onApplyTrialClick(name: String, mobile: String, checkCode: String, company: String?, contactTime: String) {
                    // Passes whatever timeStr the last code request stored, so a second code
                    // request before submitting replaces the earlier value.
                    mPresenter?.requestApplyTrial(name, mobile, checkCode, timeStr, company, contactTime)

                }

                override fun onToLoginClick() {
                    toLoginActivity()
                }

                override fun onRequestCheckCode(mobile: String) {
                    // The formatted prefix and the entered number are joined with no separator.
                    mPresenter?.requestVerifyCode("${mobileAddCode(selectedCode)}$mobile", "TRYUSE")
                }

            })
    }

    private fun toLoginActivity() {
        val intent = Intent(this@ApplyTrialActivity, LoginActivity::class.java)
        startActivity(intent)
    }

    override fun requestApplyTrialSuccess(commonBean: CommonBean?) {
        // Only a status of exactly "0" counts as success. Any other status, or a null bean, shows
        // the bean's message instead.
        if (commonBean?.status == "0") {
            this@ApplyTrialActivity.showToast("申请成功，我们会尽快联系您")
        } else {
            (this@ApplyTrialActivity).showToast(commonBean?.message)
        }

    }

    override fun requestVerifyCodeSuccess(verifyCodeBean: VerifyCodeBean?) {
        showToast(resources.getString(R.string.send_verify_code_success))
        // The countdown starts only after the presenter reports a successful send, not when the
        // button is pressed.
        findViewById<ApplyTrialView>(R.id.applyTrialView)?.startCountdown()
        timeStr = verifyCodeBean?.timestr
    }

}
