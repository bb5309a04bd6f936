/*
 * Pay screen that keeps BasicWebActivity's WebView setup, script bridge and back handling but
 * replaces its client. The new client tracks one pay flow in mWXH5PayHandler: loading a pay URL
 * stores its redirect_url, a later navigation to exactly that redirect is blocked, and any other
 * http navigation clears the state. Links that are not http/https are handed to outside apps.
 * Pages on the opened host still receive the login JSON, but only when login info exists.
 */
package com.lormevio.qygf.basic

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PayUrlUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.SessionManager
import java.util.Locale

/**
 * 支付界面
 */
class PayWebActivity : BasicWebActivity() {
    companion object {
        const val TAG = "BasicWebAct"
        /**
         * Unlike the base launch, no NEW_TASK flag is added, so callers pass an Activity, as
         * BasicWebClient does.
         */
        fun launch(context: Context, title: String, url: String?){
            val intent = Intent(context, PayWebActivity::class.java)
            intent.apply {
                putExtra("title", title)
                putExtra("url", url)
            }
            context.startActivity(intent)
        }
    }
    /**
     * Not null only while a pay flow is active; it holds the redirect_url of the last pay URL
     * loaded.
     */
    private var mWXH5PayHandler : PayUrlUtils? = null
    override fun getWebClient(): WebViewClient {
        return object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                // Works like the base client, except that nothing is sent when no login info can
                // be found. This client does not touch the progress bar; the WebChromeClient from
                // initView still drives it.
                if (!isOnOpenedHost(url)) return
                if (SessionManager.loginInfo == null) {
                    val jsonString = PrefsManager.getInstance().getString("params_login")
                    if (jsonString !== null) {
                        SessionManager.loginInfo = GsonUtils.fromJson(jsonString, LoginInfo::class.java)
                    }
                }
                val loginInfo: LoginInfo? = SessionManager.loginInfo
                loginInfo ?: return
                var tokenInfo = GsonUtils.toJson2(loginInfo)
                view.loadUrl("javascript:receivePnsTokenNativeToWeb('$tokenInfo')")
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                // Empty URLs, and URLs that fail to parse, are swallowed by returning true.
                if (TextUtils.isEmpty(url)) {
                    return true
                }
                var uri: Uri? = null
                try {
                    uri = Uri.parse(url?:"")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (uri == null) {
                    return true
                }
                if (!URLUtil.isNetworkUrl(url)) {
                    if (mWXH5PayHandler != null) {
                        if (!TextUtils.isEmpty(url)
                            && (url?.lowercase(Locale.getDefault())?.startsWith("weixin://") == true
                                    || url?.lowercase(Locale.getDefault())?.startsWith("alipays://") == true)
                        ) {
                            try {
                                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                                view.context.startActivity(intent)
                                finish()
                            } catch (e: Exception) {
                            }
                            return true
                        }
                    }
                    // Any other scheme, or an app link with no pay flow active, is offered to the
                    // system without closing the screen; failures are only printed.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        view.context.startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                // Example: a pay URL whose redirect_url query parameter is R starts a flow that
                // stores R, and returns false so the WebView loads the pay page itself. A missing
                // parameter stores null.
                if (PayUrlUtils.isPayUrl(url)) {
                    mWXH5PayHandler = PayUrlUtils()
                    url?.let {
                        mWXH5PayHandler?.url = try {
                            Uri.parse(it).getQueryParameter("redirect_url")
                        } catch (ignore: Exception) {
                            null
                        }
                    }
                    return false
                } else if (mWXH5PayHandler != null && !TextUtils.isEmpty(url) && url.equals(mWXH5PayHandler?.url, true)) {
                    mWXH5PayHandler = null
                    return true
                } else {
                    // Any other http/https navigation drops the flow state and falls through to
                    // the default loading.
                    mWXH5PayHandler = null
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

        }
    }
}
