// Stand-in for the AudioRecordView widget (com.visualizer.amplitude), which is published outside the
// registry: a plain View that draws the last amplitudes given to update() as centred bars.
package com.visualizer.amplitude

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AudioRecordView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val amplitudes = ArrayList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE; strokeWidth = 6f }

    /** Adds one amplitude (0..32767, as MediaRecorder reports it) and redraws. */
    fun update(amplitude: Int) {
        amplitudes.add(amplitude.coerceIn(0, MAX_AMPLITUDE))
        if (amplitudes.size > MAX_BARS) amplitudes.removeAt(0)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val step = width.toFloat() / MAX_BARS
        val mid = height / 2f
        amplitudes.forEachIndexed { i, a ->
            val half = maxOf(1f, mid * a / MAX_AMPLITUDE)
            val x = width - (amplitudes.size - i) * step
            canvas.drawLine(x, mid - half, x, mid + half, paint)
        }
    }

    private companion object {
        const val MAX_BARS = 60
        const val MAX_AMPLITUDE = 32767
    }
}
