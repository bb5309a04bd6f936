/*
 * Opens a URL either inside the app or outside it. openUrl sends links under the app's own host to
 * a screen chosen by path. Any other link goes first to an external handler through
 * tryOpenExternal, falling back to the in-app web page.
 */
package com.lormevio.qygf.utils.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.media.session.f_2
import android.support.v4.media.session.openRenewPage
import com.bumptech.glide.c_2
import com.bumptech.glide.isUrl
import com.bumptech.glide.orEmptyString
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.ui.act.DiscoverArticleDetailActivity
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity
import com.lormevio.qygf.utils.AppUtils
import java.net.URL

object UrlRouter {

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK for non-Activity contexts, which Android needs to start an
     * activity from outside an activity. Returns false when no app resolves the intent or starting
     * it throws.
     */
    fun tryOpenExternal(context: Context, url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        return runCatching {
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                true
            } else {
                false
            }
        }.getOrDefault(false)
    }

    fun openUrl(context: Context, rawUrl: String?, title: String) {
        // Null, empty or non-URL input is dropped without any message.
        if (rawUrl.isNullOrEmpty() || !rawUrl.isUrl()) {
            return
        }
        // Both sides are lowercased so the host prefix matches regardless of case.
        val lowerUrl = rawUrl.lowercase()
        val hostLower = "https://app.example/".lowercase()
        // 站内链接按路径跳转到对应页面
        if (lowerUrl.startsWith(hostLower)) {
            val parsedUrl = URL(rawUrl)
            when (parsedUrl.path) {
                "/home" -> {
                    context.startActivity(Intent(context, HomeActivity::class.java))
                }
                "/yunxufei" -> {
                    openRenewPage(context)
                }
                "/yunbuy" -> {
                    PhoneGoodsActivity.openGoodsPage(context)
                }
                "/game/detail" -> {
                    // Detail paths need their id query parameter; when it is missing or empty,
                    // nothing opens.
                    val gameId = Uri.parse(rawUrl).getQueryParameter("gameId").orEmptyString()
                    if (gameId.isNotEmpty()) {
                        f_2.N(context, gameId)
                    }
                }
                "/shop/detail" -> {
                    val productId = Uri.parse(rawUrl).getQueryParameter("id").orEmptyString()
                    if (productId.isNotEmpty()) {
                        c_2.V(context, productId)
                    }
                }
                "/news/detail" -> {
                    val articleId = Uri.parse(rawUrl).getQueryParameter("id").orEmptyString()
                    if (articleId.isNotEmpty()) {
                        val intent = Intent(context, DiscoverArticleDetailActivity::class.java)
                        intent.putExtra("articleId", articleId)
                        context.startActivity(intent)
                    }
                }
                else -> {
                    // Any other in-app path is shown as a web page with the given title.
                    BasicWebActivity.launch(context, title, rawUrl)
                }
            }
            return
        }

        if (rawUrl.isEmpty() || !rawUrl.isUrl()) {
            AppUtils.showToast("地址异常")
            return
        }
        // An external app is tried first; the in-app web page is used only when none can open the
        // link.
        if (tryOpenExternal(context, rawUrl)) {
            return
        }
        BasicWebActivity.launch(context, title, rawUrl)
    }
}
