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
import sdkdialog.SdkWebDialog
import sdklog.SdkLog

/**
 * WebChromeClient shared by two owners: mode selects the behaviour and target is the owner it acts on.
 */
public class WebChromeClientDispatcher(
  private val mode: Int,
  private val target: Any,
) : WebChromeClient() {
  /**
   * Mode 1 expects target to be an SdkWebDialog; mode 0 expects an OnlineServiceWebActivity.
   */
  public override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean = when (mode) {
      1 -> if (consoleMessage == null) {
        false
      } else {
        SdkLog.log("openSDK_LOG.JsDialog",
          "WebChromeClient onConsoleMessage" + consoleMessage.message() + " -- From  111 line "
            + consoleMessage.lineNumber() + " of " + consoleMessage.sourceId())
        val dialog = target as SdkWebDialog
        val message = consoleMessage.message()
        SdkLog.v("openSDK_LOG.TDialog", "--onConsoleMessage--")
        try {
          // The raw console text is handed to the dialog's bridge as a message.
          dialog.bridge.dispatch(dialog.webView, message)
        } catch (e: Exception) {
          // failures of the bridge are ignored
        }
        // Returning true marks the message handled, so WebView does not log it again.
        true
      }
      else -> super.onConsoleMessage(consoleMessage)
  }

  /**
   * This is the older console callback; mode 1 only logs and skips the bridge.
   */
  public override fun onConsoleMessage(
    message: String?,
    lineNumber: Int,
    sourceID: String?,
  ) {
    when (mode) {

      1 -> SdkLog.log("openSDK_LOG.JsDialog",
        "WebChromeClient onConsoleMessage" + message + " -- From 222 line " + lineNumber + " of " + sourceID)

      else -> super.onConsoleMessage(message, lineNumber, sourceID)
  }
  }

  public override fun onProgressChanged(view: WebView?, newProgress: Int) {
    when (mode) {
      0 -> {
        val activity = target as OnlineServiceWebActivity
        super.onProgressChanged(view, newProgress)
        // The bar hides once loading reaches 100 and otherwise tracks the progress.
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
        // Any earlier pending callback is answered with null first, because WebView expects every
        // callback to be answered.
        activity.fileCallback?.onReceiveValue(null)
        activity.fileCallback = filePathCallback
        val result = runCatching {
          val intent = Intent("android.intent.action.GET_CONTENT")
          intent.addCategory("android.intent.category.OPENABLE")
          // Only the first accept type is used, and a missing or empty one falls back to any type.
          intent.type = fileChooserParams?.acceptTypes?.firstOrNull()?.takeIf { it.isNotEmpty() } ?: "*/*"
          // Mode 1 is FileChooserParams.MODE_OPEN_MULTIPLE.
          if (fileChooserParams != null && fileChooserParams.mode == 1) {
            intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", true)
          }
          activity.startActivityForResult(Intent.createChooser(intent, "\u9009\u62e9\u6587\u4ef6"), 10001)
        }
        // If launching fails, the callback is answered with null and cleared so the page is not
        // left waiting.
        if (result.exceptionOrNull() != null) {
          activity.fileCallback?.onReceiveValue(null)
          activity.fileCallback = null
        }
        result.isSuccess
      }

      else -> super.onShowFileChooser(webView, filePathCallback, fileChooserParams)
  }
}
