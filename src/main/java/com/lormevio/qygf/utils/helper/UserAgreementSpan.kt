/*
 * A clickable text span that opens the user agreement page in BasicWebActivity with the title
 * "用户协议". It draws the link in the theme highlight color without an underline.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity

class UserAgreementSpan(val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        BasicWebActivity.launch(context, "用户协议", "https://download.example/html/user_agree.html")
    }
    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link color and underline first, and the next two lines
        // override both.
        super.updateDrawState(ds)
        ds.color = context.resources.getColor(R.color.theme_link_high_light_txt_color)
        ds.isUnderlineText = false
    }
}
