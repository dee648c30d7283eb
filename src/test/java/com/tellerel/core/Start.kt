/*
 * Launches the main activity under Robolectric with native graphics and waits until its view pager
 * has a page. It then prints the window's visible texts and saves a render of the window as
 * target/screen.png.
 */
package com.tellerel.core

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.viewpager.widget.ViewPager
import com.tellerel.core.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The README's start command. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        println("server: $server")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { (activity.findViewById<ViewPager>(R.id.viewpager)?.adapter?.count ?: 0) > 0 }
        val root = activity.window.decorView
        println(texts(root).filter { it.isNotBlank() }.joinToString("\n"))
        // createBitmap throws on a zero width or height, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: target/screen.png")
    }
}
