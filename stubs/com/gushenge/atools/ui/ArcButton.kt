// Stand-in for gushenge atools ArcButton.
package com.gushenge.atools.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

class ArcButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    private val shape = GradientDrawable().apply { cornerRadius = 1e4f } // clamped to half the height

    override fun setBackgroundColor(color: Int) {
        shape.setColor(color)
        background = shape
    }
}
