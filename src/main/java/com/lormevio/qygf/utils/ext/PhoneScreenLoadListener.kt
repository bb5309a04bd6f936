/*
 * A Glide listener that keeps a reduced copy of each loaded phone screenshot in
 * PhoneTaskCache.bitmapCache under its code, and logs failed loads. Both callbacks first compare
 * the ImageView's phone_screen_load_state tag with the binding object given at construction. If
 * they differ, the view now belongs to another load and the result is dropped. Otherwise they
 * return false, so Glide goes on to show the original bitmap or handle the error as usual.
 */
package com.lormevio.qygf.utils.ext

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.Log
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.lormevio.qygf.R
import com.lormevio.qygf.utils.helper.PhoneScreenShotSnapshot
import com.lormevio.qygf.utils.helper.PhoneTaskCache
import kotlin.math.roundToInt

class PhoneScreenLoadListener(
    /** 绑定当前 code 对应的 ImageView，用来判断是否重复使用 */
    private val imageView: ImageView,

    /** 绑定当前 code 状态的唯一 state 对象 */
    private val loadStateKey: PhoneScreenBinding,

    private val code: String,

    private val phoneInfo: PhoneScreenShotSnapshot
) : RequestListener<Bitmap> {

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {

        // ImageView 已被复用，或 loadStateKey!==viewTag，本次 load 作废
        if (imageView.getTag(R.id.phone_screen_load_state) != loadStateKey) {
            // Returning true tells Glide the event is handled, so the stale bitmap is not set on
            // the reused view.
            return true
        }

        // Nothing is cached for an empty code or a zero-sized bitmap.
        if (code.isNotEmpty() && resource.width > 0 && resource.height > 0) {
            // ① 获取原始宽高
            val originalWidth = resource.width
            val originalHeight = resource.height

            // ② 设定最大宽度 360px
            val maxWidth = 360

            // ③ 计算缩放比例（不要超过原图比例）
            val width = if (originalWidth > maxWidth) maxWidth else originalWidth

            // ④ 根据新的宽度等比例计算高度（至少 1px）
            val scaledHeight = (originalHeight.toFloat() * (width.toFloat() / originalWidth.toFloat())).roundToInt()
            // Example: a 1080x1920 shot gives width 360 and height 1920 * 360 / 1080 = 640; an
            // image 360 wide or narrower keeps its size and is only copied.
            val height = if (scaledHeight < 1) 1 else scaledHeight

            // ⑤ 创建缩放后的 Bitmap（RGB_565 节省一半内存）
            val shrunkBitmap = Bitmap.createBitmap(
                width,
                height,
                Bitmap.Config.RGB_565
            )

            // ⑥ 将原图绘制到缩放后的 Bitmap
            val canvas = Canvas(shrunkBitmap)
            canvas.drawBitmap(
                resource,
                null,
                Rect(0, 0, width, height),
                Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            )

            // ⑦ 存缓存
            PhoneTaskCache.bitmapCache.put(code, shrunkBitmap)

        }

        // False lets Glide put the original, unscaled resource into the target; only the cache
        // receives the small copy.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean {

        // ImageView 已被复用，或 loadStateKey!==viewTag，本次 load 作废
        if (imageView.getTag(R.id.phone_screen_load_state) != loadStateKey) {
            return true
        }

        // Only the first root cause is logged; if e or its causes are missing, null is printed.
        val root = e?.rootCauses?.firstOrNull()
        Log.w(
            "PhoneScreenLoad",
            "截图图片加载失败 code=$code, version=${phoneInfo.version}, " +
                    "cause=${root?.javaClass?.simpleName}:${root?.message}",
        )

        // False keeps Glide's normal failure handling, such as showing an error drawable set on
        // the request.
        return false
    }
}
