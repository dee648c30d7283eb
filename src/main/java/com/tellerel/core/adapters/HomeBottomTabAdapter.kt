/*
 * Pages a ViewPager with one vertical list per title, each backed by the matching
 * HomeBottomListItem's game list. Each page keeps its own paging counters inside instantiateItem.
 * Its load-more listener captures those counters, asks HomeImpl for more data and appends the
 * results to the same list the page's adapter shows. The page count comes from titles, so beans
 * must have at least as many entries. getTabView builds the matching tab labels.
 */
package com.tellerel.core.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.beans.Home
import com.tellerel.core.beans.HomeBottomListItem
import com.tellerel.core.impls.HomeImpl
import com.tellerel.core.listeners.ResultListener
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class HomeBottomTabAdapter(
    val context: Context,
    val titles: List<String>,
    val beans: List<HomeBottomListItem>,
    val type: Int
) :
    PagerAdapter() {

    lateinit var listAdapter: HomeBottomListAdapter
    /**
     * instantiateItem returns the page view itself as the key object, so a page matches its key
     * only by being that view.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return `object` == view
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = View.inflate(context, R.layout.recyclerview, null)
        val recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)
        val root = view.findViewById<SmartRefreshLayout>(R.id.root)
        // Horizontal scrolling is turned off so the list scrolls only vertically.
        recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollHorizontally(): Boolean {
                return false
            }
        }.apply { orientation = RecyclerView.VERTICAL }
        // Up to 100 off-screen rows are kept without rebinding.
        recyclerView.setItemViewCacheSize(100)

        // These counters are local to this call and captured by the listener below, so each page
        // keeps its own paging.
        var p = 0
        var max_p = 0
        // Adapter of this page; listAdapter only holds the last page created
        var pageAdapter: HomeBottomListAdapter? = null
        // When the list is null, no adapter is attached, load-more is not enabled and pageAdapter
        // stays null, so appended results refresh nothing.
        beans[position].list?.let {
            listAdapter = HomeBottomListAdapter(it)
            pageAdapter = listAdapter
            recyclerView.adapter = listAdapter
            listAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN)
            listAdapter.disableLoadMoreIfNotFullPage(recyclerView)
            root.setEnableLoadMore(true)

        }

        // Null counters become 0. With p=0 and max_p=0, one request is still allowed because the
        // stop test is p > max_p.
        p = beans[position].p ?: 0
        max_p = beans[position].max_p ?: 0
        // Loading happens only on an explicit pull-up, and pull-to-refresh is off.
        root.setEnableAutoLoadMore(false)
        root.setEnableRefresh(false)
        root.setOnLoadMoreListener {
            // For example, with p=3 and max_p=2 the user gets the toast and no request is made.
            if (p > max_p) {
                Toast.makeText(context, "没有更多了", Toast.LENGTH_SHORT).show()
                root.finishLoadMore()
            } else {
                // The request sends the tab type, the page position and the current p. Both
                // callbacks call finishLoadMore so the footer does not keep spinning.
                HomeImpl().home(type, position, p, object : ResultListener {
                    override fun error(error: String) {
                        root.finishLoadMore()
                    }

                    override fun success(home: Any) {
                        root.finishLoadMore()
                        home.let {
                            (home as Home).apply {
                                data?.let {
                                    // Only the first data entry is read, and its counters replace
                                    // the local ones that the next pull-up checks.
                                    p = it[0].p ?: 0
                                    max_p = it[0].max_p ?: 0
                                    it[0].list?.let {
                                        // New games go into the same list the page's adapter
                                        // holds, so notifyDataSetChanged shows them.
                                        beans[position].list?.addAll(it)
                                        pageAdapter?.notifyDataSetChanged()
                                    }
                                }
                            }
                        }
                    }

                })
            }
        }
        // The view must be in the container before it is returned as the page key.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
    /**
     * The tab label is inflated without a parent and shows the title at the same position.
     */
    fun getTabView(position: Int): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.frag_home_bottom_tab_item, null)
        val tv = view.findViewById<ArcButton>(R.id.text)
        tv.text = titles[position]
        return view
    }
}
