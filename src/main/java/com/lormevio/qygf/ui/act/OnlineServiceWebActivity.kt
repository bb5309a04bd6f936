package com.lormevio.qygf.ui.act

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import app.color.ComplexColorResult
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityBasicWebBinding

/**
 * 在线客服网页：标题与地址由 title / url 传入，支持网页选择文件、长按保存图片和 JS 调用原生
 */
class OnlineServiceWebActivity : BasicTitleVBActivity<ActivityBasicWebBinding>() {

    /** 网页选择文件的回调，选择结束（含取消）后必须回传 */
    var fileCallback: ValueCallback<Array<Uri>>? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title(intent.getStringExtra("title").orEmpty())
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.setEnableRefresh(false)
        mViewBind.webView.apply {
            settings.javaScriptEnabled = true
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.domStorageEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            webViewClient = OnlineServiceWebClient(this@OnlineServiceWebActivity)
            webChromeClient = WebChromeClientDispatcher(0, this@OnlineServiceWebActivity)
            addJavascriptInterface(WebPageJsBridge(this@OnlineServiceWebActivity), "WebToNativeInterface")
            setOnLongClickListener(ActivityLongClickListener(this@OnlineServiceWebActivity, 1))
        }
        // Keeps the input above the soft keyboard (kind 2 of ComplexColorResult).
        ComplexColorResult(activity = this)
        mViewBind.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }

    /**
     * 下载网页中的图片并保存到相册，需在 IO 线程调用
     */
    suspend fun saveImageBitmap(url: String) {
        SaveImageCoroutine(url, this).save()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 10001 is the file chooser started by WebChromeClientDispatcher.
        if (requestCode == 10001) {
            fileCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            fileCallback = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (mViewBind.webView.canGoBack()) {
            mViewBind.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }
}
