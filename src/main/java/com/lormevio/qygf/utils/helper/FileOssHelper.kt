/*
 * Keeps a process-wide upload queue and moves one item at a time through a file check, MD5
 * hashing, a resumable OSS upload and then either an instance sync or a record submission.
 * processQueue starts the first WAITING item only while no item is PARSING, PREPARING or
 * IN_PROGRESS, and each success, failure or cancel path calls processQueue again so the queue
 * keeps moving. Most state changes go through updateState, which notifies listeners and then
 * writes the item as JSON to a file named by its uploadId, on a single-thread dispatcher.
 * pendingUploads and phoneTaskIds are shared by coroutines, OSS callbacks and callers on the main
 * thread. ensureSyncScope polls while phoneTaskIds is non-empty, and onTaskResult applies each
 * result to its queued item.
 */
package com.lormevio.qygf.utils.helper

import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ToastUtils
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.drake.net.Net
import com.drake.net.scope.NetCoroutineScope
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.OssCredentialInfo
import com.lormevio.qygf.bean.res.UploadTaskResult
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.BitmapUtils
import com.lormevio.qygf.utils.UtilHelpers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlin.coroutines.suspendCoroutine

/**
 * 统一处理上传队列、OSS 调用以及上传→同步→落库闭环。
 */
object FileOssHelper {

    /**
     * The queue itself. Copy-on-write lets processQueue and filterUploads iterate while callbacks
     * add or remove items. Finished items are not dropped here; only cancelUpload and clear remove
     * entries, so onTaskResult can still find an item after its upload completes.
     */
    @JvmField
    val pendingUploads = CopyOnWriteArrayList<UploadInfo>()

    /** 等待同步结果的云手机任务 ID。 */
    @JvmField
    val phoneTaskIds = CopyOnWriteArrayList<String>()

    /**
     * Created on the first upload (createOssClient); until then the existence checks are skipped.
     */
    @JvmField
    var ossClient: OSSClient? = null

    /** The bucket the backend names with the upload credentials. */
    @JvmField
    var bucket = ""

    /**
     * Holds the status poll that ensureSyncScope started. clear cancels it and sets it to null so
     * the next ensureSyncScope call starts a fresh poll.
     */
    @JvmField
    var netScope: NetCoroutineScope? = null

    /**
     * Invoked from dispatchStateListeners for PARSING_ERROR, SYNC_COMPLETED, SYNC_FAILED and
     * RECORD_COMPLETED. Its return value is ignored.
     */
    @JvmField
    var infoCallback: ((UploadInfo) -> Any?)? = null

    /**
     * Toasts are posted through this handler because failures are detected on IO or OSS callback
     * threads.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /** Runs record file writes one after another, in the order they were requested. */
    private val persistDispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    /**
     * Reads the file in 256 KiB chunks and returns lowercase hex, two digits per digest byte, so
     * an MD5 gives 32 characters. A negative byte is formatted unsigned, for example -1 becomes
     * "ff". The two-minute limit is checked only between reads, so one blocked read is not
     * interrupted.
     */
    @JvmStatic
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun fileMd5(filePath: String): String {
        val startTime = System.currentTimeMillis()
        val digest = MessageDigest.getInstance("MD5")
        val buffer = ByteArray(262144)
        FileInputStream(filePath).use { stream ->
            while (true) {
                // 超过两分钟仍未读完则放弃计算
                if (System.currentTimeMillis() - startTime > 120000L) {
                    throw IOException("MD5 calculate timeout")
                }
                val read = stream.read(buffer)
                if (read == -1) {
                    break
                }
                // A read can return fewer bytes than the buffer holds, so only the first read
                // bytes are hashed.
                digest.update(buffer, 0, read)
            }
        }
        val bytes = digest.digest()
        val builder = StringBuilder()
        for (value in bytes) {
            builder.append(String.format("%02x", value))
        }
        return builder.toString()
    }

    /**
     * Dropping the id first means that, once the set is empty, ensureSyncScope no longer starts a
     * poll. If no queued item carries this task id, only the id is removed. The sync time is set
     * before updateState so the persisted record includes it.
     */
    @JvmStatic
    fun onTaskResult(result: UploadTaskResult, state: Int) {
        phoneTaskIds.remove(result.taskId)
        val info = pendingUploads.firstOrNull { it.uploadPhoneTaskId == result.taskId }
        if (info != null) {
            info.uploadSyncTime = System.currentTimeMillis()
            updateState(info, state)
        }
    }

    @JvmStatic
    fun cancelUpload(info: UploadInfo?) {
        if (info == null) {
            return
        }
        // A paused item has no running transfer, so its stored resume request is aborted directly
        // on the IO dispatcher instead of cancelling a task.
        if (info.uploadTaskState == UploadState.PAUSED && info.uploadResumeTask != null) {
            // 暂停中的断点任务在后台协程中取消。
            scope(Dispatchers.IO) {
                info.uploadResumeTask?.let {
                    ossClient?.abortResumableUpload(it)
                }
                info.uploadResumeTask = null
            }
        } else {
            // A running transfer is told to delete its partial upload and is then cancelled. Its
            // onFailure callback then sees CANCELED and only advances the queue.
            info.uploadResumeTask?.setDeleteUploadOnCancelling(true)
            info.uploadTask?.cancel()
        }
        // The state is set directly, not through updateState, so no listener is told and nothing
        // is persisted. The record file is removed just below, so the item does not return.
        info.uploadTaskState = UploadState.CANCELED
        pendingUploads.removeIf { pending -> pending == info }
        if (info.uploadPhoneTaskId.isNotEmpty() && phoneTaskIds.contains(info.uploadPhoneTaskId)) {
            phoneTaskIds.remove(info.uploadPhoneTaskId)
        }
        AppUtils.deleteFile(getUploadPath(info))
    }

    /**
     * Each item gets a new UUID, which also names its record file, so enqueueing an item again
     * writes a separate record. Nothing starts here; the caller must call processQueue.
     */
    @JvmStatic
    fun enqueueUploads(tasks: List<UploadInfo>) {
        if (tasks.isEmpty()) {
            return
        }
        for (info in tasks) {
            info.uploadTaskState = UploadState.WAITING
            info.uploadFailReason = ""
            info.uploadId = UUID.randomUUID().toString()
            persistUploadInfo(info)
        }
        pendingUploads.addAll(tasks)
    }

    /**
     * Only one upload runs at a time. For example, [COMPLETED, IN_PROGRESS, WAITING] returns at
     * once, while [FAILED, WAITING] starts the WAITING item. A null lifecycleOwner only suppresses
     * the parse-failure toast.
     */
    fun processQueue(lifecycleOwner: LifecycleOwner?) {
        if (pendingUploads.any {
                it.uploadTaskState == UploadState.PARSING ||
                        it.uploadTaskState == UploadState.PREPARING ||
                        it.uploadTaskState == UploadState.IN_PROGRESS
            }) {
            return
        }
        val nextTask = pendingUploads.firstOrNull { it.uploadTaskState == UploadState.WAITING } ?: return
        val filePath = nextTask.filePath
        val parseError = resolveParseError(filePath)
        if (parseError != null) {
            markParseFailed(lifecycleOwner, nextTask, parseError)
            return
        }
        // PREPARING is set before any async work begins, so a second processQueue call in the
        // meantime returns at the guard above. It is set without notifying listeners or
        // persisting.
        nextTask.uploadTaskState = UploadState.PREPARING
        if (nextTask.md5.isEmpty()) {
            scope(Dispatchers.IO) {
                calculateMd5(nextTask, lifecycleOwner, filePath)
            }
        } else {
            startOssUpload(lifecycleOwner, nextTask, filePath)
        }
    }

    /**
     * Returns null when the path names a readable file, otherwise a user-facing reason. The checks
     * run in order: existence, then regular file, then readability. A SecurityException is caught
     * before the general Exception so it gets its own message.
     */
    private fun resolveParseError(filePath: String): String? {
        if (filePath.isBlank()) {
            return "本地APK文件路径为空"
        }
        return try {
            val file = File(filePath)
            when {
                !file.exists() -> "本地APK文件不存在"
                !file.isFile -> "本地APK路径不是有效文件"
                !file.canRead() -> "当前系统不允许读取该应用安装包"
                else -> null
            }
        } catch (error: SecurityException) {
            "当前系统不允许读取该应用安装包"
        } catch (error: Exception) {
            val detail = error.message
            if (detail == null) {
                "解析APK失败"
            } else {
                "解析APK失败：$detail"
            }
        }
    }

    /**
     * The toast is shown only when a lifecycle owner is given and no listener will report the
     * error. isAtLeast(INITIALIZED) is false only once the owner is DESTROYED. Because the item is
     * now PARSING_ERROR rather than WAITING, the processQueue call at the end moves on to the next
     * item.
     */
    fun markParseFailed(lifecycleOwner: LifecycleOwner?, info: UploadInfo, reason: String) {
        val showToast = lifecycleOwner != null &&
                info.uploadListener == null &&
                lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.INITIALIZED)
        info.uploadFailReason = reason
        updateState(info, UploadState.PARSING_ERROR)
        if (showToast) {
            mainHandler.post { ToastUtils.show(reason) }
        }
        processQueue(lifecycleOwner)
    }

    /**
     * Runs on the IO dispatcher. Any hashing error marks the item FAILED with the reason, shows a
     * toast and advances the queue. The upload starts only after the MD5 is stored, because the
     * existence check in upload compares against it.
     */
    private fun calculateMd5(info: UploadInfo, lifecycleOwner: LifecycleOwner?, filePath: String) {
        try {
            val md5 = fileMd5(filePath)
            info.md5 = md5
            startOssUpload(lifecycleOwner, info, filePath)
        } catch (error: Exception) {
            error.printStackTrace()
            val detail = error.message ?: error.javaClass.simpleName
            val message = "APK解析失败：$detail"
            info.uploadFailReason = message
            updateState(info, UploadState.FAILED)
            mainHandler.post {
                ToastUtils.showShort("计算文件md5错误:$message")
            }
            processQueue(lifecycleOwner)
        }
    }

    /**
     * The catch handles exceptions thrown synchronously in upload, such as a failed credential
     * request or object lookup. Errors during the transfer itself arrive through the OSS callback
     * instead.
     */
    private fun startOssUpload(lifecycleOwner: LifecycleOwner?, info: UploadInfo, filePath: String) {
        scope(Dispatchers.IO) {
            upload(lifecycleOwner, info, filePath)
        }.catch {
            info.uploadFailReason = it.message ?: it.javaClass.simpleName
            updateState(info, UploadState.FAILED)
            processQueue(lifecycleOwner)
        }
    }

    private fun upload(
        lifecycleOwner: LifecycleOwner?,
        info: UploadInfo,
        filePath: String,
    ) {
        // For example, uploadFileName "a.apk" gives "uploadFile/a.apk". An object already stored
        // under that key skips the transfer when it is this file: an app's name carries its MD5,
        // any other file is compared by its ETag.
        val objectName = UtilHelpers.joinStrings("uploadFile/", info.uploadFileName)
        // The first upload creates the client with a blocking credential request, which is why
        // upload runs on IO. createOssClient also sets bucket before the request below reads it.
        val liveOss = ossClient ?: createOssClient()
        // The record directory holds the SDK's checkpoint so an interrupted upload can resume.
        // Keeping the partial upload on cancel allows a pause to be resumed; cancelUpload switches
        // this to true when cancelling a running transfer.
        val resumableRequest = ResumableUploadRequest(bucket, objectName, filePath, AppUtils.getOssRecordDir(BasicApp.context))
        resumableRequest.setDeleteUploadOnCancelling(false)
        // An AppInfo skips the upload whenever the key exists. Any other file skips only when the
        // stored ETag, with its quotes removed, equals the MD5 ignoring case, for example
        // "\"9E1A...\"" against "9e1a...".
        if (liveOss != null && liveOss.doesObjectExist(bucket, objectName) && (info is AppInfo ||
                    liveOss.headObject(HeadObjectRequest(bucket, objectName)).metadata.eTag?.trim('"').equals(info.md5, ignoreCase = true))
        ) {
            finishUpload(lifecycleOwner, info, objectName)
            return
        }
        // Kept on the item so cancelUpload can abort or flag this request.
        info.uploadResumeTask = resumableRequest
        updateState(info, UploadState.IN_PROGRESS)
        val callback = object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
            override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                // Progress is set to the whole size so listeners show it as complete; the size is what
                // the cloud-space record keeps.
                info.uploadProcess = info.uploadTotalSize
                finishUpload(lifecycleOwner, info, objectName)
            }

            override fun onFailure(
                request: ResumableUploadRequest?,
                clientError: ClientException?,
                serviceError: ServiceException?,
            ) {
                // cancelUpload has already set the state, removed the item and deleted its record,
                // so the only step left is to start the next item.
                if (info.uploadTaskState == UploadState.CANCELED) {
                    processQueue(lifecycleOwner)
                    return
                }
                // The state is set directly instead of through updateState so the listener
                // receives the client and service errors. The item is persisted afterwards.
                info.uploadTaskState = UploadState.FAILED
                dispatchStateListeners(info, clientError, serviceError)
                persistUploadInfo(info)
                processQueue(lifecycleOwner)
            }
        }
        // The task is stored so cancelUpload and clear can cancel it. It uses the field that
        // createOssClient has already filled.
        info.uploadTask = ossClient?.asyncResumableUpload(resumableRequest, callback)
    }

    /** The OSS client on the endpoint the backend gives; OssTokenProvider fetches its credentials. */
    private fun createOssClient(): OSSClient {
        // execute blocks the calling thread until the credentials arrive. A null bucket becomes an
        // empty string.
        val credentials = Net.post("upload/get-upload-data").execute<OssCredentialInfo>()
        bucket = credentials.bucket.orEmpty()
        return OSSClient(BasicApp.context, credentials.endpoint, OssTokenProvider()).also { ossClient = it }
    }

    /**
     * Suspends until the icon upload finishes or is skipped, and never throws to the caller; every
     * error is only logged. The method returns early if an icon URL is already set. When a client
     * exists and the key is already stored, it sets the URL without uploading. With no client yet,
     * the existence check and the upload are both skipped.
     */
    suspend fun uploadAppIcon(appInfo: AppInfo) {
        Log.d("FileOssHelper", "uploadAppIconOss  ${appInfo.getAppIconOssFileName()} thread = ${Thread.currentThread().name}")
        if (!appInfo.apkIconUrl.isNullOrEmpty()) {
            Log.d("FileOssHelper", "uploadAppIconOss apkIconUrl isn't empty , return!")
            return
        }
        val editDrawable = appInfo.apkIcon
        val objectKey = UtilHelpers.joinStrings("uploadFile/", appInfo.getAppIconOssFileName())
        try {
            val liveOss = ossClient
            if (liveOss != null && liveOss.doesObjectExist(bucket, objectKey)) {
                appInfo.apkIconUrl = "https://download.app.example/$objectKey"
                return
            }
            if (editDrawable == null) {
                return
            }
            val iconFile = BitmapUtils.saveDrawableAsIcon(editDrawable, appInfo.getAppIconOssFileName()) ?: return
            // The checkpoint directory is created before the SDK needs to write into it.
            var recordPath = AppUtils.getOssRecordDir(BasicApp.context)
            val dir = File(recordPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            iconFile.absolutePath
            val request = ResumableUploadRequest(bucket, objectKey, iconFile.absolutePath, recordPath)
            request.setDeleteUploadOnCancelling(false)
            // Every branch below resumes the continuation exactly once, so the caller is never
            // left suspended.
            suspendCoroutine<Unit> { continuation ->
                val client = ossClient
                if (client != null) {
                    // Either way the cached icon file is removed and the caller goes on; only a
                    // success sets the icon URL.
                    val callback = object : OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult> {
                        override fun onSuccess(request: ResumableUploadRequest?, result: ResumableUploadResult?) {
                            appInfo.apkIconUrl = "https://download.app.example/$objectKey"
                            iconFile.delete()
                            continuation.resumeWith(Result.success(Unit))
                        }

                        override fun onFailure(request: ResumableUploadRequest?, clientError: ClientException?, serviceError: ServiceException?) {
                            Log.e("FileOssHelper", "uploadAppIconOss onFailure! clientException = $clientError serviceException = $serviceError")
                            iconFile.delete()
                            continuation.resumeWith(Result.success(Unit))
                        }
                    }
                    client.asyncResumableUpload(request, callback)
                } else {
                    iconFile.delete()
                    continuation.resumeWith(Result.success(Unit))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Marks the item COMPLETED and sets its public URL, then starts a record submission or an
     * instance sync in a separate scope. A failed sync becomes SYNC_FAILED. processQueue runs at
     * once and does not wait for the sync, so the next upload can begin while it is still running.
     */
    @JvmStatic
    fun finishUpload(lifecycleOwner: LifecycleOwner?, info: UploadInfo, objectKey: String) {
        updateState(info, UploadState.COMPLETED)
        info.fileUrl = "https://download.app.example/$objectKey"
        if (info.isForRecord) {
            scope {
                UploadLogSubmitter().submit(this, info)
            }
        } else {
            scope {
                syncUploadInstance(info, lifecycleOwner)
            }.catch {
                updateState(info, UploadState.SYNC_FAILED)
            }
        }
        processQueue(lifecycleOwner)
    }

    /**
     * The order is: set the state, notify listeners, then persist. Listeners therefore see the new
     * state before it is written to disk.
     */
    fun updateState(info: UploadInfo, newState: Int) {
        info.uploadTaskState = newState
        dispatchStateListeners(info, null, null)
        persistUploadInfo(info)
    }

    /**
     * Sync states go to syncListener and all other states to uploadListener. PARSING_ERROR,
     * SYNC_FAILED and RECORD_COMPLETED also stamp uploadSyncTime. States with no branch here, such
     * as PREPARING or CANCELED, notify no one. Listeners run on whatever thread changed the state.
     */
    @JvmStatic
    fun dispatchStateListeners(
        info: UploadInfo,
        clientError: ClientException?,
        serviceError: ServiceException?,
    ) {
        when (info.uploadTaskState) {
            UploadState.WAITING -> info.uploadListener?.onWaiting()
            UploadState.IN_PROGRESS -> info.uploadListener?.onProcess(info.uploadProcess, info.uploadTotalSize)
            UploadState.PAUSED -> info.uploadListener?.onPause()
            UploadState.COMPLETED -> info.uploadListener?.onSuccess()
            UploadState.FAILED -> info.uploadListener?.onFail(clientError, serviceError)
            UploadState.PARSING -> info.uploadListener?.onParsing()
            UploadState.PARSING_ERROR -> {
                info.uploadSyncTime = System.currentTimeMillis()
                info.uploadListener?.onParseFail()
                infoCallback?.invoke(info)
            }
            UploadState.SYNCING -> info.uploadListener?.onSyncing()
            UploadState.SYNC_COMPLETED -> {
                info.syncListener?.onSyncSuccess()
                infoCallback?.invoke(info)
            }
            UploadState.SYNC_FAILED -> {
                info.uploadSyncTime = System.currentTimeMillis()
                info.syncListener?.onSyncFail()
                infoCallback?.invoke(info)
            }
            UploadState.RECORD_COMPLETED -> {
                info.uploadSyncTime = System.currentTimeMillis()
                info.uploadListener?.onRecordSuccess()
                infoCallback?.invoke(info)
            }
            else -> Unit
        }
    }

    @Synchronized
    fun persistUploadInfo(info: UploadInfo) {
        scope(persistDispatcher) {
            AppUtils.writeFile(getUploadPath(info), GsonUtils.toJson(info))
        }
    }

    /**
     * The path is the record directory, a separator, then the uploadId, so each uploadId maps to
     * exactly one record file.
     */
    @JvmStatic
    fun getUploadPath(info: UploadInfo): String {
        val baseDir = AppUtils.getUploadRecordDir(BasicApp.context)
        return UtilHelpers.appendAndBuild(UtilHelpers.newBuilder(baseDir), File.separator, info.uploadId)
    }

    /**
     * For records, this returns items with no instanceCode that are not yet RECORD_COMPLETED.
     * Otherwise it returns items with an instanceCode whose state is numerically at most SYNCING,
     * so it depends on the order of the UploadState constants. The result is a new list sorted
     * oldest uploadStartTime first.
     */
    @JvmStatic
    fun filterUploads(forRecord: Boolean): ArrayList<UploadInfo> {
        val matched = pendingUploads.filter { item ->
            if (forRecord) {
                item.instanceCode.isEmpty() && item.uploadTaskState != UploadState.RECORD_COMPLETED
            } else {
                item.uploadTaskState <= UploadState.SYNCING && item.instanceCode.isNotEmpty()
            }
        }
        val result = ArrayList(matched)
        if (result.size > 1) {
            result.sortWith { a, b ->
                a.uploadStartTime.compareTo(b.uploadStartTime)
            }
        }
        return result
    }

    @JvmStatic
    fun ensureSyncScope(lifecycleOwner: LifecycleOwner) {
        if (phoneTaskIds.isEmpty()) {
            return
        }
        val scopeOwner = netScope
        if (scopeOwner == null || scopeOwner.coroutineContext[Job]?.isActive == false) {
            val syncScope = lifecycleOwner.scopeNetLife(dispatcher = Dispatchers.IO) {
                with(UploadStatusSyncer()) { syncLoop() }
            }
            netScope = syncScope
            syncScope.catch { }
        }
    }

    /**
     * Ends the session's uploads: running ones are cancelled, queued ones and the sync poll are
     * dropped. Record files stay, so the uploads show again after the next login.
     */
    @JvmStatic
    fun clear() {
        // The loop iterates over a copy and cancels each running transfer before the queue is
        // emptied.
        for (info in ArrayList(pendingUploads)) {
            info.uploadTask?.cancel()
        }
        pendingUploads.clear()
        phoneTaskIds.clear()
        netScope?.cancel()
        netScope = null
    }
}
