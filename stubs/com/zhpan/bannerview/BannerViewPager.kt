// Stand-in for zhpan BannerViewPager.
package com.zhpan.bannerview

import android.content.Context
import android.os.*
import android.util.AttributeSet
import android.view.*
import android.widget.FrameLayout
import androidx.viewpager.widget.*

abstract class BaseViewHolder<T>(val itemView: View) {
    fun <V : View> findView(id: Int): V = itemView.findViewById(id)
    abstract fun bindData(data: T, position: Int, pageSize: Int)
}

abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> {
    abstract fun getLayoutId(viewType: Int): Int
    abstract fun createViewHolder(itemView: View, viewType: Int): VH
}

class BannerViewPager<T, VH : BaseViewHolder<T>> @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    fun interface OnPageClickListener { fun onPageClick(position: Int) }

    val viewPager = ViewPager(context).also { addView(it) }
    private var interval = 3000L
    private var adapter: BaseBannerAdapter<T, VH>? = null
    private var onClick: OnPageClickListener? = null
    private val ticker: Handler = Handler(Looper.getMainLooper()) {
        val n = viewPager.adapter!!.count
        // Reaching the last page jumps back to the first, while the library loops around without
        // end by default.
        if (n > 1) viewPager.currentItem = (viewPager.currentItem + 1) % n
        ticker.sendEmptyMessageDelayed(0, interval)
    }

    fun setPageMargin(px: Int) = apply { viewPager.pageMargin = px }
    fun setRevealWidth(px: Int) = apply { viewPager.setPadding(px, 0, px, 0); viewPager.clipToPadding = false }
    fun setIndicatorSlideMode(mode: Int) = this // no indicator here
    fun setInterval(ms: Int) = apply { interval = ms.toLong() }
    fun setAdapter(a: BaseBannerAdapter<T, VH>) = apply { adapter = a }
    fun setOnPageClickListener(l: OnPageClickListener) = apply { onClick = l }
    fun removeDefaultPageTransformer() = viewPager.setPageTransformer(false, null)

    fun create(data: List<T>) {
        val a = adapter!!
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount() = data.size
            override fun isViewFromObject(view: View, obj: Any) = view === obj
            override fun destroyItem(parent: ViewGroup, i: Int, obj: Any) = parent.removeView(obj as View)
            override fun instantiateItem(parent: ViewGroup, i: Int) = View.inflate(context, a.getLayoutId(0), null).also {
                a.createViewHolder(it, 0).bindData(data[i], i, data.size)
                it.setOnClickListener { onClick?.onPageClick(i) }
                parent.addView(it)
            }
        }
        ticker.removeMessages(0)
        ticker.sendEmptyMessageDelayed(0, interval)
    }

    /**
     * Nothing restarts the ticker when the view is attached again, while the library starts its
     * loop again on attach.
     */
    override fun onDetachedFromWindow() { ticker.removeMessages(0); super.onDetachedFromWindow() }
}
