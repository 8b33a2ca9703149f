/*
 * Builds a bare WebView in code and starts loading the page as soon as the view is made.
 */
package com.galroro.tesla.proxy.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Shows the page at [pageUrl] in a WebView.
 */
class CommonWebViewFragment(private val pageUrl: String = "") : CommonFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        WebView(inflater.context).apply {
            // A plain WebViewClient makes links load inside this view instead of being handed to
            // another app.
            webViewClient = WebViewClient()
            loadUrl(pageUrl)
        }
}
