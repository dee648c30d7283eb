package com.tellerel.core.adapters

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tellerel.core.R
import com.tellerel.core.beans.Game
import com.tellerel.core.utils.loadImage
import com.tellerel.core.utils.startGameDetailActivity

class HomeTopGameAdapter(val context: Context, games: List<Game>) :
    BaseQuickAdapter<Game, BaseViewHolder>(R.layout.home_top_game_item, games.toMutableList()) {
    override fun convert(helper: BaseViewHolder, item: Game?) {
        helper.setText(R.id.name, item?.name)
        loadImage(helper.getView(R.id.image), item?.icon, 20)
        helper.itemView.setOnClickListener { context.startGameDetailActivity(item?.gid) }
    }
}
