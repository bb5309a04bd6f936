package com.lormevio.qygf.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import com.lormevio.qygf.R
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/** WeChat API, made by initSdk; null until then. */
var wxApi: IWXAPI? = null

/**
 * Creates and registers the WeChat API once, with the app id from resources.
 */
fun initSdk(context: Context) {
    if (wxApi != null) return
    val appId = context.getString(R.string.sdk_wechat_app_id)
    wxApi = WXAPIFactory.createWXAPI(context.applicationContext, appId, true).also { it.registerApp(appId) }
}

/**
 * Shares a web page as its title and link, to QQ friends (toFriend) or to QQ Zone, through that
 * app's share screen; when the app is missing a tip is shown instead. The image is not sent.
 */
fun Activity.shareWebPage(title: String, imageUrl: String, url: String, toFriend: Boolean) {
    val packageName = if (toFriend) "com.tencent.mobileqq" else "com.qzone"
    if (!AppUtils.isPackageInstalled(packageName)) {
        AppUtils.showToast(if (toFriend) "请先安装QQ" else "请先安装QQ空间")
        return
    }
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        setPackage(packageName)
        putExtra(Intent.EXTRA_SUBJECT, title)
        putExtra(Intent.EXTRA_TEXT, "$title\n$url")
    }
    startActivity(intent)
}

/** See BitmapUtils.scaleAndCompress: at most 150 px a side and about 32 KB. */
fun Bitmap.scaleAndCompress(): Bitmap = BitmapUtils.scaleAndCompress(this)
