/*
 * Passes a WebView's page-load progress into a Compose int state.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableIntState

class WebProgressChromeClient(
    private val progress: MutableIntState
) : WebChromeClient() {
    override fun onProgressChanged(webView: WebView?, newProgress: Int) {
        super.onProgressChanged(webView, newProgress)
        // Writing the state makes any composable that reads it recompose, so a progress bar can
        // track loading from 0 to 100.
        progress.value = newProgress
    }
}
