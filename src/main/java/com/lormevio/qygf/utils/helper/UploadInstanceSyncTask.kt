/*
 * Posts an upload to order/instance-upload and stores the first returned task id on it. It then
 * marks the upload SYNCING and tracks that id in FileOssHelper. A sync scope starts only when a
 * lifecycle owner is given.
 */
package com.lormevio.qygf.utils.helper

import androidx.lifecycle.LifecycleOwner
import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import com.lormevio.qygf.ui.act.UploadRequestConfigurer
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.syncUploadInstance(
    uploadInfo: UploadInfo,
    lifecycleOwner: LifecycleOwner?
) {
    val instances = Post<MutableList<PhoneTask>>("order/instance-upload") {
        UploadRequestConfigurer(uploadInfo, 4).invoke(this)
    }.await()

    // first() throws on an empty response, so the state is left unchanged.
    uploadInfo.uploadPhoneTaskId = instances.first().taskId
    FileOssHelper.updateState(uploadInfo, UploadState.SYNCING)
    FileOssHelper.phoneTaskIds.add(uploadInfo.uploadPhoneTaskId)
    if (lifecycleOwner != null) {
        FileOssHelper.ensureSyncScope(lifecycleOwner)
    }
}
