/*
 * Loads the app list for the phone code in the intent and binds it to the activity's list. It then
 * shows either the empty or the content page, ends the refresh and reapplies the selection filter.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.setModels
import kotlinx.coroutines.CoroutineScope

internal class LoadBatchAppsContinuation(
    private val activity: PhoneBatchAppSelectActivity,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val phoneCode = activity.intent.getStringExtra("extra_first_phone_code")
            ?: ""
        activity.allApps = PhoneBatchAppSelectActivity.fetchAppList(activity, scope, phoneCode)
        // The selection is cleared before filterSelectedApps runs against the new list.
        activity.selectedApps = emptyList()
        val binding = activity.mViewBind
        binding.rvList.setModels(activity.allApps)
        if (activity.allApps.isEmpty()) {
            binding.page.showEmpty()
        } else {
            binding.page.showContent()
        }
        binding.page.finishRefresh()
        activity.filterSelectedApps()
    }

}
