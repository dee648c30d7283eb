package com.tellerel.core.adapters

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R

class BqAdapter(layoutResId: Int, tags: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, tags.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: String?) {
        helper.setText(R.id.text, item)
    }
}
