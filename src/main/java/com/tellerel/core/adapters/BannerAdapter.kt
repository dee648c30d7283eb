package com.tellerel.core.adapters

import android.view.View
import com.tellerel.core.R
import com.tellerel.core.beans.Banner
import com.zhpan.bannerview.BaseBannerAdapter

class BannerAdapter : BaseBannerAdapter<Banner, BannerViewHolder>() {
    override fun getLayoutId(viewType: Int) = R.layout.banner_item

    override fun createViewHolder(itemView: View, viewType: Int) = BannerViewHolder(itemView)
}
