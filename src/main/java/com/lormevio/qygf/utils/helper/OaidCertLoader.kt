/*
 * Registers the OAID certificate with MdidSdkHelper and skips all work once
 * PendingMessageHolder.initialized is true. It downloads the PEM named after the package and
 * caches it in prefs. If the download fails, it uses the cached copy instead. The result of
 * InitCert becomes the initialized flag.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.drake.net.Get
import com.drake.net.convert.NetConverter
import com.drake.net.request.setConverter
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.utils.PrefsManager
import kotlinx.coroutines.CoroutineScope

object OaidCertLoader {

    /**
     * 初始化设备唯一标识 cert
     */
    @JvmStatic
    suspend fun CoroutineScope.load(context: Context) {
        try {
            // 是否已经初始化
            if (PendingMessageHolder.initialized) {
                return
            }

            // 应用包名
            val pkgName = BasicApp.context.packageName

            // cert pem名字
            val certPemName = "${pkgName}.cert.pem"

            // cert 内容，优先去拉取的内容，如果拉取不到再去本地缓存中获取得到的内容
            val certContent = try {
                Get<String>("https://download.app.example/oaid_cert/$certPemName") {
                    okHttpRequest.setConverter(NetConverter.DEFAULT)
                }.await().apply {
                    PrefsManager.getInstance().putString("OAID_CERT", this)
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
                PrefsManager.getInstance().getStringValue("OAID_CERT")
            }

            // A false result leaves the flag unset, so the next load call fetches and tries again.
            PendingMessageHolder.initialized =
                MdidSdkHelper.InitCert(context, certContent)
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
        }
    }
}
