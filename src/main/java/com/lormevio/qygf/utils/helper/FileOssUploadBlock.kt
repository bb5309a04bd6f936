/*
 * Uploads a local file to an OSS bucket under the key "uploadFile/<uploadFileName>". If an object
 * with that key already exists and its ETag matches the file's MD5, the upload finishes at once.
 * Otherwise an asynchronous resumable upload starts and keeps its progress record in a local
 * directory. Progress goes to a DispatchListener and completion to an OssUploadCallback. The
 * request and the async task are stored on the UploadInfo. fileMd5Hex supplies the digest compared
 * with the ETag.
 */
package com.lormevio.qygf.utils.helper

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.model.HeadObjectRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest
import com.alibaba.sdk.android.oss.model.ResumableUploadResult
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.bean.upload.AppInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import app.ui.listener.DispatchListener
import java.io.File
import java.security.MessageDigest

private class FileOssUploadBlock(
    private val uploadInfo: UploadInfo,
    private val lifecycleOwner: LifecycleOwner?,
    private val filePath: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        if (uploadInfo is AppInfo) {
            // App entries get their icon uploaded before the file itself.
            FileOssHelper.uploadAppIcon(uploadInfo)
        }
        Log.d("FileOssHelper", "uploadFileOss  thread = " + Thread.currentThread().name)
        uploadInfo.uploadTaskState = UploadState.PREPARING

        val uiFileName = uploadInfo.uploadFileName
        val bucketName = "YOUR_OSS_BUCKET"
        // For example, uploadFileName "a.apk" gives the key "uploadFile/a.apk".
        val objectName = "uploadFile/$uiFileName"

        try {
            val ossClient = FileOssHelper.ossClient
            // If the object is already in the bucket with the same content, the upload is finished
            // without sending data.
            // Errors from this check are swallowed, and a normal upload follows.
            if (ossClient != null && ossClient.doesObjectExist(bucketName, objectName) &&
                ossClient.headObject(HeadObjectRequest(bucketName, objectName)).getMetadata().getETag()
                    ?.trim('"')?.equals(fileMd5Hex(filePath), ignoreCase = true) == true
            ) {
                FileOssHelper.finishUpload(lifecycleOwner, uploadInfo, objectName)
                // The toast needs a lifecycle owner whose state is at least INITIALIZED; finishing
                // the upload does not depend on it.
                lifecycleOwner?.lifecycle?.currentState?.let { currentState ->
                    if (currentState.isAtLeast(Lifecycle.State.INITIALIZED)) {
                        AppUtils.showToast("秒传成功")
                    }
                }
                return
            }
        } catch (e: Exception) {
            e.message
        }

        // The resumable upload keeps its checkpoint files here, so this directory has to exist
        // before the request is built.
        val recordDir = AppUtils.getOssRecordDir(BasicApp.context)
        val fileDirectory = File(recordDir)
        if (!fileDirectory.exists()) {
            fileDirectory.mkdirs()
        }

        uploadInfo.uploadFileName
        // The local path is what gets uploaded; the object key comes from uploadFileName.
        val fileName = filePath

        // 新建断点上传请求
        val resumableUploadRequest = ResumableUploadRequest(bucketName, objectName, fileName, recordDir)
        // 取消上传时不删除已上传的数据
        resumableUploadRequest.setDeleteUploadOnCancelling(false)
        // 设置上传进度回调，
        resumableUploadRequest.setProgressCallback(DispatchListener(9, uploadInfo))
        // 异步断点上传
        val ossAsyncTask = FileOssHelper.ossClient?.asyncResumableUpload(
            resumableUploadRequest,
            OssUploadCallback(uploadInfo, lifecycleOwner) as OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>
        )
        // When ossClient is null, no upload starts and uploadTask is set to null.
        uploadInfo.uploadResumeTask = resumableUploadRequest
        uploadInfo.uploadTask = ossAsyncTask
    }

    /**
     * Reads the file in 8 KB chunks and turns each digest byte into two lowercase hex digits,
     * giving 32 characters. A missing file throws, which the try in invoke catches.
     */
    private fun fileMd5Hex(path: String): String {
        val digest = MessageDigest.getInstance("MD5")
        File(path).inputStream().use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                digest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}
