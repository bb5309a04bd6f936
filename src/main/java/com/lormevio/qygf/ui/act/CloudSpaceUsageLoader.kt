/*
 * Fetches the customer's cloud space record through a POST request and stores the remaining space
 * on the upload activity.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.CloudSpaceFileRecordRes
import kotlinx.coroutines.CoroutineScope

class CloudSpaceUsageLoader(
    private val activity: PhoneFileUploadActivity,
) {

    /**
     * The assignment comes after await, so if await throws, freeSize keeps its old value.
     */
    suspend fun load(scope: CoroutineScope) {
        val result = scope.Post<CloudSpaceFileRecordRes>("upload/customer-log").await()
        // Remaining cloud space = total minus used
        activity.freeSize = result.totalSize - result.usedSize
    }
}
