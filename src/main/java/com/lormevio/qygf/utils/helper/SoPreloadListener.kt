/*
 * Logs every preload result and sets the shared soPreloaded flag only on code 0; other codes leave
 * it unchanged.
 */
package com.lormevio.qygf.utils.helper

import android.util.Log
import com.nortetec.commonplaysdk.PreLoadListener

/**
 * so 预加载回调，code 为 0 时记下已加载。
 */
class SoPreloadListener : PreLoadListener {
    override fun onLoad(code: Int, msg: String) {
        Log.d("BasicApp", "preload so code:$code, msg:$msg")
        if (code == 0) soPreloaded = true
    }
}
