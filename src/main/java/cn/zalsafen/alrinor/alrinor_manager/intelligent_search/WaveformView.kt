/*
 * Draws 20 vertical bars whose heights follow a sine wave shifted from bar to bar. While running,
 * each onDraw advances the phase and schedules the next frame, so the wave keeps moving until
 * stop() is called.
 */
package cn.zalsafen.alrinor.alrinor_manager.intelligent_search

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.abs
import kotlin.math.sin

/**
 * Moving bars shown while the voice input listens: start() animates them, stop() freezes them.
 */
class WaveformView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF3A85FF.toInt() }
    private var running = false
    private var phase = 0f

    fun start() {
        running = true
        postInvalidateOnAnimation()
    }

    fun stop() {
        running = false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val bars = 20
        val slot = width / bars.toFloat()
        for (i in 0 until bars) {
            // Height stays between 20% and 100% of the view. At phase 0, bar 0 is 0.2·height and
            // bar 3 (sin 1.5 ≈ 0.997) is nearly full height.
            val barHeight = height * (0.2f + 0.8f * abs(sin(phase + i * 0.5f)))
            // Each bar takes the middle half of its slot, leaving a quarter-slot gap on each side.
            val left = i * slot + slot / 4
            canvas.drawRect(left, (height - barHeight) / 2, left + slot / 2, (height + barHeight) / 2, paint)
        }
        // stop() only clears the flag. The current frame is still drawn but no further one is
        // posted, so the bars freeze where they are.
        if (running) {
            phase += 0.15f
            postInvalidateOnAnimation()
        }
    }
}
