/*
 * Reads the installed package's version name through the app context's package manager, passes it
 * through H, and yields an empty string when any step throws.
 */
package com.lormevio.qygf.utils.ext

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.lormevio.qygf.basic.BasicApp

/**
 * 获取本机版本号
 *
 * @return 版本号，获取失败时返回空字符串
 */
val versionName: String
    get() = try {
        val context = BasicApp.context
        val packageManager: PackageManager = context.packageManager
        val packageInfo: PackageInfo =
            packageManager.getPackageInfo(context.packageName, 0)
        com.bumptech.glide.c_2.H(packageInfo.versionName)
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
