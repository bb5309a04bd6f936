/*
 * Builds a tappable span that opens the privacy policy page titled 隐私政策 in BasicWebActivity. The
 * Context is kept for the span's lifetime and is used both to launch the page on tap and to look
 * up the color each time the span is drawn.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity

class PrivacyPolicySpan(@JvmField val context: Context) : ClickableSpan() {

    override fun onClick(v: View) {
        // Open the privacy policy page in the web activity.
        BasicWebActivity.launch(
            context,
            "隐私政策",
            "https://download.app.example/html/xqy/privcy.html"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // The base call applies the default link style, and the next two lines override its color
        // and underline.
        super.updateDrawState(ds)
        // Link color without underline.
        ds.color = context.resources.getColor(R.color.theme_link_high_light_txt_color)
        ds.isUnderlineText = false
    }
}
