package com.tellerel.core.activities

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tellerel.core.dao.GlobalKeys

open class BrowserActivity : BaseActivity() {
    open fun link() = intent.getStringExtra(GlobalKeys.LINK) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra(GlobalKeys.TITLE) ?: title
        setContentView(WebView(this).apply {
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            loadUrl(link())
        })
    }
}
