package cn.zalsafen.alrinor.alrinor_manager.widgets

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The "get verify code" button: start() disables it and counts down 60 s, then it shows its own
 * text again and can be pressed once more; stop() ends the countdown at once.
 */
class CountdownTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr) {

    private var timer: CountDownTimer? = null
    private var normalText: CharSequence? = null

    fun start() {
        stop()
        normalText = text
        isEnabled = false
        timer = object : CountDownTimer(60_000, 1_000) {
            override fun onTick(millisUntilFinished: Long) {
                text = "${(millisUntilFinished + 999) / 1000}s"
            }

            override fun onFinish() {
                stop()
            }
        }.start()
    }

    fun stop() {
        timer?.cancel()
        timer = null
        normalText?.let { text = it }
        normalText = null
        isEnabled = true
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        super.onDetachedFromWindow()
    }
}
