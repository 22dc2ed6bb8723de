/*
 * Wraps an HTML fragment in a page that links the app's bundled mobile stylesheet and stretches
 * every image to full width, then loads it with JavaScript and DOM storage enabled.
 */
package com.prirevan.fssnews.extensions

import android.webkit.WebView

fun WebView.loadContent(content: String) {

    isScrollContainer = false
    settings.domStorageEnabled = true
    settings.javaScriptEnabled = true


    val strHTML =
        "<HTML><HEAD>" +
                "<LINK href=\"file:///android_asset/mobile-style.css\" type=\"text/css\" rel=\"stylesheet\"/> " +
                "<STYLE>img{ width: 100%; }</STYLE></HEAD><body>$content</body></HTML>"

    loadDataWithBaseURL("https://news.example", strHTML, "text/html", "UTF-8", null)

}
