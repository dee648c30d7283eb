/*
 * Binds each Game into one of four row layouts, chosen by the item's type value as the multi-item
 * base adapter requires: a game row, a notice row, an ad row and a row of three function
 * shortcuts. The constructor registers each type number with its layout. convert then switches on
 * the holder's view type to fill that layout and attach click handlers. Most handlers open a
 * screen with the game's gid, and some first check the login state.
 */
package com.tellerel.core.adapters

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.gushenge.atools.ui.ArcButton
import com.tellerel.core.R
import com.tellerel.core.activities.BaseFragmentActivity
import com.tellerel.core.activities.H5Activity
import com.tellerel.core.activities.LoginActivity
import com.tellerel.core.activities.RankActivity
import com.tellerel.core.activities.ServerActivity
import com.tellerel.core.beans.Game
import com.tellerel.core.dao.GlobalKeys
import com.tellerel.core.utils.checkLogin
import com.tellerel.core.utils.isLogin
import com.tellerel.core.utils.startGameDetailActivity

import org.jetbrains.anko.startActivity

class HomeBottomListAdapter(data: MutableList<Game>) :
    BaseMultiItemQuickAdapter<Game, BaseViewHolder>(data) {
    init {

        // These numbers must match the type values the Game items report, or the rows will not
        // bind to these layouts.
        addItemType(0, R.layout.frag_home_game_item)
        addItemType(1, R.layout.frag_home_notice_item)
        addItemType(2, R.layout.frag_home_game_ad)
        addItemType(3, R.layout.frag_home_game_function)

    }

    /**
     * The item is nullable, so most reads use safe calls and a null item leaves many fields blank.
     */
    override fun convert(helper: BaseViewHolder, item: Game?) {
        when (helper.itemViewType) {
            0 -> {
                val root = helper.getView<RelativeLayout>(R.id.root)
                val bq = helper.getView<RecyclerView>(R.id.bq)
                val desc = helper.getView<TextView>(R.id.desc)
                val start = helper.getView<Button>(R.id.start)
                val discount = helper.getView<ArcButton>(R.id.btDiscount)
                helper.setText(R.id.name, item?.name)
                    .setText(R.id.desc, item?.summary)
                    .setBackgroundRes(R.id.start, R.drawable.button_bg)

                // A missing icon is loaded as an empty string rather than null.
                Glide.with(mContext).load(item?.icon ?: "").into(helper.getView(R.id.image))
                root.setOnClickListener { mContext.startGameDetailActivity(item?.gid.toString()) }


                // A non-empty tag list replaces the summary text, and an empty or null list shows
                // the summary instead, so exactly one of the two is visible.
                if (item?.biaoqian==null||item.biaoqian.isEmpty()) {
                    bq.visibility = View.GONE
                    desc.visibility = View.VISIBLE
                } else {
                    bq.visibility = View.VISIBLE
                    desc.visibility = View.GONE
                    // The layout manager and adapter are set again on every bind because a
                    // recycled holder may still carry the previous item's tags.
                    bq.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    bq.adapter = BqAdapter(R.layout.bq_item, item.biaoqian)
                }
                // This is an exact string match. Any other value, null included, shows the badge
                // with that value as its text.
                if("10折"==item?.zhekou){
                    discount.visibility = View.GONE
                }else{
                    discount.visibility = View.VISIBLE
                    discount.text=item?.zhekou
                }
                // system_type picks both the label format and the start button's action. Values
                // other than 1 or 2 set neither, so a recycled holder keeps its earlier text and
                // listener.
                when (item?.system_type) {
                    1 -> {
                        // For example, size 35, type "RPG" and number 1200 give "35M | RPG
                        // 1200次下载".
                        helper.setText(
                            R.id.type,
                            "${item!!.size}M | ${item!!.type}  ${item!!.number}次下载"
                        )
                            .setText(R.id.start, "查看")
                        start.setOnClickListener {
                            // A logged-in user goes to the detail screen, and anyone else is sent
                            // to LoginActivity.
                            if (isLogin()) {
                                mContext.startGameDetailActivity(item!!.gid.toString())
                            } else {
                                mContext.startActivity<LoginActivity>()
                            }
                        }
                    }
                    2 -> {
                        helper.setText(R.id.type, "${item!!.number}人玩过 | ${item!!.type}")
                            .setText(R.id.start, "打开")
                        start.setOnClickListener {
                            if (checkLogin()) {
                                // The receiving activity must read the game id from the "gid"
                                // extra key.
                                val intent = Intent(mContext, H5Activity::class.java)
                                intent.putExtra("gid", item?.gid)
                                mContext.startActivity(intent)
                            } else {
                                mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                            }
                        }
                    }
                }


            }
            // A notice row binds text fields only. type2 shows one label for system_type 1 and the
            // other for any other value, including null.
            1 -> {
                val state = helper.getView<ArcButton>(R.id.state)
                helper.setText(R.id.state, item?.shangjia)
                    .setText(R.id.name, item?.name)
                    .setText(R.id.type, item?.type)
                    .setText(R.id.time, item?.shoufa)
                    .setText(R.id.type2,
                        if (item?.system_type == 1) "网络游戏" else "H5游戏"
                    )
                Glide.with(mContext).load(item?.icon)
                    .into(helper.getView(R.id.image))

                // Only the exact text "已上线" gets the bg_ae background, and every other state uses
                // colorPrimary.
                if (item?.shangjia == "已上线") state.setBackgroundColor(mContext.resources.getColor(
                    R.color.bg_ae
                ))
                else state.setBackgroundColor(mContext.resources.getColor(
                    R.color.colorPrimary
                ))
                state.setTextColor(Color.WHITE)
            }
            2 -> {

                // Ad rows load image rather than icon and pass gid to the detail screen without
                // converting it to a string.
                Glide.with(mContext).load(item?.image).into(helper.getView(R.id.image))
                helper.setText(R.id.type, item?.type)
                    .setText(R.id.text, item?.name)

                helper.getView<LinearLayout>(R.id.root).setOnClickListener {
                    mContext.startGameDetailActivity(item?.gid)
                }
            }
            // These shortcuts ignore the item. fun1 opens BaseFragmentActivity with
            // GlobalKeys.TYPE set to 1.
            3->{
                helper.getView<ImageView>(R.id.fun1).setOnClickListener {
                    mContext.startActivity<BaseFragmentActivity>(GlobalKeys.TYPE to 1)
                }
                helper.getView<ImageView>(R.id.fun2).setOnClickListener {
                    mContext.startActivity<ServerActivity>()
                }
                helper.getView<ImageView>(R.id.fun3).setOnClickListener {
                    mContext.startActivity<RankActivity>()
                }
            }
        }
    }
}
