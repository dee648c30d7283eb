package com.tellerel.core.activities

import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import com.tellerel.core.R
import com.tellerel.core.beans.Game
import com.tellerel.core.impls.GameImpl
import com.tellerel.core.listeners.ResultListener
import com.tellerel.core.old.download.AnimButtonState
import com.tellerel.core.uis.AnimDownloadProgressButton
import com.tellerel.core.utils.loadImage

class GameDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_game_detail)
        val start = findViewById<AnimDownloadProgressButton>(R.id.start)
        GameImpl.game(intent.getStringExtra("gid"), object : ResultListener {
            override fun success(bean: Any) {
                bean as Game
                loadImage(findViewById(R.id.image), bean.icon, 20)
                findViewById<TextView>(R.id.name).text = bean.name
                findViewById<TextView>(R.id.desc).text = bean.summary
                AnimButtonState().checkState(bean.down_url, start)
                start.setOnClickListener {
                    AnimButtonState().startDownload(this@GameDetailActivity, bean.down_url, bean.name, bean.icon, start)
                }
            }

            override fun error(error: String) {
                Toast.makeText(this@GameDetailActivity, error, Toast.LENGTH_SHORT).show()
            }
        })
    }
}
