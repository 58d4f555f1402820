/*
 * Inflates the trial form into this vertical layout and turns its buttons into listener calls
 * after checking the required fields, with a toast for the first empty one. The host must register
 * a listener with setOnItemClickListener; until it does, presses that pass the checks do nothing.
 * The view does not start the countdown itself. The host calls startCountdown once it has asked
 * for a verify code.
 */
package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioGroup
import cn.zalsafen.alrinor.alrinor_manager.R
import unnamed.showToast

/**
 * The trial application form: name, area code + mobile, verify code, company (optional) and the
 * preferred contact time ("1" morning, "2" afternoon, "3" any time). The host does the requests.
 */
class ApplyTrialView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private var listener: OnItemClickListener? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_apply_trial, this)
        // This button only reports the mobile number to the listener; the countdown starts only
        // when the host later calls startCountdown, so a failed request leaves the button
        // pressable.
        findViewById<CountdownTextView>(R.id.tvTrialGetCheckCode).setOnClickListener {
            val mobile = text(R.id.etTrialMobile)
            if (mobile.isEmpty()) showToast(context, context.getString(R.string.input_mobile))
            else listener?.onRequestCheckCode(mobile)
        }
        findViewById<View>(R.id.tvTrialApply).setOnClickListener {
            val name = text(R.id.etTrialName)
            val mobile = text(R.id.etTrialMobile)
            val checkCode = text(R.id.etTrialCheckCode)
            // The checks run in the order name, mobile, code, so only the first missing field is
            // reported; the company field is optional, and an empty company is passed as null.
            when {
                name.isEmpty() -> showToast(context, "请输入姓名")
                mobile.isEmpty() -> showToast(context, context.getString(R.string.input_mobile))
                checkCode.isEmpty() -> showToast(context, context.getString(R.string.input_verify_code))
                else -> listener?.onApplyTrialClick(name, mobile, checkCode, text(R.id.etTrialCompany).ifEmpty { null }, contactTime())
            }
        }
        findViewById<View>(R.id.tvTrialToLogin).setOnClickListener { listener?.onToLoginClick() }
    }

    /**
     * Every field is trimmed, so input made only of spaces counts as empty.
     */
    private fun text(id: Int): String = findViewById<EditText>(id).text.toString().trim()

    /**
     * If neither morning nor afternoon is checked (checkedRadioButtonId is -1), the choice falls
     * to "3".
     */
    private fun contactTime(): String = when (findViewById<RadioGroup>(R.id.rgContactTime).checkedRadioButtonId) {
        R.id.rbContactMorning -> "1"
        R.id.rbContactAfternoon -> "2"
        else -> "3"
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    fun startCountdown() {
        findViewById<CountdownTextView>(R.id.tvTrialGetCheckCode).start()
    }

    interface OnItemClickListener {
        fun onApplyTrialClick(name: String, mobile: String, checkCode: String, company: String?, contactTime: String)
        fun onToLoginClick()
        fun onRequestCheckCode(mobile: String)
    }
}
