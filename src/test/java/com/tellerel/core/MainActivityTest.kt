package com.tellerel.core

import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.activities.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @Test
    fun showsTheServersTabs() {
        server
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.tabs)
        waitUntil { activity.findViewById<ViewPager>(R.id.pager).adapter != null }
        assertEquals(listOf("手游", "BT", "折扣", "H5"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }
}
