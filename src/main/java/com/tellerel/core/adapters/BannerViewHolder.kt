/*
 * Binds one Banner page of the banner view by loading data.image into the RoundedImageView with id
 * image through loadImage, passing 20.
 */
package com.tellerel.core.adapters

import android.view.View
import com.tellerel.core.R
import com.tellerel.core.beans.Banner
import com.tellerel.core.utils.loadImage
import com.makeramen.roundedimageview.RoundedImageView
import com.zhpan.bannerview.BaseViewHolder

class BannerViewHolder :BaseViewHolder<Banner> {
    override fun bindData(data: Banner, position: Int, pageSize: Int) {
        loadImage(findView<RoundedImageView>(R.id.image),data.image,20)
    }

    constructor(itemView: View):super(itemView)
}
