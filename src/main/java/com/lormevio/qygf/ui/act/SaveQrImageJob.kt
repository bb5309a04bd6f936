/*
 * Downloads an image from a URL, decodes it to a bitmap and inserts it into the device gallery
 * through MediaStore. The download and insert run on whatever dispatcher calls execute, and only
 * the toasts switch to the main thread.
 */
package com.lormevio.qygf.ui.act

import android.content.Context
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class SaveQrImageJob(
    private val imageUrl: String,
    private val context: Context,
    private val activity: MineServiceActivity
) {
    suspend fun execute() {
        try {
            val url = URL(imageUrl)
            // The use block closes the stream after decoding.
            val bitmap = url.openConnection().getInputStream().use { BitmapFactory.decodeStream(it) }
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                bitmap,
                activity.getString(R.string.app_name) + "客服二维码图片",
                activity.getString(R.string.app_name) + "客服二维码"
            )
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
