/*
 * Keeps DownloadManager entries in step with package broadcasts. It takes the package name from
 * the intent data and finds entries whose apkPackageName matches. It then changes their status and
 * notifies the listeners registered under each entry's key. An install sets the first match to
 * status 90 and asks its listeners to stop the game and finish. A removal resets every match to
 * status 10 with zero downloaded bytes and resets its listeners' labels. Replacements and other
 * actions are only logged.
 */
package com.lormevio.qygf.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import app.download.DownloadManager

class PackageReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        Log.d("PackageReceiver", "onReceive: ")
        // Past this check dataString is non-empty, and the name is the text after its first colon.
        // For example, "package:com.example.app" gives indexOf 7 and a substring from 8,
        // "com.example.app". Data without a colon gives indexOf -1, so the whole string is used.
        if (null == intent || TextUtils.isEmpty(intent.dataString)) {
            return // 检查 Intent 数据是否有效
        }
        // 获取应用包名
        val packageName = intent.dataString?.substring(intent.dataString!!.indexOf(":") + 1)
        // 根据不同的广播动作输出相应的信息
        when (intent.action) {
            Intent.ACTION_PACKAGE_ADDED -> {
                Log.d("PackageReceiver", "应用安装: $packageName")
                Log.e("DownloadManager", "安装 packageName = $packageName")
                // The return below exits onReceive from inside the inline forEach. Only the first
                // matching entry is updated.
                DownloadManager.downloadInfos.forEach {
                    if (packageName == it.value.apkPackageName) {
                        Log.d("DownloadManager", "forEach ${it.value.apkPackageName}")
                        // 已安装状态
                        it.value.status = 90
                        DownloadManager.listeners[it.value.key]?.forEach { serivce ->
                            serivce.stopGameAndFinish()
                        }
                        return
                    }
                }
            }

            Intent.ACTION_PACKAGE_REMOVED -> {
                Log.d("PackageReceiver", "应用卸载: $packageName")
                Log.e("DownloadManager", "卸载 packageName = $packageName")
                // Unlike the install branch, every matching entry is reset.
                DownloadManager.downloadInfos.forEach {
                    if (packageName == it.value.apkPackageName) {
                        // 重置标签
                        it.value.status = 10
                        it.value.downloadedBytes = 0L
                        DownloadManager.listeners[it.value.key]?.forEach { serivce ->
                            serivce.resetDownloadLabel()
                        }
                    }
                }
            }

            Intent.ACTION_PACKAGE_REPLACED -> {
                Log.d("PackageReceiver", "应用覆盖: $packageName")
            }

            else -> {
                Log.d("PackageReceiver", "其他: $packageName")
            }
        }
    }
}
