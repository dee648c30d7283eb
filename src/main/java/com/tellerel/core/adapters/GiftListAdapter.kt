/*
 * Renders a two-level expandable gift list. Type 0 rows are GiftList games that show an icon, a
 * tag strip or description, and a pack count; tapping one expands or collapses its child rows.
 * Type 1 rows are GiftList.X packs whose button fetches a code through GameImpl.getGift and offers
 * to copy it. Each game's state flag mirrors its expansion, so the arrow's rotation is restored on
 * rebind. Each item's type must match the class convert casts it to, or the cast throws.
 */
package com.tellerel.core.adapters

import android.animation.ObjectAnimator
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tellerel.core.R
import com.tellerel.core.beans.GiftList
import com.tellerel.core.impls.GameImpl
import com.tellerel.core.listeners.ResultListener
import com.tellerel.core.utils.alert
import com.tellerel.core.utils.startLogin

class GiftListAdapter(beans: ArrayList<MultiItemEntity>) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(beans) {
    init {

        // Type numbers here must match the when branches in convert: 0 is cast to GiftList and 1
        // to GiftList.X.
        addItemType(0, R.layout.gift_item_1)
        addItemType(1, R.layout.gift_item_2)


    }

    override fun convert(helper: BaseViewHolder, item: MultiItemEntity?) {
        item?.let {
            when (helper.itemViewType) {
                0 -> {
                    val mItem = item as GiftList
                    val bq = helper.getView<RecyclerView>(R.id.bq)
                    val desc = helper.getView<TextView>(R.id.desc)
                    val start = helper.getView<ImageView>(R.id.start)
                    Glide.with(mContext).load(mItem.icon).into(helper.getView(R.id.image))
                    // A non-empty biaoqian list swaps the desc text for a horizontal BqAdapter
                    // strip. Both branches set both visibilities because a recycled holder may
                    // still show the other case.
                    if (mItem.biaoqian.isNotEmpty()) {
                        bq.visibility = View.VISIBLE
                        desc.visibility = View.GONE
                        bq.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        bq.adapter = BqAdapter(R.layout.bq_item, mItem.biaoqian)
                    } else {
                        bq.visibility = View.GONE
                        desc.visibility = View.VISIBLE
                    }

                    helper.setText(R.id.type, "该游戏礼包有${mItem.lb_num}个")
                            .setText(R.id.name, mItem.name)
                    helper.itemView.setOnClickListener {

                        // A game with no packs has nothing to expand, so the tap only shows a
                        // toast.
                        if (mItem.list.isEmpty()) {
                            Toast.makeText(mContext, "该游戏没有礼包", Toast.LENGTH_SHORT).show()
                            return@setOnClickListener
                        }
                        // Position is read at tap time because expanding or collapsing earlier
                        // groups shifts later positions.
                        val pos = helper.adapterPosition
                        // isExpanded decides the action and state records the result for the
                        // arrow. For example, a collapsed game expands, state becomes true, and
                        // the arrow turns to -180 degrees.
                        if (mItem.isExpanded) {
                            collapse(pos, true)
                            mItem.state = false
                            ObjectAnimator.ofFloat(start, "rotation", 0f).setDuration(500).start()
                        } else {
                            expand(pos, true)
                            mItem.state = true

                            ObjectAnimator.ofFloat(start, "rotation", -180f).setDuration(500).start()
                        }
                    }
                    // On every bind the arrow animates to the angle stored in state, so a recycled
                    // holder does not keep another row's rotation.
                    if (mItem.state) {
                        ObjectAnimator.ofFloat(start, "rotation", -180f).setDuration(500).start()
                    } else {
                        ObjectAnimator.ofFloat(start, "rotation", 0f).setDuration(500).start()
                    }
                }
                1 -> {
                    val mItem = item as GiftList.X
                    helper.setText(R.id.tvType, mItem.cardname)
                            .setText(R.id.tvDesc, "礼包简介: ${mItem.content}")
                            .setOnClickListener(R.id.btGet) {
                                // The gift request is sent only when startLogin returns true for
                                // this context.
                                if (startLogin(mContext)) {
                                    GameImpl.getGift(mItem.id, object : ResultListener {
                                        override fun success(bean: Any) {
                                            // A successful response is treated as the code string;
                                            // any other type throws here.
                                            bean as String
                                            mContext.alert("礼包码", bean, "复制", null) {
                                                // Inside success, the code goes onto the system
                                                // clipboard as plain text and a toast confirms the
                                                // copy.
                                                success {
                                                    (mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                                                            ClipData.newPlainText("data", bean)
                                                    )
                                                    Toast.makeText(mContext, "礼包码已复制,请进入游戏使用", Toast.LENGTH_SHORT).show()
                                                }
                                            }
                                        }

                                        override fun error(error: String) {
                                            Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show()
                                        }

                                    })

                                }
                            }
                }
            }
        }
    }
}
