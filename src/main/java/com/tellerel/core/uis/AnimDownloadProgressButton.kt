package com.tellerel.core.uis

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatButton

/** A button that shows its text and, while downloading, the progress (0 to 100) as a bar behind it. */
class AnimDownloadProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs) {
    var state = NORMAL
        set(value) {
            field = value
            invalidate()
        }
    var progress = 0f
    private val paint = Paint().apply { color = 0x66000000 }

    fun setCurrentText(text: CharSequence) {
        this.text = text
    }

    fun setProgressText(text: String, progress: Float) {
        this.progress = progress
        setCurrentText(text)
        invalidate()
    }

    fun setTextSize(px: Int) = setTextSize(TypedValue.COMPLEX_UNIT_PX, px.toFloat())

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (state == DOWNLOADING) canvas.drawRect(0f, 0f, width * progress / 100, height.toFloat(), paint)
    }

    companion object {
        val NORMAL = 0
        val DOWNLOADING = 1
    }
}
