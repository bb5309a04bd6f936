/*
 * Builds a tappable text span that opens the platform disclaimer page in BasicWebActivity. It
 * draws in the theme's link color with no underline, and the Context it keeps serves both the
 * launch and the color lookup.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity

class DisclaimerSpan(@JvmField val context: Context) : ClickableSpan() {

    override fun onClick(v: View) {
        BasicWebActivity.launch(
            context,
            "平台免责声明",
            "https://download.app.example/html/xqy/no_right.html"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(R.color.theme_link_high_light_txt_color)
        ds.isUnderlineText = false
    }
}
