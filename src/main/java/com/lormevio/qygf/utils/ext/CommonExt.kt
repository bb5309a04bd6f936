/*
 * Small helpers for clipboard copy, lifecycle-bound repeating work, price and time formatting,
 * design-size scaling and sorting of instance lists. The size helpers read screen metrics through
 * BasicApp.context and scale against a 375-unit width. The formatters are plain functions, and
 * their receiver forms only delegate to them.
 */
package com.lormevio.qygf.utils.ext

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.res.PhoneInstance
import java.math.RoundingMode
import java.text.DecimalFormat
import kotlinx.coroutines.launch

fun Context.copyToClipboard(text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText("Label", text)
    clipboard.setPrimaryClip(clip)
}

fun LifecycleOwner.launchDelayed(
    delayTime: Int,
    block: (Long) -> Unit
) {
    lifecycleScope.launch {
        // Runs in lifecycleScope, so the loop is cancelled when the owner is destroyed; each Long
        // that repeatCoroutine yields is passed to block.
        repeatCoroutine(delayTime, 1000) { block(it) }
    }
}

fun formatPrice(price: Double): String {
    val df = DecimalFormat("0.00")
    // DOWN truncates toward zero instead of rounding: 3.999 gives "3.99" and -1.239 gives "-1.23".
    df.roundingMode = RoundingMode.DOWN
    return df.format(price)
}

fun formatMinutesSeconds(second: Long): String {
    val minutes = second / 60
    val remainingSeconds = second % 60
    // Minutes are not folded into hours, and a space follows the colon: 125 gives "02: 05" and
    // 3725 gives "62: 05".
    return String.format("%02d: %02d", minutes, remainingSeconds)
}

fun formatDuration(totalSeconds: Long): String {
    // Leftover seconds are dropped and zero units are skipped: 90061 gives 1天1小时1分 and 86400 gives
    // 1天; negative input also ends as 1分.
    val days = totalSeconds / (24 * 3600)
    val hours = (totalSeconds % (24 * 3600)) / 3600
    val minutes = (totalSeconds % 3600) / 60
    
    val parts = mutableListOf<String>()
    
    if (days > 0) {
        parts.add("${days}天")
    }
    if (hours > 0) {
        parts.add("${hours}小时")
    }
    if (minutes > 0) {
        parts.add("${minutes}分")
    }
    
    // 不足一分钟时按一分钟显示
    return parts.joinToString("").ifEmpty { "1分" }
}

/** Receiver forms of the three formatters above, for callers that write value.formatX(). */
@JvmName("formatPriceOf")
fun Double.formatPrice(): String = formatPrice(this)

/**
 * JvmName is needed because a receiver compiles to a first parameter, so without it this would
 * clash with formatMinutesSeconds(Long) on the JVM.
 */
@JvmName("formatMinutesSecondsOf")
fun Long.formatMinutesSeconds(): String = formatMinutesSeconds(this)

@JvmName("formatDurationOf")
fun Long.formatDuration(): String = formatDuration(this)

fun Fragment.getFragmentColor(colorResId: Int): Int {
    // Returns 0 when the fragment has no context, for example when it is detached.
    return context?.getColor(colorResId) ?: 0
}

fun designDpToPx(designDp: Float): Float {
    val context = BasicApp.context
    val displayMetrics = context.resources.displayMetrics

    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels

    // The shorter side is used so that the result does not change with orientation.
    val currentScreenWidth = if (width > height) height else width

    val ratio = currentScreenWidth / 375f
    // Example on 1080x2340: the ratio is 2.88, so 10 gives 28.8 + 0.5 = 29.3, still a Float.
    return designDp * ratio + 0.5f
}

fun designSizeToPx(designSize: Int): Int {
    val context = BasicApp.context
    val displayMetrics = context.resources.displayMetrics

    val width = displayMetrics.widthPixels
    val height = displayMetrics.heightPixels

    val currentScreenWidth = if (width > height) height else width

    val ratio = currentScreenWidth / 375f
    // Truncates instead of rounding: 10 at ratio 2.88 gives 28.
    return (designSize * ratio).toInt()
}

fun MutableList<PhoneInstance>.normalizeInstanceNames() {
    if (isEmpty()) {
        return
    }

    // 先计算：实例名 -> 去除干扰字符后的序号键
    val base = LinkedHashMap<String, String>()
    for (instance in this) {
        val name = instance.userInstanceName
        val sb = StringBuilder(name.length)
        for (c in name) {
            if (!c.isLetterOrDigit()) continue
            // Characters in this fixed set are dropped even though they pass isLetterOrDigit.
            if (c in "\u4e36\u4e3f\u4e28\u4e85\u4e40\u4e41\u4e5a\u4e5b") continue
            sb.append(c)
        }
        // Equal names always produce equal keys, so a repeated name just rewrites the same entry.
        base[name] = sb.toString()
    }

    // 再排序
    sortWith(InstanceNameComparator(base))
}

