package com.tellerel.core.activities

import android.os.Bundle
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.tellerel.core.R
import com.tellerel.core.adapters.GiftListAdapter
import com.tellerel.core.adapters.HomeBottomListAdapter
import com.tellerel.core.beans.Game
import com.tellerel.core.beans.GiftList
import com.tellerel.core.dao.GlobalKeys
import com.tellerel.core.impls.GameImpl
import com.tellerel.core.listeners.ResultListener

/** The page for GlobalKeys.TYPE: 1 all games, 2 gifts; subclasses pick other lists. */
open class BaseFragmentActivity : BaseActivity() {
    open val list = "all"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recyclerview)
        findViewById<SmartRefreshLayout>(R.id.root).setEnableLoadMore(false)
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        fun show(adapter: (Any) -> RecyclerView.Adapter<*>) = object : ResultListener {
            override fun success(bean: Any) {
                recyclerView.adapter = adapter(bean)
            }

            override fun error(error: String) {
                Toast.makeText(this@BaseFragmentActivity, error, Toast.LENGTH_SHORT).show()
            }
        }
        if (intent.getIntExtra(GlobalKeys.TYPE, 1) == 2) {
            GameImpl.giftList(show { GiftListAdapter(ArrayList<MultiItemEntity>(it as List<GiftList>)) })
        } else {
            GameImpl.games(list, show { HomeBottomListAdapter(it as MutableList<Game>) })
        }
    }
}
