package com.tellerel.core

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Shadows.shadowOf
import standin.AppServer
import java.time.Duration

/** The stand-in server, once per sandbox, with the app pointed at it. */
val server: String by lazy { AppServer.start().also { System.setProperty("tellerel.server", it) } }

/** Runs the main looper (and its clock) until the check holds. */
fun waitUntil(check: () -> Boolean) {
    server
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (check()) return
        Thread.sleep(20)
    }
    throw AssertionError("timed out")
}

/** The texts of the shown TextViews below the view, in order. */
fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** The row's view, scrolled into sight. */
fun RecyclerView.row(position: Int): View {
    scrollToPosition(position)
    waitUntil { findViewHolderForAdapterPosition(position) != null }
    return findViewHolderForAdapterPosition(position)!!.itemView
}
