package com.lormevio.qygf.utils.ext

import android.content.res.Resources
import android.util.TypedValue

/*
 * Size conversions. "design" sizes scale a 375-wide design to the short side of the screen (see
 * designSizeToPx and designDpToPx in CommonExt.kt); dp and sp use the display density.
 */

/** Design size to pixels, truncated. */
val Int.designSizeToPx: Int
    get() = designSizeToPx(this)

/** Design size to pixels, truncated. */
fun Int.designSizeToPx(): Int = designSizeToPx(this)

/** Design dp to pixels, rounded up at .5. */
val Float.designDpToPx: Float
    get() = designDpToPx(this)

/** Design dp to pixels, rounded up at .5. */
fun Float.designDpToPx(): Float = designDpToPx(this)

/** Design dp to pixels, rounded up at .5. */
fun Float.toDesignDpToPx(): Float = designDpToPx(this)

private fun dpToPixels(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().displayMetrics)

/** dp to pixels, rounded. */
val Int.dp: Int
    get() = (dpToPixels(toFloat()) + 0.5f).toInt()

/** dp to pixels, rounded. */
val Int.dpi: Int
    get() = (dpToPixels(toFloat()) + 0.5f).toInt()

/** dp to pixels, rounded. */
fun Int.toPx(): Int = (dpToPixels(toFloat()) + 0.5f).toInt()

/** dp to pixels, rounded. */
fun Int.dpToPx(): Int = (dpToPixels(toFloat()) + 0.5f).toInt()

/** dp to pixels, rounded. */
fun dp2px(dp: Int): Int = (dpToPixels(dp.toFloat()) + 0.5f).toInt()

/** sp to pixels, rounded. */
val Int.sp: Int
    get() = (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, toFloat(), Resources.getSystem().displayMetrics) + 0.5f).toInt()
