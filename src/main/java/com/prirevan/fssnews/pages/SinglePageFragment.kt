/*
 * Shows one Page in a WebView, loading the url from the Page that newInstance parcels into the
 * arguments. JavaScript is enabled, and a custom WebViewClient is installed before the first
 * loadUrl so that navigations go through it from the start. The url is captured once, so every
 * navigation the client intercepts leads back to that same address.
 */
package com.prirevan.fssnews.pages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.prirevan.fssnews.BaseFragment
import com.prirevan.fssnews.R
import com.prirevan.fssnews.data.Page

class SinglePageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater.inflate(
          R.layout.single_page_fragment,
          container,
          false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A Page is required under PAGE_EXTRA. If the arguments or the key are missing, the cast
        // to the non-null Page throws.
        val page = arguments?.get(PAGE_EXTRA) as Page
        val url = page.url

        requireView().findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true

        requireView().findViewById<WebView>(R.id.webView).webViewClient = object : WebViewClient() {
            // Every navigation reloads the page's own URL inside the WebView
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                view?.loadUrl(url)
                // Returning true tells the WebView this request is handled here, so it does not go
                // on to load the requested URL itself.
                return true
            }
        }

        requireView().findViewById<WebView>(R.id.webView).loadUrl(url)
    }

    companion object {

        const val PAGE_EXTRA = "PAGE_EXTRA"

        fun newInstance(page: Page): SinglePageFragment =
            SinglePageFragment().apply {
                val args = Bundle()
                // putParcelable needs Page to be Parcelable. It is read back in onViewCreated with
                // the same key.
                args.putParcelable(PAGE_EXTRA, page)
                arguments = args
            }

    }
}
