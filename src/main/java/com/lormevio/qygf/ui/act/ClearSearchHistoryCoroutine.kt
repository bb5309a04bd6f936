/*
 * Deletes the search log on the server, then clears the activity's results and history list and
 * hides the history section.
 */
package com.lormevio.qygf.ui.act

import app.AppUtils
import com.drake.brv.utils.mutable
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.utils.ext.hide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

suspend fun CoroutineScope.ClearSearchHistoryCoroutine(
    activity: GameSearchActivity,
    binding: ActivityGameSearchBinding
) {
    NetDeferred(async(AppUtils.supervisedContext(Dispatchers.IO)) {
        DeleteSearchLogRequest("game/del-search-log", null, null)
    }).await()
    // Runs only after await returns, so a failed request leaves the history shown.
    activity.searchResults = emptyList()
    binding.rvHistory.run {
        mutable.clear()
    }
    binding.llHistoryRoot.hide()
}
