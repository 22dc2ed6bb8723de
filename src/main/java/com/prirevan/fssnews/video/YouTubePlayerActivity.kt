/*
 * Shows a WebView under a toolbar whose title is blank and whose up arrow uses ico_back, and loads
 * the embed page built from the id passed in the intent.
 */
package com.prirevan.fssnews.video

import android.os.Bundle
import android.webkit.WebView

import com.prirevan.fssnews.BaseActivity
import com.prirevan.fssnews.R

/**
 * Plays the YouTube video whose id VideoFragment passes as "VIDEO_ID", in its embed page.
 */
class YouTubePlayerActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.web_activity)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = ""
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ico_back)
        findViewById<WebView>(R.id.webView).apply {
            // JavaScript is enabled before loadUrl, so the embed page runs with it from the first
            // load.
            settings.javaScriptEnabled = true
            loadUrl("https://www.youtube.com/embed/" + intent.getStringExtra("VIDEO_ID"))
        }
    }
}
