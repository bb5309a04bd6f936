/*
 * Handles long presses for two screens, chosen by kind: on the service screen it saves a QR image
 * of the contact text in a background dialog scope; in the web page it offers view and save
 * actions for a pressed image.
 */
package com.lormevio.qygf.ui.act

import android.app.AlertDialog
import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.act.BasicActivity
import kotlinx.coroutines.Dispatchers

// kind 0: long press on the service contact of MineServiceActivity,
// otherwise: long press on an image inside the online service web page.
class ActivityLongClickListener(
    @JvmField val activity: BasicActivity,
    @JvmField val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View?): Boolean {
        if (kind == 0) {
            val serviceActivity = activity as MineServiceActivity
            val contactText = MineServiceActivity.serviceContactText
            serviceActivity.scopeDialog(dispatcher = Dispatchers.IO) {
                serviceActivity.saveQrImage(contactText)
            }
            return false
        }

        val webActivity = activity as OnlineServiceWebActivity
        val result = webActivity.mViewBind.webView.hitTestResult
        // 5 and 8 are WebView.HitTestResult IMAGE_TYPE and SRC_IMAGE_ANCHOR_TYPE; any other hit
        // falls through to false.
        if (result.type == 5 || result.type == 8) {
            val mediaPath = result.extra
            if (!mediaPath.isNullOrEmpty()) {
                AlertDialog.Builder(webActivity)
                    .setItems(
                        arrayOf("查看图片", "保存图片"),
                        SaveImageClickListener(webActivity, mediaPath)
                    )
                    .show()
            }
            // Consumes the press even when the image URL is empty.
            return true
        }
        return false
    }
}
