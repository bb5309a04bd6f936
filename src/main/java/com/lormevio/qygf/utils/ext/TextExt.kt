package com.lormevio.qygf.utils.ext

import android.widget.TextView
import androidx.annotation.ColorRes
import com.lormevio.qygf.R

/**
 * setClickableText with its defaults. defaultMask is the mask of defaulted arguments some callers
 * pass along (4 = callback left out); the defaults above already apply, so it is not read.
 */
@Suppress("UNUSED_PARAMETER")
fun TextView.setClickableTextWithDefaults(
    text: String,
    @ColorRes clickableTextColor: Int = R.color.color_2b69f5,
    callback: (() -> Unit)? = null,
    defaultMask: Int = 0
) = setClickableText(text, clickableTextColor, callback)

/** Shows grave accents that arrive as HTML entities ("&#96;", "&grave;") as the character itself. */
fun displayGraveAccents(text: String): String = text.replace("&#96;", "`").replace("&grave;", "`")
