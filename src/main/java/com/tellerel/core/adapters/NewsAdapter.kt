package com.tellerel.core.adapters

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.TextView
import com.tellerel.core.beans.News

/** One headline a row, each row [height] px high, or as high as its text while the list has no height yet. */
class NewsAdapter(val context: Context, val news: List<News>, val height: Int) : BaseAdapter() {
    override fun getCount() = news.size

    override fun getItem(position: Int) = news[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view = convertView as TextView? ?: TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            layoutParams = AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (height > 0) height else ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        view.text = news[position].title
        return view
    }
}
