package com.tellerel.core.uis

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/** A list of rows that scrolls on to the next row by itself every few seconds. */
class AutoScrollView(context: Context, attrs: AttributeSet? = null) : ListView(context, attrs) {
    private val next = object : Runnable {
        override fun run() {
            if (count > 0) smoothScrollToPositionFromTop((firstVisiblePosition + 1) % count, 0)
            postDelayed(this, 3000)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        postDelayed(next, 3000)
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(next)
        super.onDetachedFromWindow()
    }
}
