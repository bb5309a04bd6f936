/*
 * Rebuilds the in-memory upload list from the JSON record files in the upload record directory,
 * but only when FileOssHelper.pendingUploads is empty. Each record's fileType picks the class it
 * is parsed into, and APK records get an icon from the installed package. Unfinished uploads are
 * loaded as PAUSED. Records still in SYNCING also put their phone task id into
 * FileOssHelper.phoneTaskIds, which is what keeps UploadStatusSyncer polling.
 */
package com.lormevio.qygf.utils.helper

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.ImageInfo
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import org.json.JSONObject
import java.io.File

class LocalUploadScanner {
    fun scan() {
        val uploadRecordDir = File(AppUtils.getUploadRecordDir(BasicApp.context))
        uploadRecordDir.listFiles()?.let { uploadRecords ->
            if (uploadRecords.isNotEmpty()) {
                // Filling only an empty list means a second scan cannot add the same records
                // twice.
                if (FileOssHelper.pendingUploads.isEmpty()) {
                    for (uploadRecord in uploadRecords) {
                        try {
                            val recordJson = uploadRecord.readText()
                            // JSONObject's get throws when the key is missing, so such a record
                            // ends in the catch below and is skipped.
                            val fileType = JSONObject(recordJson)["fileType"]
                            // Any other fileType value gives null, and that record is skipped
                            // without an error.
                            val recordClass: Class<out UploadInfo>? = when (fileType) {
                                "FILE_TYPE_APK" -> AppInfo::class.java
                                "FILE_TYPE_IMAGE" -> ImageInfo::class.java
                                else -> null
                            }
                            if (recordClass != null) {
                                val uploadInfo = GsonUtils.fromJson(recordJson, recordClass)
                                // The icon is looked up from the package manager on each scan and
                                // stays null when the package is not installed.
                                if (recordClass == AppInfo::class.java) {
                                    (uploadInfo as AppInfo).apkIcon =
                                        loadApkIcon(BasicApp.context, uploadInfo.packageName)
                                }
                                // An upload that had not finished is loaded as PAUSED instead of
                                // in the state it was saved with.
                                if (uploadInfo.isUploadNotComplete())
                                    uploadInfo.uploadTaskState = UploadState.PAUSED
                                if (uploadInfo.uploadTaskState == UploadState.SYNCING)
                                    FileOssHelper.phoneTaskIds.add(uploadInfo.uploadPhoneTaskId)
                                uploadInfo.fromLocalOrGame = true
                                FileOssHelper.pendingUploads.add(uploadInfo)
                            }
                        } catch (e: Throwable) {
                            // Any failure here, such as an unreadable file or bad JSON, skips only
                            // this record, and the loop goes on with the next one.
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }
}

// Icon of an installed package, or null when it is not installed
fun loadApkIcon(context: Context, packageName: String): Drawable? {
    var drawable: Drawable? = null
    try {
        val packageManager = context.packageManager
        // With flags 0 only basic package data is asked for, and an uninstalled package throws
        // NameNotFoundException, which the empty catch turns into a null result.
        val applicationInfo = packageManager.getPackageInfo(packageName, 0).applicationInfo
        if (applicationInfo != null) {
            drawable = applicationInfo.loadIcon(packageManager)
        }
    } catch (e: PackageManager.NameNotFoundException) {
    }
    return drawable
}
