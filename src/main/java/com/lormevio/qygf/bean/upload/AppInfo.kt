/*
 * Wraps an APK as an upload item by mapping its package name, app name, path and a versioned file
 * name onto the upload properties. It also provides display helpers for the icon and size, and
 * deepCopy builds a separate instance with its upload state carried over.
 */
package com.lormevio.qygf.bean.upload

import android.graphics.drawable.Drawable

import com.lormevio.qygf.utils.AppUtils

data class AppInfo(
    var apkName: String = "", // 应用名称
    @Transient var apkIcon: Drawable? = null, // 应用图标
    var apkSize: Long = 0L, // 应用大小
    var packageName: String = "", // 应用包名
    var versionName: String = "", // 应用版本名称
    var versionCode: String = "", // 应用版本号
    var apkType: String = "", // apk类型
    var apkPath: String = "", // apk路径
    var isChecked: Boolean = false, // 是否选择
    @Transient var pos: Int = -1, // 位置索引
    var apkIconUrl: String? = null // 应用图标远程地址
) : UploadInfo() {
    override val key: String
        get() = packageName

    override val uploadRecordName: String
        get() = apkName

    /**
     * With apkName "Demo", packageName "a.b", versionName "1.0" and md5 "x", this yields
     * "Demo_a.b_v1.0_x.apk".
     */
    override val uploadFileName: String
        get() = "${apkName}_${packageName}_v${versionName}_$md5.apk"

    override val filePath: String
        get() = apkPath

    fun getAppIconResource(): Any {
        // Prefers the loaded Drawable, then the remote URL, then an empty string.
        return apkIcon ?: apkIconUrl ?: ""
    }

    fun getApkSizeStr() = AppUtils.formatFileSize(apkSize)
    fun getAppIconOssFileName() = "$md5.png"
}

fun AppInfo.deepCopy(): AppInfo {
    return AppInfo(
        apkName = apkName,
        apkIcon = apkIcon,
        apkSize = apkSize,
        packageName = packageName,
        versionName = versionName,
        versionCode = versionCode,
        apkType = apkType,
        apkPath = apkPath,
        isChecked = isChecked
    ).also {
        // fileType is forced to the APK constant, and the total size is taken from apkSize.
        it.uploadStartTime = uploadStartTime
        it.instanceCode = instanceCode
        it.instanceName = instanceName
        it.autoInstall = autoInstall
        it.fileType = "FILE_TYPE_APK"
        it.uploadTotalSize = apkSize
        it.supplierId = supplierId // 显式复制 supplierId
    }
}
