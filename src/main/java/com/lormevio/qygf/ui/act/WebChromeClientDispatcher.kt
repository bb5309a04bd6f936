/*
 * Routes WebView chrome events by mode. Mode 0 drives the owning OnlineServiceWebActivity's
 * progress bar and file picking. Every other mode, and both console callbacks in every mode, fall
 * back to WebChromeClient's default behaviour. target is cast to OnlineServiceWebActivity only
 * inside mode-0 branches, so a mismatched owner fails with ClassCastException on the first such
 * event. The file chooser keeps one pending callback in the activity's fileCallback field, which
 * it resolves and replaces on each new request.
 */
package com.lormevio.qygf.ui.act

import android.net.Uri
import android.content.Intent
import android.webkit.ConsoleMessage
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.lormevio.qygf.databinding.ActivityBasicWebBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show

/**
 * WebChromeClient shared by two owners: mode selects the behaviour and target is the owner it acts on.
 */
public class WebChromeClientDispatcher(
  private val mode: Int,
  private val target: Any,
) : WebChromeClient() {
  /**
   * Mode 0 expects an OnlineServiceWebActivity; console messages keep the default handling.
   */
  public override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean = when (mode) {
      else -> super.onConsoleMessage(consoleMessage)
  }

  /**
   * This is the older console callback.
   */
  public override fun onConsoleMessage(
    message: String?,
    lineNumber: Int,
    sourceID: String?,
  ) {
    // No mode has its own branch, so every mode uses the default handling.
    when (mode) {

      else -> super.onConsoleMessage(message, lineNumber, sourceID)
  }
  }

  public override fun onProgressChanged(view: WebView?, newProgress: Int) {
    when (mode) {
      0 -> {
        val activity = target as OnlineServiceWebActivity
        super.onProgressChanged(view, newProgress)
        // For 45 the bar is shown at 45; at 100 it is hidden.
        if (newProgress >= 100) {
          (activity.mViewBind as ActivityBasicWebBinding).progressBar.hide()
        } else {
          (activity.mViewBind as ActivityBasicWebBinding).progressBar.show()
          (activity.mViewBind as ActivityBasicWebBinding).progressBar.progress = newProgress
        }
      }
      else -> super.onProgressChanged(view, newProgress)
  }
  }

  public override fun onShowFileChooser(
    webView: WebView?,
    filePathCallback: ValueCallback<Array<Uri>>?,
    fileChooserParams: WebChromeClient.FileChooserParams?,
  ): Boolean = when (mode) {
      0 -> {
        val activity = target as OnlineServiceWebActivity
        // Resolves any earlier pending callback with null before replacing it, so the page is not
        // left waiting on it.
        activity.fileCallback?.onReceiveValue(null)
        activity.fileCallback = filePathCallback
        val result = runCatching {
          val intent = Intent("android.intent.action.GET_CONTENT")
          intent.addCategory("android.intent.category.OPENABLE")
          intent.type = fileChooserParams?.acceptTypes?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: "*/*"
          // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE.
          if (fileChooserParams != null && fileChooserParams.mode == 1) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
          }
          // The picked result returns to the activity under request code 10001.
          activity.startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u6587\u4ef6"), 10001)
        }
        // If launching fails, the callback gets null and is cleared so the page stops waiting.
        if (result.exceptionOrNull() != null) {
          activity.fileCallback?.onReceiveValue(null)
          activity.fileCallback = null
        }
        // Returning true tells WebView the chooser is handled here, even when launching failed.
        true
      }

      else -> super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
  }
}
