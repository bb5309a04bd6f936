/*
 * Loads the native library, then waits for OaidCertLoader.load and any coroutines it launches in
 * this scope. After that it initialises MdidSdkHelper on the main thread.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.drake.net.utils.withMain
import com.nortetec.base.check265.MultiSettingCallback
import kotlinx.coroutines.coroutineScope

suspend fun initSdkCoroutine(context: Context) {
    System.loadLibrary("msaoaidsec")
    coroutineScope { with(OaidCertLoader) { load(context) } }
    withMain { MdidSdkHelper.InitSdk(context, true, MultiSettingCallback(0)) }
}
