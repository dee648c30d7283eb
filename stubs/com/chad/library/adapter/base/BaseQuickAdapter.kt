// Stand-in for BaseRecyclerViewAdapterHelper 2.x adapters.
package com.chad.library.adapter.base

import android.content.Context
import android.util.SparseIntArray
import android.view.*
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.*

abstract class BaseQuickAdapter<T, K : BaseViewHolder>(private val layoutResId: Int, data: MutableList<T>?) : RecyclerView.Adapter<K>() {
    val data = data ?: ArrayList()
    protected lateinit var mContext: Context
    private var animated = Int.MAX_VALUE

    protected abstract fun convert(helper: K, item: T?)
    protected open fun getLayoutId(viewType: Int) = layoutResId
    override fun getItemCount() = data.size
    override fun onBindViewHolder(holder: K, position: Int) = convert(holder, data[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): K {
        mContext = parent.context
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false)) as K
    }

    // Only SCALEIN turns animation on here, while the library also animates for each of its other
    // load-animation types.
    fun openLoadAnimation(type: Int) { if (type == SCALEIN) animated = -1 }

    override fun onViewAttachedToWindow(holder: K) {
        if (holder.layoutPosition > animated) holder.itemView.run {
            animated = holder.layoutPosition
            scaleX = .5f
            scaleY = .5f
            animate().scaleX(1f).scaleY(1f)
        }
    }

    // This stand-in has no load-more view.
    fun disableLoadMoreIfNotFullPage(recyclerView: RecyclerView) {}

    companion object { const val SCALEIN = 2 }
}

abstract class BaseMultiItemQuickAdapter<T : MultiItemEntity, K : BaseViewHolder>(data: MutableList<T>?) : BaseQuickAdapter<T, K>(0, data) {
    private val layouts = SparseIntArray()

    protected fun addItemType(type: Int, layoutResId: Int) = layouts.put(type, layoutResId)
    override fun getItemViewType(position: Int) = data[position].itemType
    override fun getLayoutId(viewType: Int) = layouts[viewType]

    /**
     * The animate argument is ignored here and ranges are always notified, while the library calls
     * notifyDataSetChanged when it is false.
     */
    fun expand(position: Int, animate: Boolean) = toggle(position, true)
    fun collapse(position: Int, animate: Boolean) = toggle(position, false)

    private fun toggle(position: Int, open: Boolean) {
        val item = data[position] as? IExpandable<*> ?: return
        if (item.isExpanded == open) return
        item.isExpanded = open
        val subs = item.subItems.orEmpty() as List<T>
        val at = position + 1
        if (open) data.addAll(at, subs) else data.subList(at, at + subs.size).clear()
        if (open) notifyItemRangeInserted(at, subs.size) else notifyItemRangeRemoved(at, subs.size)
    }
}

open class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)
    fun setText(id: Int, text: CharSequence?) = apply { getView<TextView>(id).text = text }
    fun setBackgroundRes(id: Int, res: Int) = apply { getView<View>(id).setBackgroundResource(res) }
    fun setOnClickListener(id: Int, l: View.OnClickListener) = apply { getView<View>(id).setOnClickListener(l) }
}
