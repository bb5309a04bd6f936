/*
 * Aborts the resumable OSS upload stored in an UploadInfo through FileOssHelper's shared client,
 * and does nothing when that client is null.
 */
package com.lormevio.qygf.utils.helper

import com.alibaba.sdk.android.oss.OSSClient
import com.lormevio.qygf.bean.upload.UploadInfo

/**
 * 在协程中中止 OSS 断点续传上传任务。
 */
internal class AbortResumableUploadJob(private val uploadInfo: UploadInfo) {
    suspend fun run() {
        val client: OSSClient? = FileOssHelper.ossClient
        client?.abortResumableUpload(uploadInfo.uploadResumeTask)
    }
}
