/*
 * WebViewClient that logs requests, shows the activity's progress bar while a page loads and hides
 * it on finish or error. On finish it loads the cached login info into SessionManager if it is
 * absent. Only for pages on the same origin as the first history entry, it also passes that info
 * as JSON to the page's receivePnsTokenNativeToWeb function.
 */
package com.lormevio.qygf.ui.act

import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lormevio.qygf.basic.WebResultCallback
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.SessionManager

class OnlineServiceWebClient(private val activity: OnlineServiceWebActivity) : WebViewClient() {

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        Log.d("OnlineServiceWebActivity", "shouldInterceptRequest url : ${request?.url}")
        return super.shouldInterceptRequest(view, request)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d("OnlineServiceWebActivity", "onPageStarted url : $url")
        val binding = activity.mViewBind
        binding.progressBar.show()
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        super.onReceivedError(view, request, error)
        val binding = activity.mViewBind
        binding.progressBar.hide()
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        val binding = activity.mViewBind
        binding.progressBar.hide()

        // Restore the cached login info from preferences when it is not loaded yet
        if (SessionManager.loginInfo == null) {
            val savedLogin = PrefsManager.getInstance().getString("params_login")
            if (savedLogin != null) {
                SessionManager.loginInfo = GsonUtils.fromJson(savedLogin, LoginInfo::class.java)
            }
        }
        if (view == null || !isInitialOrigin(view, url)) {
            return
        }
        val loginInfo = SessionManager.loginInfo
        // With no login info, the empty string is serialized instead, and the JSON goes inside
        // single quotes in the script.
        val loginInfoString = GsonUtils.toJson2(loginInfo ?: "")
        view.evaluateJavascript(
            "javascript:receivePnsTokenNativeToWeb('${loginInfoString}')",
            WebResultCallback(1)
        )
    }

    private fun isInitialOrigin(view: WebView, url: String?): Boolean {
        if (url == null) return false
        val history = view.copyBackForwardList()
        if (history.size <= 0) return false
        val firstUrl = history.getItemAtIndex(0)?.url ?: return false
        val current = Uri.parse(url)
        val initial = Uri.parse(firstUrl)
        return current.host != null &&
            current.scheme == initial.scheme &&
            current.host == initial.host &&
            current.port == initial.port
    }
}
