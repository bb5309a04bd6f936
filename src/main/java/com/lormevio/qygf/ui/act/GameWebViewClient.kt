package com.lormevio.qygf.ui.act

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.text.TextUtils
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import java.util.Locale

class GameWebViewClient(val activity: GameWebActivity) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        Log.d("GameWebActivityTAG", "onPageFinished url : $url")
        activity.hideLoading()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        Log.d("GameWebActivityTAG", "onPageStarted url : $url")
    }

    //处理https请求
    override fun onReceivedSslError(webView: WebView?, handler: SslErrorHandler?, sslError: SslError?) {
        // A null error is logged as an empty JSON object rather than passed to the serializer as
        // null.
        Log.e(
            "GameWebActivityTAG",
            "onReceivedSslError view : $webView  error = ${GsonUtils.toJson(sslError ?: Any())}  handler = $handler"
        )
        // The default WebViewClient handling cancels the request, so a page with a certificate
        // error is not loaded.
        super.onReceivedSslError(webView, handler, sslError)
        activity.hideLoading()
    }

    override fun onReceivedError(
        view: WebView?, request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Log.e(
            "GameWebActivityTAG",
            "onReceivedError view : $view  error = ${GsonUtils.toJson(error ?: Any())}  request = $request"
        )
        super.onReceivedError(view, request, error)
        //加载时出现错误结束加载
        activity.hideLoading()
    }

    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        request?.url?.toString()
        return super.shouldInterceptRequest(view, request)
    }

    //拦截url请求
    override fun shouldOverrideUrlLoading(
        view: WebView?,
        url: String?
    ): Boolean {
        Log.d("GameWebActivityTAG", "shouldOverrideUrlLoading url : $url")
        // Only non-null URLs that are neither http nor https are handled here; ordinary web links
        // skip to the default handling at the end.
        if (url != null && !URLUtil.isNetworkUrl(url)) {
            // Because apply is inline, each return inside it exits shouldOverrideUrlLoading
            // itself; when view is null this block is skipped and the default handling runs.
            view?.apply {
                if (!TextUtils.isEmpty(url)) {
                    try {
                        if (url!!.lowercase(Locale.getDefault()).startsWith("weixin://")
                            || url.lowercase(Locale.getDefault()).startsWith("alipays://")
                        ) {
                            // A missing app only shows a toast, and the link is still consumed so
                            // the WebView does not try to load the scheme.
                            if (url.startsWith("weixin://") && !AppUtils.isPackageInstalled("com.tencent.mm")) {
                                AppUtils.showToast(activity.getString(R.string.tip_install_wechat))
                                return true
                            }
                            if (url.startsWith("alipays://") && !AppUtils.isPackageInstalled("com.eg.android.AlipayGphone")) {
                                AppUtils.showToast(activity.getString(R.string.tip_install_alipay))
                                return true
                            }
                            val intent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(url)
                            ) //自定义跳转，例如支付宝，微信等
                            // If no activity can handle the intent, the exception is caught below
                            // and control reaches the final return true.
                            context.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)

                    }
                }
                // Any other custom scheme is blocked without being opened.
                return true //返回true，表示拦截自定义链接
            }
        }
        return super.shouldOverrideUrlLoading(view, url)
    }
}
