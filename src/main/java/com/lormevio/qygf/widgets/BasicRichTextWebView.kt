package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * WebView for server-sent rich text (article and goods descriptions). It sits inside a scrolling
 * page and grows with its content, so it has no scroll bars or over-scroll of its own.
 */
class BasicRichTextWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    init {
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        overScrollMode = OVER_SCROLL_NEVER
        settings.apply {
            defaultTextEncodingName = "utf-8"
            loadWithOverviewMode = true
            useWideViewPort = false
        }
    }

    /**
     * Shows an HTML fragment fitted to the view's width: images and tables are scaled down to the
     * width and long words wrap. A null fragment shows an empty page.
     */
    fun loadHtmlContent(html: String?) {
        val page = "<!DOCTYPE html><html><head>" +
            "<meta charset=\"utf-8\">" +
            "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1,user-scalable=no\">" +
            "<style>body{margin:0;padding:0;word-wrap:break-word;overflow-wrap:break-word;}" +
            "img,video{max-width:100%!important;height:auto!important;}" +
            "table{max-width:100%!important;}</style>" +
            "</head><body>" + (html ?: "") + "</body></html>"
        loadDataWithBaseURL(null, page, "text/html", "utf-8", null)
    }
}
