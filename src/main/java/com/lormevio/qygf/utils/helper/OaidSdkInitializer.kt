/*
 * Starts the OAID SDK and sets PendingMessageHolder.pendingFlag when InitSdk returns one of the
 * five listed codes.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper

/**
 * 初始化产品提供给给三方厂商使用的唯一标志的 OAID
 */
object OaidSdkInitializer {
    /**
     * 初始化
     */
    @JvmStatic
    fun init(context: Context) {
        val errorCode = try {
            MdidSdkHelper.InitSdk(context, true, true, false, false) { }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            // When the SDK throws, this uses 1008615, which is one of the listed codes, so a crash
            // also sets the pending flag.
            1008615
        }
        // InitSdk 的返回码
        when (errorCode) {
            1008611,
            1008612,
            1008613,
            1008615,
            1008616 -> {
                PendingMessageHolder.pendingFlag = true
            }
        }
    }
}
