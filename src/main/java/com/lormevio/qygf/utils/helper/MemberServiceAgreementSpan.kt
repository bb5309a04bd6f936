/*
 * Turns a piece of text into a link to the member service agreement: tapping it opens the
 * agreement in the in-app web screen, and it is drawn in the theme link colour without an
 * underline.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity

/**
 * 会员服务协议点击效果
 */
class MemberServiceAgreementSpan(private val context: Context) : ClickableSpan() {
    override fun onClick(widget: View) {
        BasicWebActivity.launch(
            context,
            "${context.getString(R.string.app_name)}会员服务协议",
            "https://download.app.example/html/app/yun_service.html"
        )
    }

    override fun updateDrawState(ds: TextPaint) {
        // super applies the default link colour and underline first, so the two lines after it
        // must follow it to replace both.
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.color = context.resources.getColor(R.color.theme_link_high_light_txt_color)
    }
}
