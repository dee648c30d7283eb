/*
 * Builds each page of a top-level home pager from a list of configuration entries, one entry per
 * page. Each page holds a refresh layout, a banner carousel, a scrolling news strip, a horizontal
 * featured-game list and a nested tabbed pager. instantiateItem inflates the page, wires its
 * listeners, shows the refresh spinner and calls addData, and every pull-to-refresh repeats that
 * same call. addData asks HomeImpl for the page's content and fills the views in the result
 * callback, stopping the spinner on both success and error.
 */
package com.tellerel.core.adapters

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.activities.BaseFragmentActivity
import com.tellerel.core.activities.BrowserActivity
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.beans.Banner
import com.tellerel.core.beans.Home
import com.tellerel.core.dao.GlobalKeys
import com.tellerel.core.dao.GlobalVariables
import com.tellerel.core.impls.HomeImpl
import com.tellerel.core.listeners.ResultListener
import com.tellerel.core.uis.AutoScrollView
import com.tellerel.core.utils.is94hwan
import com.tellerel.core.utils.startGameDetailActivity
import com.zhpan.bannerview.BannerViewPager
import org.jetbrains.anko.dip
import org.jetbrains.anko.startActivity

/**
 * Each titles entry supplies both the label (name) and the content type (type) for the page at the
 * same position.
 */
class HomeTopTabAdapter(val context: Context, val titles: List<AppConfig.Data>) : PagerAdapter() {
    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This matches because instantiateItem returns the inflated View itself as the page key.
        return view == `object`
    }

    override fun getCount(): Int {

        // When is94hwan(context) and GlobalVariables().isSy() are both true the count is fixed at
        // 3, otherwise it equals titles.size; with five entries that gives 3 pages or 5.
        return if (is94hwan(context)) {
            if (GlobalVariables().isSy()) 3 else titles.size
        } else {
            titles.size
        }

    }

    override fun getPageTitle(position: Int): CharSequence? {
        // The position indexes titles directly, so it must stay below titles.size.
        return titles[position].name
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with no parent, so it gets its layout params only when it is added
        // to the container.
        val view = View.inflate(context, R.layout.frag_home_top_viewpager, null)

        val refresh = view.findViewById<SwipeRefreshLayout>(R.id.root)
        val banner = view.findViewById<BannerViewPager<Banner, BannerViewHolder>>(R.id.banner)
        val news = view.findViewById<AutoScrollView>(R.id.news_title)
        val appBar = view.findViewById<AppBarLayout>(R.id.rto)
        val more = view.findViewById<ImageView>(R.id.more)
        val chosen_r = view.findViewById<RecyclerView>(R.id.chosen)
        val tab = view.findViewById<TabLayout>(R.id.tab)
        val viewpager = view.findViewById<ViewPager>(R.id.viewpager)
        val chosen_title = view.findViewById<TextView>(R.id.chosen_title)
        more.setOnClickListener {
            context.startActivity<BaseFragmentActivity>(GlobalKeys.TYPE to 1)
        }

        // Pull-to-refresh only while the app bar is fully expanded
        appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // verticalOffset runs from 0 down to minus the scroll range, so even a 40 px
                // collapse (offset -40) disables refresh.
                refresh.isEnabled = verticalOffset >= 0

            }

        })

        val type = titles[position].type

        // Types 0 to 3 each get their own heading, and any other value falls back to the same
        // heading as type 0.
        chosen_title.text = when (type) {
            0 -> "精品·手机网游"
            1 -> "精品·BT游戏"
            2 -> "精品·折扣游戏"
            3 -> "精品·H5游戏"
            else -> "精品·手机网游"
        }


        // The spinner is shown before the first load, and both callbacks in addData turn it off.
        refresh.isRefreshing = true


        // The position is passed as t, so addData reads titles[t].type for this page.
        addData(
            position,
            refresh,
            banner,
            news,
            appBar,
            chosen_r,
            tab,
            viewpager
        )

        // A refresh reruns the load against the same views, so each successful result replaces the
        // adapters set by the previous one.
        refresh.setOnRefreshListener {
            addData(
                position,
                refresh,
                banner,
                news,
                appBar,
                chosen_r,
                tab,
                viewpager
            )
        }





        // The page must be added to the container before it is returned, because destroyItem later
        // removes that same view.
        container.addView(view)

        return view
    }

    /**
     * Loads the content for page t and binds it to the given views. All view updates happen inside
     * the ResultListener callbacks.
     */
    private fun addData(
        t: Int,
        refresh: SwipeRefreshLayout,
        banner: BannerViewPager<Banner, BannerViewHolder>,
        news: AutoScrollView,
        appBar: AppBarLayout,
        chosen_r: RecyclerView,
        tab: TabLayout,
        viewpager: ViewPager
    ) {

        // If GlobalVariables().isH5() is true, type 3 is requested whatever the page's own type
        // is. The same value is passed on to HomeBottomTabAdapter, while the heading in
        // instantiateItem still uses the entry's own type.
        val type = if (GlobalVariables().isH5()) 3 else titles[t].type


        HomeImpl().home(type, object : ResultListener {
            override fun success(bean: Any) {
                // The callback treats the result as a Home, so HomeImpl must deliver that class.
                bean as Home
                refresh.isRefreshing = false
                // Code "1" means success. Any other code only shows bean.message as a toast and
                // leaves the views as they were.
                when (bean.code) {
                    "1" -> {
                        val banners = bean.banner
                        if (banners != null) {
                            // The 10 dp margin is converted to pixels by dip. Pages rotate every
                            // 5000 ms, and a click opens the game detail for the gid of the banner
                            // at the clicked position.
                            banner.setPageMargin(context.dip(10))
                                .setRevealWidth(0)
                                .setIndicatorSlideMode(4)
                                .setInterval(5000)
                                .setAdapter(BannerAdapter())
                                .setOnPageClickListener { position -> startGameDetailActivity(context, banners[position].gid) }
                                .create(banners)
                            banner.removeDefaultPageTransformer()
                        }

                        val article = bean.news
                        if (article != null) {
                            // NewsAdapter receives the current height of the news view. A click
                            // builds the browser link from the id of the clicked article.
                            news.adapter = NewsAdapter(context, article, news.height)
                            news.setOnItemClickListener { _, _, position, _ ->
                                context.startActivity<BrowserActivity>(
                                    GlobalKeys.TITLE to "资讯详情",
                                    GlobalKeys.LINK to "http://www.site.example//?ct=aznews&ac=info&az=1&id=${article[position].id}"
                                )
                            }

                        }

                        val jingpins = bean.jingpin
                        if (jingpins != null) {

                            // This layout manager refuses vertical scrolling and uses horizontal
                            // orientation, so the featured list scrolls only sideways.
                            chosen_r.layoutManager = object : LinearLayoutManager(context) {
                                override fun canScrollVertically(): Boolean {
                                    return false
                                }
                            }.apply { orientation = LinearLayoutManager.HORIZONTAL }
                            chosen_r.adapter = HomeTopGameAdapter(context, jingpins)


                        }

                        // The app bar can be dragged only when there is a bottom list
                        val params = appBar.layoutParams as CoordinatorLayout.LayoutParams
                        // The !! assumes the app bar's layout params carry an
                        // AppBarLayout.Behavior. The drag callback is replaced on every load, so a
                        // refresh that adds or drops bean.data also changes the dragging.
                        val behavior =
                            params.behavior as AppBarLayout.Behavior?

                        if (bean.data == null) {
                            behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    return false
                                }
                            })
                        } else {
                            behavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                                    return true
                                }
                            })
                        }

                        // Inside this block, this is bean.data, and the local titles list hides
                        // the adapter's titles property. It fixes the nested pager at three tab
                        // labels.
                        bean.data?.run {
                            val titles = arrayListOf("人气热门", "最新上架", "新游预告")
                            val newTabAdapter = HomeBottomTabAdapter(context, titles, this, type)
                            viewpager.adapter = newTabAdapter
                            viewpager.currentItem = 0

                            // setupWithViewPager creates one tab per page of the new adapter.
                            // getTabAt returns a nullable tab, so the custom views are set through
                            // safe calls.
                            tab.setupWithViewPager(viewpager)


                            for (i in 0 until titles.size) {
                                val tabAt = tab.getTabAt(i)
                                tabAt?.customView = newTabAdapter.getTabView(i)
                            }



                            // Selected and reselected tabs get a primary-colour background with
                            // white text on their ArcButton, and unselected tabs get a white
                            // background with black text.
                            tab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                                override fun onTabReselected(tab: TabLayout.Tab?) {
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)?.run {
                                        setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                                    }
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)?.run {
                                        setTextColor(Color.WHITE)
                                    }
                                }

                                override fun onTabSelected(tab: TabLayout.Tab?) {
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)?.run {
                                        setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
                                    }
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)?.run {
                                        setTextColor(Color.WHITE)
                                    }
                                }

                                override fun onTabUnselected(tab: TabLayout.Tab?) {
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)?.run {
                                        setBackgroundColor(Color.WHITE)
                                    }
                                    tab?.customView?.findViewById<ArcButton>(R.id.text)?.run {
                                        setTextColor(Color.BLACK)
                                    }
                                }

                            })
                            // setupWithViewPager has usually already selected tab 0, and selecting
                            // it again then fires onTabReselected. That is why reselection applies
                            // the same styling as selection.
                            tab.selectTab(tab.getTabAt(0))


                        }


                    }
                    else -> Toast.makeText(context, bean.message, Toast.LENGTH_SHORT).show()

                }

            }

            override fun error(error: String) {
                // On error the spinner stops and the views keep whatever content the last
                // successful load put there.
                refresh.isRefreshing = false

            }
        })


    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The object is the View that instantiateItem returned, so the cast holds for pages
        // created by this adapter.
        container.removeView(`object` as View)
    }
}
