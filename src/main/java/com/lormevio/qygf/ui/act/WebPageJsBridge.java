/*
 * Object exposed to page JavaScript in OnlineServiceWebActivity. Only methods marked
 * @JavascriptInterface can be called from the page. A page call can finish the activity, show a
 * toast, or pass an image address on to MainThreadTask mode 6.
 */
package com.lormevio.qygf.ui.act;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import app.dispatch.MainThreadTask;

/**
 * JavaScript 接口，用于网页与原生应用间的通信。
 * 包含方法：postMessage、closeWebPage、savePictureWebToNative。
 */
public final class WebPageJsBridge {

    private final OnlineServiceWebActivity activity;

    public WebPageJsBridge(OnlineServiceWebActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void closeWebPage() {
        activity.finish();
    }

    @JavascriptInterface
    public final void postMessage() {
        Toast.makeText(activity, "postMessage", Toast.LENGTH_SHORT).show();
    }

    @JavascriptInterface
    public final void savePictureWebToNative(String url) {
        // 空地址忽略，否则在主线程交给 MainThreadTask 处理
        if (url == null || url.length() == 0) return;
        OnlineServiceWebActivity act = activity;
        // JavaScript interface methods run on a WebView background thread, so the task is moved to
        // the main thread with runOnUiThread.
        act.runOnUiThread(new MainThreadTask(6, act, url));
    }
}
