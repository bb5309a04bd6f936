package com.bumptech.glide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.ui.act.GameWebActivity
import com.lormevio.qygf.ui.act.ToolsMallGoodsDetailActivity
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.startPhonePlay
import java.io.File
import java.io.FileOutputStream
import java.math.RoundingMode

/**
 * Text, number and price formatting, input checks, page openers and image-file helpers shared by
 * the screens.
 */
object c_2 {

    /** The application context, set once at start-up by the sign-in component. */
    @JvmField
    var a_5: Context? = null

    /** The install channel once it has been read from the package; null before that. */
    @JvmField
    var b: String? = null

    /** Images whose width or height passes this many pixels are scaled down before sharing. */
    private const val MAX_IMAGE_SIDE = 10000

    private const val RMB = "¥"

    /** [value] as text, or "" for null. */
    @JvmStatic
    fun H(value: Any?): String = value?.toString() ?: ""

    /** A phone number with its middle four digits hidden: 13812345678 gives 138****5678. */
    @JvmStatic
    fun Z(phone: String?): String {
        val text = phone.orEmpty()
        if (text.length < 7) return text
        val start = (text.length - 4) / 2
        return text.substring(0, start) + "****" + text.substring(start + 4)
    }

    /** True when [text] is not empty and holds only the digits 0-9. */
    @JvmStatic
    fun P(text: String?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    /** True for an 11-digit mainland mobile number, e.g. 13812345678. */
    @JvmStatic
    fun R(phone: String?): Boolean = phone != null && PHONE_REGEX.matches(phone)

    private val PHONE_REGEX = Regex("^1[3-9]\\d{9}$")

    /** True for an http or https address with a host. */
    @JvmStatic
    fun T(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        val uri = try {
            Uri.parse(url.trim())
        } catch (e: Exception) {
            return false
        }
        val scheme = uri.scheme?.lowercase()
        return (scheme == "http" || scheme == "https") && !uri.host.isNullOrEmpty()
    }

    /** Opens the web game [game] in the in-app game page. */
    @JvmStatic
    fun U(context: Context, game: GameWebGame) {
        val intent = Intent(context, GameWebActivity::class.java)
        // The game page reads the game back from this JSON extra.
        intent.putExtra("game", GsonUtils.toJson(game))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the detail page of the tools-mall goods [goodsId]. */
    @JvmStatic
    fun V(context: Context, goodsId: String?) {
        val intent = Intent(context, ToolsMallGoodsDetailActivity::class.java)
        intent.putExtra("goodsId", goodsId.orEmpty())
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** Opens the player of [phone]; nothing happens without a phone or a context. */
    @JvmStatic
    fun b0(context: Context?, phone: PhoneInstance?) {
        if (context == null || phone == null) return
        startPhonePlay(context, phone)
    }

    /** "¥" followed by [price], with the currency sign drawn at [signSizePx] pixels. */
    @JvmStatic
    fun m0(signSizePx: Int, price: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(RMB).append(price.orEmpty())
        builder.setSpan(AbsoluteSizeSpan(signSizePx), 0, RMB.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /**
     * "¥" followed by [price] shown with [decimals] decimal places (12.5 with 2 gives 12.50), the
     * amount drawn at [amountSizePx] pixels. A price that is not a number is shown as it is.
     */
    @JvmStatic
    fun L(amountSizePx: Int, decimals: Int, price: String?): SpannableStringBuilder {
        val amount = price.orEmpty().toBigDecimalOrNull()
            ?.setScale(decimals, RoundingMode.HALF_UP)?.toPlainString()
            ?: price.orEmpty()
        return K(amountSizePx, amount, "")
    }

    /** "¥", then [gap], then [price], the amount drawn at [amountSizePx] pixels. */
    @JvmStatic
    fun K(amountSizePx: Int, price: String?, gap: String?): SpannableStringBuilder {
        val builder = SpannableStringBuilder(RMB).append(gap.orEmpty())
        val start = builder.length
        builder.append(price.orEmpty())
        builder.setSpan(AbsoluteSizeSpan(amountSizePx), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    /** "¥" followed by [price], as plain text (used for the crossed-out original price). */
    @JvmStatic
    fun g0(price: String?): String = RMB + price.orEmpty()

    /**
     * Decodes the image at [path], halving its size until neither side passes the share limit;
     * null when the file is no readable image.
     */
    @JvmStatic
    fun a(path: String?): Bitmap? {
        if (path.isNullOrEmpty() || !File(path).isFile) return null
        val bounds = imageBounds(path) ?: return null
        var sample = 1
        while (bounds.first / sample > MAX_IMAGE_SIDE || bounds.second / sample > MAX_IMAGE_SIDE) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return try {
            BitmapFactory.decodeFile(path, options)
        } catch (e: OutOfMemoryError) {
            null
        }
    }

    /** True when the image at [path] is wider or taller than the share limit. */
    @JvmStatic
    fun c(path: String?): Boolean {
        if (path.isNullOrEmpty()) return false
        val bounds = imageBounds(path) ?: return false
        return bounds.first > MAX_IMAGE_SIDE || bounds.second > MAX_IMAGE_SIDE
    }

    /**
     * Writes [bitmap] as a JPEG named [fileName] into [dir] (created when missing) and returns the
     * file's path, or null when it could not be written.
     */
    @JvmStatic
    fun b(bitmap: Bitmap?, dir: String?, fileName: String?): String? {
        if (bitmap == null || dir.isNullOrEmpty() || fileName.isNullOrEmpty()) return null
        val folder = File(dir)
        if (!folder.exists() && !folder.mkdirs()) return null
        val file = File(folder, fileName)
        return try {
            FileOutputStream(file).use { out ->
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)) return null
                out.flush()
            }
            file.absolutePath
        } catch (e: Exception) {
            null
        }
    }

    private fun imageBounds(path: String): Pair<Int, Int>? {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        if (options.outWidth <= 0 || options.outHeight <= 0) return null
        return options.outWidth to options.outHeight
    }
}
