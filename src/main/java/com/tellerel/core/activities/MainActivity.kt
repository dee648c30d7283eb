package com.tellerel.core.activities

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.tellerel.core.R
import com.tellerel.core.adapters.HomeTopTabAdapter
import com.tellerel.core.beans.AppConfig
import com.tellerel.core.dao.GlobalKeys
import com.tellerel.core.dao.GlobalVariables
import com.tellerel.core.impls.AppImpl
import com.tellerel.core.listeners.ResultListener
import org.jetbrains.anko.startActivity

class MainActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<View>(R.id.gift).setOnClickListener { startActivity<BaseFragmentActivity>(GlobalKeys.TYPE to 2) }
        findViewById<View>(R.id.update).setOnClickListener { startActivity<UpdateAppActivity>() }
        AppImpl.config(object : ResultListener {
            override fun success(bean: Any) {
                GlobalVariables.config = bean as AppConfig
                val pager = findViewById<ViewPager>(R.id.pager)
                pager.adapter = HomeTopTabAdapter(this@MainActivity, bean.data)
                findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
            }

            override fun error(error: String) {
                Toast.makeText(this@MainActivity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
