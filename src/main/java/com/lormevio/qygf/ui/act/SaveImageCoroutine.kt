/*
 * Downloads the image at url, decodes it to a bitmap and inserts it into the MediaStore images
 * collection. Any exception instead shows a failure toast. The download and insert run on the
 * caller's dispatcher, and only the toasts switch to Main.
 */
package com.lormevio.qygf.ui.act

import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class SaveImageCoroutine(private val url: String, private val activity: OnlineServiceWebActivity) {

    suspend fun save() {
        try {
            val input = URL(url).openConnection().getInputStream()
            // use closes the stream once decoding ends.
            val bitmap = input.use { BitmapFactory.decodeStream(it) }
            MediaStore.Images.Media.insertImage(activity.contentResolver, bitmap, "IMG_${System.currentTimeMillis()}", "From WebView")
            withContext(Dispatchers.Main) {
                AppUtils.showToast("图片已保存至您的相册")
            }
        } catch (e: Exception) {
            withContext(Dispatchers.Main) {
                AppUtils.showToast("保存失败")
            }
        }
    }

}
