package com.lormevio.qygf.basic

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.databinding.ActivityBasicWebBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PayUrlUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.helper.SessionManager
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 网页界面
 */
open class BasicWebActivity : BasicTitleVBActivity<ActivityBasicWebBinding>() {
    var phoneNumber = ""
    var receivedSslDialog: Dialog? = null

    companion object {
        const val TAG = "BasicWebAct"
        /**
         * Puts the title and url extras that getWebTitle and getWebUrl read back. A context that
         * is not an Activity has no task to start into, so FLAG_ACTIVITY_NEW_TASK is added for it.
         */
        fun launch(context: Context, title: String, url: String?){
            val intent = Intent(context, BasicWebActivity::class.java)
            intent.apply {
                putExtra("title", title)
                putExtra("url", url)
            }
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Called once from initView while the WebView is set up; PayWebActivity overrides it to
     * replace the whole link-handling client.
     */
    open fun getWebClient(): WebViewClient {
        return BasicWebClient()
    }

    /**
     * Never returns null: a missing or empty url extra gives an empty string, so loadUrl and the
     * host check in isOnOpenedHost always get a String.
     */
    private fun getUrl(): String {
        val url = getWebUrl()
        if (!url.isNullOrEmpty()) {
            Log.d(TAG, "url : $url")
            return url
        }
        return ""
    }

    /** Whether [url] is on the host this screen was opened with, the only pages the login token goes to. */
    protected fun isOnOpenedHost(url: String?): Boolean {
        // The hosts are compared ignoring case. A url with no host, such as about:blank, gives
        // false, and so does any page when the opened URL has no host.
        val pageHost = url?.let { Uri.parse(it).host }
        return pageHost != null && pageHost.equals(Uri.parse(getUrl()).host, true)
    }

    /**
     * Prefers the title extra and falls back to name. When both are empty it returns null or
     * empty, and onContentInit then turns the title bar off.
     */
    private fun getWebTitle(): String? {
        var url = intent.getStringExtra("title")
        if (url.isNullOrEmpty()) {
            url = intent.getStringExtra("name")
        }
        return url
    }

    private fun getWebUrl(): String? {
        var url = intent.getStringExtra("url")
        if (url.isNullOrEmpty()) {
            url = intent.getStringExtra("url")
        }
        return url
    }

    /**
     * A plain substring match on the two store pay paths; BasicWebClient uses it to open those
     * links in PayWebActivity instead of loading them here.
     */
    private fun String.isPayUrl(): Boolean {
        return contains("store/weixin-pay") || contains("store/alipay")
    }

    /**
     * True when the text holds platformapi/startapp, or holds platformapi and startapp anywhere
     * apart.
     */
    fun parseScheme(url: String): Boolean {
        return (url.contains("platformapi/startapp")
                || (url.contains("platformapi") && url.contains("startapp")))
    }

    open fun isAppLaunchUrl(url: String): Boolean {
        return if (TextUtils.isEmpty(url)) {
            false
        } else {
            val s = url.lowercase(Locale.getDefault())
            if (s.startsWith("weixin://")) {
                return true
            } else {
                return false
            }
        }
    }

    /**
     * Returns false when startActivity throws, for example ActivityNotFoundException when no app
     * handles the scheme.
     */
    open fun launchApp(webView: WebView, url: String): Boolean {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webView.context.startActivity(intent)
        } catch (e: Exception) {
            return false
        }

        return true
    }


    override fun onBackPressed() {
        // Looks back through history from one step behind, skipping entries that are not
        // http/https or that PayUrlUtils.isPayUrl matches, and jumps straight to the first entry
        // that passes. Example: with history [list, pay, result] and result current, step -1 (pay)
        // is skipped and goBackOrForward(-2) returns to list. If no entry passes, the default back
        // handling runs.
        val webBackForwardList = mViewBind.webView.copyBackForwardList()
        var index = -1
        while (mViewBind.webView.canGoBackOrForward(index)) {
            // currentIndex plus the negative step gives the absolute history position;
            // canGoBackOrForward has already checked that this position exists.
            val webHistoryItem = webBackForwardList.getItemAtIndex(webBackForwardList.currentIndex + index)
            val finalUrl = webHistoryItem.url
            if (URLUtil.isNetworkUrl(finalUrl) && !PayUrlUtils.isPayUrl(finalUrl)) {
                mViewBind.webView.goBackOrForward(index)
                return
            }
            index--
        }
        super.onBackPressed()
    }

    /**
     * The default client, installed through getWebClient. It shows the progress bar and decides
     * per navigation whether the WebView loads the link itself.
     */
    inner class BasicWebClient : WebViewClient() {
        @SuppressLint("LongLogTag")
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Log.d(TAG, "onPageStarted url : $url")
            // The bar shown here is hidden again by onPageFinished, onReceivedError or the
            // progress callback reaching 100.
            mViewBind.progressBar.show()
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            Log.d(TAG, "shouldOverrideUrlLoading url : $url")
            url?.let {
                val activity = this@BasicWebActivity
                // Only links that are not http/https and that isAppLaunchUrl accepts leave the
                // WebView. The screen closes only if the app opens, but the load is swallowed
                // either way by returning true.
                if (!URLUtil.isNetworkUrl(it) && activity.isAppLaunchUrl(it) && view != null) {
                    if (activity.launchApp(view, it)) {
                        activity.finish()
                    }
                    return true
                }

                // Pay links open in a new PayWebActivity with an empty title and are never loaded
                // in this WebView.
                if (it.isPayUrl()) {
                    PayWebActivity.launch(activity, "", url)
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
            Log.d(TAG, "shouldInterceptRequest url : ${request?.url}")
            var path = request?.url.toString()
            request?.requestHeaders?.let {
                for (header in it) {
                }
            }

            return super.shouldInterceptRequest(view, request)
        }

        override fun onReceivedError(view: WebView?, request: WebResourceRequest?, e: WebResourceError?) {
            super.onReceivedError(view, request, e)
            // A failed load hides the bar so it does not stay on screen over an error page.
            mViewBind.progressBar.hide()
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, e: SslError?) {
            super.onReceivedSslError(view, handler, e)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            mViewBind.progressBar.hide()
            // The login token is sent only to pages on the host this screen was opened with; pages
            // on other hosts get nothing.
            if (!isOnOpenedHost(url)) return
            val json = GsonUtils.gson
            // When the in-memory session is empty, it is filled from the params_login JSON in
            // preferences before the token is sent.
            if (SessionManager.loginInfo == null) {
                val jsonString = PrefsManager.getInstance().getString("params_login")
                if (jsonString !== null) {
                    SessionManager.loginInfo = GsonUtils.fromJson(jsonString, LoginInfo::class.java)
                }
            }
            // Without login info, the empty string is serialized instead, so the page function is
            // still called.
            var tokenInfo = GsonUtils.toJson2(SessionManager.loginInfo ?: "")
            // The JSON is passed to the page function as one single-quoted string argument; the
            // script's result is ignored.
            view?.evaluateJavascript("javascript:receivePnsTokenNativeToWeb('$tokenInfo')") { }

        }
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        // initView must run before loadUrl so the client, settings and script bridge are in place
        // for the first page.
        initView()
        val webTitle = getWebTitle()
        if (!webTitle.isNullOrEmpty()) {
            statusBarMode(false)
            title(webTitle)
        } else {
            // With no title, the title bar is turned off and the status bar is set to white, with
            // AppUtils' light status bar style.
            AppUtils.setStatusBarColor(this, resources.getColor(R.color.white))
            AppUtils.setLightStatusBar(this)
            titleEnable(false)
        }

        mViewBind.webView.loadUrl(getUrl())
    }

    inner class WebToNativeBridge {
        /**
         * 保存图片至本地
         */
        @JavascriptInterface
        fun savePictureWebToNative(url: String?) {
            // Downloads the image on Dispatchers.IO inside a dialog scope and adds it to
            // MediaStore images, with the app name plus 保存图片 as title and description. Any
            // exception, including a failed download, shows the failure toast instead.
            if (url.isNullOrEmpty()) return
            runOnUiThread {
                this@BasicWebActivity.scopeDialog(dispatcher = Dispatchers.IO) {
                    try {
                        val connection = URL(url).openConnection()
                        val bitmap = try {
                            connection.getInputStream().use { stream -> BitmapFactory.decodeStream(stream) }
                        } finally {
                            (connection as? HttpURLConnection)?.disconnect()
                        }
                        MediaStore.Images.Media.insertImage(
                            contentResolver, bitmap, "${getString(com.lormevio.qygf.R.string.app_name)}保存图片",
                            "${getString(com.lormevio.qygf.R.string.app_name)}保存图片"
                        )
                        // The scope runs on IO, so each toast switches to Main first.
                        withContext(Dispatchers.Main) {
                            AppUtils.showToast("图片已保存至您的相册")
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            AppUtils.showToast("图片保存相册失败,请截屏保存")
                        }
                    }
                }
            }
        }

        /**
         * 关闭web页面
         */
        @JavascriptInterface
        fun closeWebPage() {
            finish()
        }

        @JavascriptInterface
        fun postMessage() {
            Toast.makeText(this@BasicWebActivity, "postMessage", Toast.LENGTH_SHORT).show()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initView() {
        // Pull-to-refresh and load-more on the page container are turned off, so drag gestures go
        // only to the WebView.
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.setEnableRefresh(false)
        mViewBind.webView.apply {
            settings.apply {
                // 启用js功能
                javaScriptEnabled = true
                // 启用js弹窗
                javaScriptCanOpenWindowsAutomatically = true
                //支持变焦.
                setSupportZoom(true)
                //设置内置的缩放控件.
                builtInZoomControls = true
                //隐藏原生的缩放控件
                displayZoomControls = false

                databaseEnabled = true

                saveFormData = true
                domStorageEnabled = true
                //启用地理定位
                setGeolocationEnabled(true)
                // A wide viewport with overview mode lays pages out at their viewport width and
                // opens them zoomed out to fit the screen.
                useWideViewPort = true
                loadWithOverviewMode = true
            }
            isHorizontalScrollBarEnabled = false
            isScrollbarFadingEnabled = true
            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            overScrollMode = View.OVER_SCROLL_NEVER
            // Because getWebClient is open, a subclass can swap the link handling here without
            // changing the rest of the setup.
            webViewClient = getWebClient()

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // The bar is hidden at 100 and otherwise shown again if it is gone, so a later
                    // navigation brings it back after a finished page hid it.
                    if (newProgress >= 100) {
                        mViewBind.progressBar.hide()
                    } else {
                        if (mViewBind.progressBar.visibility == View.GONE) {
                            mViewBind.progressBar.show()
                        }
                        mViewBind.progressBar.progress = newProgress
                    }
                    super.onProgressChanged(view, newProgress)
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            }
            addJavascriptInterface(WebToNativeBridge(), "WebToNativeInterface")
        }
    }
}
