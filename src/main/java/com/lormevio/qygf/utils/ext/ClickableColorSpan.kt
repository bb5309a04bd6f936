/*
 * Span that runs an optional action on tap and draws its text in a color resource, without
 * underline.
 */
package com.lormevio.qygf.utils.ext

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes

class ClickableColorSpan(private val onClickAction: (() -> Any?)?, private val textView: TextView, @ColorRes private val colorRes: Int) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction?.invoke()
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        // Overrides the link color that super just applied, resolving the resource again on each
        // draw.
        ds.color = textView.resources.getColor(colorRes)
        ds.isUnderlineText = false
    }
}
