/*
 * Watches the page titles that a game web view reports and switches the activity's state layout to
 * its error view when a title looks like an error page.
 */
package com.lormevio.qygf.ui.act

import android.util.Log
import android.webkit.WebChromeClient
import android.webkit.WebView

class GameWebChromeClient(val activity: GameWebActivity) : WebChromeClient() {

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
        title?.let {
            Log.e("GameWebActivityTAG", "onReceivedTitle view : $view   title = $title")

            // The match is a case-sensitive substring test, so "Error 404" and "HTTP 500" both
            // show the error view, but "error" alone does not.
            if (title.contains("404") || title.contains("500") || title.contains("Error") || title.contains("找不到网页") || title.contains(
                    "网页无法打开"
                )
            ) {
                with(activity) {
                    mViewBind.state.showError()
                }
            }
        }
    }
}
