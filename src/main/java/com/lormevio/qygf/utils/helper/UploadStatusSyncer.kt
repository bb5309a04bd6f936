/*
 * Polls the server for the upload task status while FileOssHelper.phoneTaskIds is not empty,
 * waiting five seconds between rounds. Status 1 is passed to FileOssHelper.onTaskResult as
 * SYNC_COMPLETED and status 2 as SYNC_FAILED. When the loop ends, it cancels the shared
 * FileOssHelper.netScope and sets it to null.
 */
package com.lormevio.qygf.utils.helper

import com.drake.net.Post
import com.drake.net.utils.withIO
import com.lormevio.qygf.bean.res.UploadTaskResult
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class UploadStatusSyncer {

    suspend fun CoroutineScope.syncLoop() {
        while (FileOssHelper.phoneTaskIds.isNotEmpty()) {
            val statusResults = Post<MutableList<UploadTaskResult>>(
                "order/get-instance-task-status",
                block = SettingBindingCallbacks(21)
            ).await()
            if (statusResults.isNotEmpty()) {
                for (result in statusResults) {
                    // Any other status value changes nothing, and the task is asked about again in
                    // the next round.
                    if (result.status == 1) {
                        //完成
                        FileOssHelper.onTaskResult(result, UploadState.SYNC_COMPLETED)
                    } else if (result.status == 2) {
                        //失败
                        FileOssHelper.onTaskResult(result, UploadState.SYNC_FAILED)
                    }
                }
            }
            // wait before polling the task status again
            withIO {
                delay(5_000)
            }
        }
        // The scope is cleared only after the id set is empty.
        FileOssHelper.netScope?.cancel()
        FileOssHelper.netScope = null
    }
}
