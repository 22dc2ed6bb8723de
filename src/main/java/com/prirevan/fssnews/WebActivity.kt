/*
 * Shows a single web page, named by a URL in the launching intent, in a WebView with JavaScript
 * enabled, under a toolbar that has only a back arrow and an empty title.
 */
package com.prirevan.fssnews

import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class WebActivity : BaseActivity(){
    companion object{
        /**
         * Intent extra key under which callers put the page URL; getStringExtra returns null when
         * it is absent.
         */
        const val WEB_PAGE_URL_EXTRA = "WEB_PAGE_URL_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)
        setToolbar()
        val url = intent.getStringExtra(WEB_PAGE_URL_EXTRA)
        findViewById<WebView>(R.id.webView).apply {
            settings.javaScriptEnabled = true
            // Any navigation inside the page reloads the originally requested URL; a server
            // redirect is followed, or it would reload the URL that redirects again.
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    if (request?.isRedirect == true) return false
                    view?.loadUrl(url)
                    return true
                }
            }
        }
        // The first load happens after the client is set, so the client's override applies to
        // navigations started from this page.
        findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    private fun setToolbar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        // An empty title keeps the toolbar text blank while the up arrow stays visible.
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ico_back)
    }
}
