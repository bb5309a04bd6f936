package com.lormevio.qygf.bean.upload

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.lormevio.qygf.utils.AppUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * One file uploaded to storage and then pushed into a cloud phone (instanceCode set) or recorded
 * in cloud space (instanceCode empty). Saved as JSON under the upload record dir, named by
 * uploadId; listeners and the running request are transient.
 */
abstract class UploadInfo {
    /** Key of the file, e.g. the package name of an app. */
    abstract val key: String

    /** Name the cloud space record shows. */
    abstract val uploadRecordName: String

    /** Object name the file is stored under. */
    abstract val uploadFileName: String

    /** Local path of the file. */
    abstract val filePath: String

    var uploadId: String = ""

    /** "FILE_TYPE_APK" or "FILE_TYPE_IMAGE"; the record loader picks the class by it. */
    var fileType: String = ""

    var uploadTaskState: Int = UploadState.WAITING

    var uploadFailReason: String = ""

    var md5: String = ""

    var fileUrl: String = ""

    var instanceCode: String = ""

    var instanceName: String = ""

    var supplierId: Int = 0

    /** "1" installs the app in the phone after the push, "0" does not. */
    var autoInstall: String = "0"

    /** Task id of the push into the phone, polled until it finishes. */
    var uploadPhoneTaskId: String = ""

    var uploadProcess: Long = 0L

    var uploadTotalSize: Long = 0L

    var uploadStartTime: Long = 0L

    var uploadSyncTime: Long = 0L

    /** Percentage last written to the record file. */
    var uploadRecordPresent: Int = 0

    /** Set for records restored from disk or made for a game download. */
    var fromLocalOrGame: Boolean = false

    @Transient
    var uploadListener: OnUploadListener? = null

    @Transient
    var syncListener: OnSyncListener? = null

    @Transient
    var uploadResumeTask: ResumableUploadRequest? = null

    @Transient
    var uploadTask: OSSAsyncTask<*>? = null

    /** Cloud space uploads are the ones not meant for a phone. */
    val isForRecord: Boolean
        get() = instanceCode.isEmpty()

    /** Uploaded percentage, 0 to 100. */
    val uploadPresent: Int
        get() = if (uploadTotalSize <= 0L) 0 else (uploadProcess * 100 / uploadTotalSize).toInt().coerceIn(0, 100)

    /** For example "1.00 MB/4.00 MB". */
    val uploadPresentSizeStr: String
        get() = AppUtils.formatFileSize(uploadProcess) + "/" + AppUtils.formatFileSize(uploadTotalSize)

    val uploadPresentFullSizeStr: String
        get() = AppUtils.formatFileSize(uploadTotalSize) + "/" + AppUtils.formatFileSize(uploadTotalSize)

    /** Time the task ended, as "yyyy-MM-dd HH:mm"; empty before that. */
    val uploadCompleteTimeStr: String
        get() = if (uploadSyncTime <= 0L) "" else SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(uploadSyncTime))

    fun isFromLocalOrGame(): Boolean = fromLocalOrGame

    /** True while the file itself has not finished uploading. */
    fun isUploadNotComplete(): Boolean = uploadTaskState <= UploadState.FAILED

    /** True until the task has been pushed into the phone (or has finished otherwise). */
    fun isTaskSyncNotComplete(): Boolean = uploadTaskState <= UploadState.SYNCING
}
