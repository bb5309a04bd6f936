/*
 * Shrinks bitmaps into small re-decoded JPEGs and writes Drawables to image files under the app
 * cache directory. scaleAndCompress divides both sides by a power of two, lowers the JPEG quality
 * in steps of 5, and decodes the bytes back. saveDrawableAsIcon rasterises the drawable when
 * needed and picks PNG or JPEG from the file name.
 */
package com.lormevio.qygf.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.utils.helper.SessionManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

object BitmapUtils {

    /** 将图片缩放到150px以内，并压缩到32KB以内 */
    fun scaleAndCompress(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        //  1. 计算采样率，以 2 的幂为基准，保证长宽都不大于150
        var sampleSize = 1
        // For example, 1000x600 raises sampleSize to 8, which gives 125x75.
        while (width / sampleSize > 150 || height / sampleSize > 150){
            sampleSize *= 2
        }

        //  2. 缩放
        val scaledWidth = (width / sampleSize).coerceAtLeast(1)
        val scaledHeight = (height / sampleSize).coerceAtLeast(1)
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, true)

        //  3. 降低压缩质量，直到不超过32KB
        val byteArrayOutputStream = ByteArrayOutputStream()
        var quality = 100
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream)
        // The check uses whole kilobytes, so up to 33791 bytes passes; the quality stops at 5 even
        // if the data is still larger.
        while(byteArrayOutputStream.size() / 1024 >32 && quality>5){
            byteArrayOutputStream.reset()
            quality -= 5    // 每次降低压缩质量 5
            scaledBitmap.compress(Bitmap.CompressFormat.JPEG,quality,byteArrayOutputStream)
        }

        val compressedBitmapData = byteArrayOutputStream.toByteArray()
        // createScaledBitmap can return the source itself when the size is unchanged, and the
        // caller's bitmap must not be recycled.
        if (scaledBitmap !== bitmap) scaledBitmap.recycle()
        return BitmapFactory.decodeByteArray(compressedBitmapData,0,compressedBitmapData.size)

    }

    fun saveDrawableAsIcon(drawable: Drawable, fileName: String): File? {
        val context = BasicApp.context
        val bitmap = if (drawable is BitmapDrawable) {
            drawable.bitmap!!
        } else {
            // Drawables without an intrinsic size report a non-positive value, so 1 pixel keeps
            // createBitmap valid.
            val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
            val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
                val canvas = android.graphics.Canvas(it)
                drawable.setBounds(0, 0, canvas.width, canvas.height)
                drawable.draw(canvas)
            }
        }
        val cacheDir = AppUtils.getCacheDirPath(context)
        // When no session is in memory, the saved login JSON under params_login is parsed back
        // into SessionManager.
        val userId = if (SessionManager.loginInfo == null) {
            val saveLogin = PrefsManager.getInstance().getString("params_login")
            if(saveLogin != null) SessionManager.loginInfo = GsonUtils.fromJson(saveLogin,LoginInfo::class.java)
            SessionManager.loginInfo?.userId
        } else {
            SessionManager.loginInfo?.userId
        }
        val iconDir = File(UtilHelpers.concatPair(cacheDir, "/upload_record/app_icon"))
        if (!iconDir.exists()) iconDir.mkdir()
        val file = File(iconDir, fileName)
        // Any IOException, including a failure to open the file, is printed and becomes a null
        // result.
        return try {
            file.outputStream().use { out ->
                val format = if (fileName.endsWith(".png", ignoreCase = true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                bitmap.compress(format, 100, out)
                out.flush()
            }
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }
}
