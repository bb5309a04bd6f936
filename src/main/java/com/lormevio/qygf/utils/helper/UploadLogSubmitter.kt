/*
 * Posts the upload log with a request configured from the UploadInfo, waits for the reply, then
 * marks the upload as record completed.
 */
package com.lormevio.qygf.utils.helper

import com.drake.net.Post
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.ui.act.UploadRequestConfigurer
import kotlinx.coroutines.CoroutineScope

/**
 * 负责将上传阶段生成的日志提交到服务器。
 */
internal class UploadLogSubmitter {

    suspend fun submit(scope: CoroutineScope, uploadInfo: UploadInfo) {
        val configurer = UploadRequestConfigurer(uploadInfo, 5)
        scope.Post<List<String>>("upload/set-upload-log", block = configurer)
            .await()

        // Not reached when await throws, so a failed post leaves the state unchanged.
        FileOssHelper.updateState(uploadInfo, UploadState.RECORD_COMPLETED)
    }
}
