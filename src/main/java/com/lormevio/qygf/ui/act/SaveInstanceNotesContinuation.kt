/*
 * Posts the phone codes and name to the batch notes endpoint, waits for the reply, then shows a
 * toast and calls the activity's showLoading.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope

internal class SaveInstanceNotesContinuation(
    private val activity: PhoneManagerActivity,
    private val phoneCodes: String,
    private val name: String,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val deferred = scope.Post<MutableList<String>>(
            path = "/order/batch-save-instance-notes",
            block = RequestParamsInitializer(3, phoneCodes, name)
        )
        // If the request fails, await rethrows, so neither the toast nor showLoading runs.
        deferred.await()
        AppUtils.showToast("修改成功")
        activity.showLoading()
    }
}
