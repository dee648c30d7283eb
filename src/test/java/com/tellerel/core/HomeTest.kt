package com.tellerel.core

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.activities.*
import com.tellerel.core.adapters.HomeBottomListAdapter
import com.tellerel.core.adapters.HomeTopTabAdapter
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.dao.GlobalKeys
import com.tellerel.core.dao.GlobalVariables
import com.tellerel.core.uis.AutoScrollView
import com.zhpan.bannerview.BannerViewPager
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private lateinit var activity: MainActivity
    private lateinit var page: View

    private fun popular() = page.findViewById<ViewPager>(R.id.viewpager).getChildAt(0)

    private fun rows() = popular().findViewById<RecyclerView>(R.id.recyclerView)

    private fun row(position: Int) = rows().row(position)

    private fun View.opens(): Intent {
        performClick()
        return shadowOf(activity).nextStartedActivity
    }

    private fun View.clickOpens(id: Int) = findViewById<View>(id).opens()

    @Before
    fun open() {
        GlobalVariables.uid = null
        server
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { (activity.findViewById<ViewPager>(R.id.pager).getChildAt(0)?.findViewById<ViewPager>(R.id.viewpager)?.childCount ?: 0) > 0 }
        page = activity.findViewById<ViewPager>(R.id.pager).getChildAt(0)
        waitUntil { rows().childCount > 0 }
    }

    @Test
    fun tabPageShowsItsDataOrTheServersMessage() {
        assertEquals(1, page.findViewById<BannerViewPager<*, *>>(R.id.banner).viewPager.adapter!!.count)
        assertEquals(3, page.findViewById<AutoScrollView>(R.id.news_title).adapter.count)
        assertEquals(2, page.findViewById<RecyclerView>(R.id.chosen).adapter!!.itemCount)
        assertTrue(texts(page).containsAll(listOf("精品·手机网游", "三国志战略新服开启", "仙侠奇缘", "人气热门", "最新上架", "新游预告")))

        HomeTopTabAdapter(activity, listOf(AppConfig.Data("未知", 9))).instantiateItem(FrameLayout(activity), 0)
        waitUntil { ShadowToast.getTextOfLatestToast() == "没有该分类" }
    }

    @Test
    fun loadMoreAppendsTheNextPageUntilTheLast() {
        val root = popular().findViewById<SmartRefreshLayout>(R.id.root)
        assertEquals(5, rows().adapter!!.itemCount)
        waitUntil { root.autoLoadMore() }
        waitUntil { rows().adapter!!.itemCount == 6 }
        waitUntil { root.autoLoadMore() }
        waitUntil { ShadowToast.getTextOfLatestToast() == "没有更多了" }
    }

    @Test
    fun clicksOpenTheirScreens() {
        val news = page.findViewById<AutoScrollView>(R.id.news_title)
        news.performItemClick(news.getChildAt(0), 0, 0)
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, link.component!!.className)
        assertEquals("资讯详情", link.getStringExtra(GlobalKeys.TITLE))
        assertTrue(link.getStringExtra(GlobalKeys.LINK)!!.endsWith("id=1"))
        assertEquals(1, page.clickOpens(R.id.more).getIntExtra(GlobalKeys.TYPE, 0))
        assertEquals(1, row(0).clickOpens(R.id.fun1).getIntExtra(GlobalKeys.TYPE, 0))
        assertEquals(ServerActivity::class.java.name, row(0).clickOpens(R.id.fun2).component!!.className)
        assertEquals(RankActivity::class.java.name, row(0).clickOpens(R.id.fun3).component!!.className)
        assertEquals("1", row(1).clickOpens(R.id.root).getStringExtra("gid"))
        assertEquals(LoginActivity::class.java.name, row(3).clickOpens(R.id.start).component!!.className)
        GlobalVariables.uid = "1001"
        assertEquals("2", row(3).clickOpens(R.id.start).getStringExtra("gid"))
        assertEquals("1", page.findViewById<RecyclerView>(R.id.chosen).row(0).opens().getStringExtra("gid"))
        assertEquals("1", page.findViewById<BannerViewPager<*, *>>(R.id.banner).viewPager.getChildAt(0).opens().getStringExtra("gid"))
    }

    @Test
    fun loginRefusesAWrongPasswordAndStoresTheRightOne() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fun tryLogin(password: String) {
            login.findViewById<EditText>(R.id.name).setText("test")
            login.findViewById<EditText>(R.id.password).setText(password)
            login.findViewById<View>(R.id.login).performClick()
        }
        tryLogin("wrong")
        waitUntil { ShadowToast.getTextOfLatestToast() == "用户名或密码错误" }
        tryLogin("123456")
        waitUntil { login.isFinishing }
        assertEquals("1001", GlobalVariables.uid)
    }

    @Test
    fun screensShowTheirData() {
        val detail = Robolectric.buildActivity(GameDetailActivity::class.java, Intent().putExtra("gid", "2")).setup().get()
        waitUntil { texts(detail.window.decorView).containsAll(listOf("仙侠奇缘", "御剑飞行", "下载")) }
        val rank = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        waitUntil { rank.findViewById<RecyclerView>(R.id.recyclerView).adapter != null }
        assertEquals("开心消消乐", (rank.findViewById<RecyclerView>(R.id.recyclerView).adapter as HomeBottomListAdapter).data[0].name)
        val h5 = Robolectric.buildActivity(H5Activity::class.java, Intent().putExtra("gid", "11")).setup().get()
        val web = h5.findViewById<FrameLayout>(android.R.id.content).getChildAt(0) as WebView
        assertEquals("$server/h5?gid=11", shadowOf(web).lastLoadedUrl)
    }
}
