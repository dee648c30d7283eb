/*
 * Shows the app-update screen. Each pull-to-refresh of the root layout calls AppImpl.updateApp
 * with the installed version code. On success, initUpdate fills the version, version-code and
 * changelog views from the returned UpdateAppBean and arms the start button to download the new
 * APK. initView wires the close button and the refresh, and initData makes the request. The url
 * field carries the APK address from the response to the button's click handler.
 */
package com.tellerel.core.activities

import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Toast
import com.gushenge.atools.util.ASystem
import com.tellerel.core.R
import com.tellerel.core.beans.UpdateAppBean
import com.tellerel.core.impls.AppImpl
import com.tellerel.core.listeners.ResultListener
import com.tellerel.core.old.download.AnimButtonState
import com.lzy.okserver.OkDownload
import kotlinx.android.synthetic.main.activity_updateapp.*
import org.jetbrains.anko.sp

class UpdateAppActivity : BaseActivity() {
    /**
     * Stays empty until a successful response. The start button's click handler reads this field
     * when it is tapped, not when it is bound, so assigning it after initUpdate still takes
     * effect.
     */
    private var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_updateapp)
        initView()
    }

    override fun onResume() {
        super.onResume()
    }

    private fun initView() {
        tvTitle.text = "App更新"
        close.setOnClickListener { finish() }
        start.setTextSize(sp(18))
        root.autoRefresh()
        root.setOnRefreshListener {
            initData()
        }
        root.setEnableLoadMore(false)
    }

    private fun initData() {
        AppImpl.updateApp(ASystem.getAppVersionCode(this), object : ResultListener {
            override fun success(bean: Any) {
                (bean as UpdateAppBean).let {
                    // Removes any download task registered under this APK URL before the button is
                    // bound again.
                    OkDownload.getInstance().removeTask(bean.apk_file_url)
                    initUpdate(bean)
                    url = bean.apk_file_url
                    // Reads url's source value directly from the bean, so it does not depend on
                    // the field assignment just above.
                    AnimButtonState().checkState(bean.apk_file_url, findViewById(R.id.start))
                    root.finishRefresh()
                }
            }

            override fun error(error: String) {
                Toast.makeText(this@UpdateAppActivity, error, Toast.LENGTH_SHORT).show()
                // Both callbacks finish the refresh, so a failed request also closes the refresh
                // indicator.
                root.finishRefresh()
            }

        })
    }

    private fun initUpdate(bean: UpdateAppBean) {
        with(start) {
            setVisibility(View.VISIBLE)
        }
        with(version) {
            text = "${ASystem.getAppVersionName(this@UpdateAppActivity)} -> ${bean.new_version}"
        }

        with(info) {
            text = Html.fromHtml(bean.update_log)
        }


        with(start) {
            setCurrentText("立即更新")

            setOnClickListener {
                AnimButtonState().startDownload(this@UpdateAppActivity, url, bean.new_version, "http://www.app-host.example//static/logo.png", start)
            }
        }
        with(versionCode) {
            text = "${ASystem.getAppVersionCode(this@UpdateAppActivity)} -> ${bean.versionCode}"

        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
