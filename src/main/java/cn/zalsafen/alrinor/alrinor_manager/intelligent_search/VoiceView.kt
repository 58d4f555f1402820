/*
 * Touch-driven speech input. ACTION_DOWN checks the permission and whether recognition is
 * available, creates a single SpeechRecognizer on first use with this view as its listener, and
 * starts free-form listening in zh-CN. ACTION_UP or ACTION_CANCEL stops listening. Results come
 * back through the RecognitionListener callbacks, and only a non-empty first match reaches the
 * RecognizeListener. The recognizer is kept until the view is detached from the window.
 */
package cn.zalsafen.alrinor.alrinor_manager.intelligent_search

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.speech.RecognitionListener
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import unnamed.showToast

/**
 * "Hold to talk" button: pressing starts the system speech recogniser, releasing stops it; the
 * best match is handed to the RecognizeListener.
 */
class VoiceView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle) :
    AppCompatTextView(context, attrs, defStyleAttr), RecognitionListener {

    private var listener: RecognizeListener? = null
    private var recognizer: SpeechRecognizer? = null

    fun setRecognizeListener(listener: RecognizeListener) {
        this.listener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startRecognize()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> stopRecognize()
        }
        // Consumes every touch, so the view still receives the UP that stops recognition.
        return true
    }

    private fun startRecognize() {
        // Without RECORD_AUDIO it requests the permission (request code 0) only when the context
        // is an Activity, then returns. After granting, the user has to press again.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            (context as? Activity)?.let { ActivityCompat.requestPermissions(it, arrayOf(Manifest.permission.RECORD_AUDIO), 0) }
            return
        }
        if (!SpeechRecognizer.isRecognitionAvailable(context)) {
            showToast(context, "当前设备不支持语音识别")
            return
        }
        // Reused across presses: created once here and destroyed in onDetachedFromWindow.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(context).apply { setRecognitionListener(this@VoiceView) }
        }
        recognizer?.startListening(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
            putExtra(RecognizerIntent.EXTRA_LANGUAGE, "zh-CN")
        })
        // recognizeStart fires as soon as listening is requested, before any speech is heard.
        listener?.recognizeStart()
    }

    private fun stopRecognize() {
        // The elvis operator returns when no recognizer exists, for example when the permission or
        // availability check returned early, so no stop is reported without a start.
        recognizer?.stopListening() ?: return
        listener?.recognizeStop()
    }

    override fun onResults(results: Bundle?) {
        // Matches are ordered by confidence, so the first is the best one. Null or empty results
        // are dropped without notifying the listener.
        val text = results?.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION)?.firstOrNull()
        if (!text.isNullOrEmpty()) listener?.recognizeSuccess(VoiceRecognizeBean(text))
    }

    override fun onError(error: Int) {
        // Errors are reported only as a stop; the error code is not passed on.
        listener?.recognizeStop()
    }

    override fun onReadyForSpeech(params: Bundle?) {}
    override fun onBeginningOfSpeech() {}
    override fun onRmsChanged(rmsdB: Float) {}
    override fun onBufferReceived(buffer: ByteArray?) {}
    override fun onEndOfSpeech() {}
    override fun onPartialResults(partialResults: Bundle?) {}
    override fun onEvent(eventType: Int, params: Bundle?) {}

    override fun onDetachedFromWindow() {
        // Releases the recognizer. A press after the view is attached again creates a new one.
        recognizer?.destroy()
        recognizer = null
        super.onDetachedFromWindow()
    }

    interface RecognizeListener {
        fun recognizeSuccess(result: VoiceRecognizeBean)
        fun recognizeStart()
        fun recognizeStop()
    }
}
