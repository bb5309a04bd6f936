/*
 * Configures the shared Net client against the host from the app.host system property, or the
 * fallback URL when it is unset. It installs BasicNetErrorHandler, 60-second timeouts, a disk
 * cache, persistent cookies, and the request interceptor and converter used for every call. It
 * also sets the loading dialog that dialog-bound requests display.
 */
package com.lormevio.qygf.net.helper

import android.content.Context
import android.content.pm.ApplicationInfo
import com.drake.net.NetConfig
import com.drake.net.cookie.PersistentCookieJar
import com.drake.net.okhttp.setConverter
import com.drake.net.okhttp.setDebug
import com.drake.net.okhttp.setDialogFactory
import com.drake.net.okhttp.setErrorHandler
import com.drake.net.okhttp.setRequestInterceptor
import com.lormevio.qygf.R
import com.lormevio.qygf.net.ParamsRequestInterceptor
import com.lormevio.qygf.net.SerializationConverter
import com.lormevio.qygf.net.error.BasicNetErrorHandler
import com.lormevio.qygf.widgets.LoadingDialog
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.logging.HttpLoggingInterceptor

object NetHelper {
    fun init(context: Context) {
        NetConfig.initialize(System.getProperty("app.host", "https://api.example/"), context) {
            setErrorHandler(BasicNetErrorHandler())
            connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
            // 128L * 1024 * 1024 = 134,217,728 bytes, a 128 MiB HTTP cache in the app's cache
            // directory; the L keeps the product a Long.
            cache(Cache(context.cacheDir, 128L * 1024 * 1024))
            setDebug(false)
            addInterceptor(HttpLoggingInterceptor().apply {
                // Full HTTP bodies are logged only when FLAG_DEBUGGABLE is set in the installed
                // app's applicationInfo; otherwise logging is NONE.
                level = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
            })
            cookieJar(PersistentCookieJar(context))
            setRequestInterceptor(ParamsRequestInterceptor())
            setConverter(SerializationConverter())
            setDialogFactory {
                LoadingDialog(it, R.style.DialogUnBlack).apply {
                    message = "加载中...."
                }
            }
        }
    }
}
