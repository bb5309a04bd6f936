package engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream

/**
 * Compresses the pictures chosen in the picker before they are used: each is scaled down so its
 * longer side is at most [MAX_SIDE] px and written as a JPEG into the cache directory. A picture
 * that cannot be read is passed on unchanged (a null result keeps the original).
 */
class ImageCompressEngine : CompressFileEngine {

    override fun onStartCompress(
        context: Context,
        source: ArrayList<Uri>,
        call: OnKeyValueResultCallbackListener?
    ) {
        source.forEach { uri ->
            call?.onCallback(uri.toString(), compress(context, uri))
        }
    }

    private fun compress(context: Context, uri: Uri): String? = runCatching {
        val resolver = context.contentResolver
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = resolver.openInputStream(uri)?.use {
            BitmapFactory.decodeStream(it, null, BitmapFactory.Options().apply { inSampleSize = sample })
        } ?: return null
        val side = maxOf(decoded.width, decoded.height)
        val bitmap = if (side <= MAX_SIDE) decoded else Bitmap.createScaledBitmap(
            decoded, maxOf(1, decoded.width * MAX_SIDE / side), maxOf(1, decoded.height * MAX_SIDE / side), true
        ).also { if (it !== decoded) decoded.recycle() }
        val out = File(context.cacheDir, "compress_${System.currentTimeMillis()}_${uri.hashCode()}.jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        out.absolutePath
    }.getOrNull()

    private companion object {
        const val MAX_SIDE = 1080
        const val QUALITY = 80
    }
}
