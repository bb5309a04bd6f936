/*
 * View helpers for visibility, clickable and highlighted text, game type tag rows, password
 * toggling, listeners and the soft keyboard. Tag rows clear a FlexboxLayout and inflate one
 * binding per item into it. Text helpers build a SpannableStringBuilder and assign it back to the
 * view.
 */
package com.lormevio.qygf.utils.ext

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.method.PasswordTransformationMethod
import android.text.method.TransformationMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.game.GameTypeData
import com.lormevio.qygf.bean.res.game.GameWebTypeData
import com.lormevio.qygf.databinding.ItemGameTypeTagBinding
import com.lormevio.qygf.databinding.ItemGameWebTypeTagBinding
import com.lormevio.qygf.ui.act.CheckChangeListener
import com.lormevio.qygf.ui.act.DispatchClickListener

/**
 * Uses GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
 */
fun View.setVisible(isVisible:Boolean) {
    visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun TextView.setClickableText(content: String, @ColorRes colorRes: Int = R.color.color_2b69f5, callback: (() -> Any?)? = null) {
    val spannableStringBuilder = SpannableStringBuilder()
    val text = text.toString()
    spannableStringBuilder.append(text)
    // content must occur in the current text, and only its first occurrence gets the span.
    val startIndex = text.indexOf(content)
    val clickableColorSpan = ClickableColorSpan(onClickAction = callback, this, colorRes)
    spannableStringBuilder.setSpan(clickableColorSpan, startIndex, startIndex + content.length, 0)
    // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
    setText(spannableStringBuilder)
}

fun FlexboxLayout.showGameTags(gameTypeDataList: List<GameTypeData>, style: Int = 7) {
    val layout = this
    // Parsed as ((style and 1) shl 2) == 0, so only the lowest bit decides. The default 7 gives 4
    // and skips the stroke styling, while 6 gives 0 and applies it.
    val showAsTextView = (style and 1 shl 2 == 0)
    if(gameTypeDataList.isNotEmpty()) {
        // Clearing happens only for a non-empty list, so an empty list leaves the previous tags in
        // place.
        layout.removeAllViews()
        // At most the first two types are shown, e.g. five entries yield two tags.
        gameTypeDataList.let { if(it.size > 2) it.subList(0, 2) else it }.forEach { tpData ->
            val bl = ItemGameTypeTagBinding.inflate(LayoutInflater.from(layout.context)).root
            bl.text = tpData.name
            val flp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            if(showAsTextView) {
                val typeColorRes = tpData.getColorRes()
                val dl = DrawableCreator.Builder().setCornersRadius(4f.designDpToPx).setStrokeColor(typeColorRes).setStrokeWidth(.5f.designDpToPx).build()
                bl.setTextColor(typeColorRes)
                bl.setBackgroundDrawable(dl)
                bl.setPadding(6.designSizeToPx, 2.designSizeToPx, 6.designSizeToPx, 2.designSizeToPx)
            }
            flp.setMargins(0, 2.designSizeToPx, 6.designSizeToPx, 4.designSizeToPx)
            bl.layoutParams = flp
            layout.flexWrap = FlexWrap.NOWRAP
            layout.addView(bl)
        }
    }
}

fun showGameWebTags(layout: FlexboxLayout, gameTypeDataList: List<GameWebTypeData>) {
    if(gameTypeDataList.isNotEmpty()) {
        layout.removeAllViews()
        // Same two-item cap as showGameTags, but stroke and text color are always applied and no
        // padding or margins are set.
        gameTypeDataList.let { if(it.size > 2) it.subList(0, 2) else it }.forEach { tpData ->
            val bl = ItemGameWebTypeTagBinding.inflate(LayoutInflater.from(layout.context)).root
            bl.text = tpData.name
            val flp = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            val typeColorRes = tpData.getColorRes()
            val dl = DrawableCreator.Builder().setCornersRadius(4f.designDpToPx).setStrokeColor(typeColorRes).setStrokeWidth(.5f.designDpToPx).build()

            bl.setTextColor(typeColorRes)
            bl.setBackgroundDrawable(dl)
            bl.layoutParams = flp
            layout.flexWrap = FlexWrap.NOWRAP
            layout.addView(bl)
        }
    }
}

fun TextView.highlightKeywords(text: String, keywords: List<String>, @ColorInt color: Int) {
    val ssb = SpannableStringBuilder(text)

    keywords.forEach {
        // 搜索关键字
        var index = if (it.isEmpty()) -1 else text.indexOf(it)

        while(index >= 0) {
            ssb.setSpan(ForegroundColorSpan(color), index, index + it.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Searching again from index + 1 finds overlapping matches: "aa" in "aaa" is colored
            // at 0 and at 1.
            index = text.indexOf(it, index + 1)
        }
    }
    this.text = ssb
}

fun CompoundButton.setOnCheckedListener(listener: ((view: View?, data: Any?) -> Unit)) {
    setOnCheckedChangeListener(CheckChangeListener(6, listener))
}

fun EditText.togglePasswordVisibility(): TransformationMethod? {
    // Switches between masked and plain text. The returned method is null when the password is now
    // visible.
    if (transformationMethod is PasswordTransformationMethod) {
        transformationMethod = null
    } else {
        transformationMethod = PasswordTransformationMethod.getInstance()
    }
    // Keeps the cursor at the end after the transformation changes.
    setSelection(text.length)
    return transformationMethod
}

infix fun <R> View.setOnClick(listener: ((view: View) -> R)) {
    // Infix, so callers can write view setOnClick { ... }. The listener is wrapped together with
    // this view before registration.
    setOnClickListener(DispatchClickListener(23, this, listener))
}

fun TextView.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not directly asked for by the user.
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}
