/*
 * Reports which phone codes have screenshots to a callback, in up to three stages. Codes with
 * cached bitmaps are reported as LOCAL_PREVIEW, and codes updated in the last ten seconds as
 * FRESH_RESULT. Results that arrive later reach the callback through onDownloadResult. Each load
 * replaces pendingCodes and the callback. After reset, nothing sets active back to true, so the
 * loader ignores all later loads and results.
 */
package com.lormevio.qygf.utils.helper

import android.os.SystemClock
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PhoneScreenShotLoader(lifecycleOwner: LifecycleOwner) {

    var resultCallback: ((Collection<String>, PreviewLoadMode) -> Unit)? = null
    var active = true
    var pendingCodes: Set<String> = emptySet()

    init {
        lifecycleOwner.lifecycleScope.launch {
            // Hands this loader to a DownloadStateCollector that runs for as long as the owner's
            // lifecycleScope.
            DownloadStateCollector(this).collect(this@PhoneScreenShotLoader)
        }
    }

    fun reset() {
        active = false
        pendingCodes = emptySet()
        resultCallback = null
    }

    fun loadScreenShots(
        phoneCodes: List<String>,
        force: Boolean,
        callback: (Collection<String>, PreviewLoadMode) -> Unit,
    ) {
        if (!active) return
        // Empty codes are dropped and duplicates merged, so a later result for an earlier load's
        // code is ignored unless that code is pending again.
        val codes = phoneCodes.filter { it.isNotEmpty() }.toSet()
        pendingCodes = codes
        resultCallback = callback

        val cachedCodes = codes.filterTo(mutableSetOf()) { PhoneTaskCache.getBitmap(it) != null }
        if (cachedCodes.isNotEmpty()) {
            callback(cachedCodes, PreviewLoadMode.LOCAL_PREVIEW)
        }

        val currentTimeMillis = SystemClock.elapsedRealtime()
        val freshCodes = codes.filterTo(mutableSetOf()) { phoneCode ->
            val entry = PhoneTaskCache.getEntry(phoneCode) ?: return@filterTo false
            val diff = currentTimeMillis - entry.updatedAt
            // For example, at 50_000 ms an entry updated at 45_000 ms has a diff of 5_000 and
            // counts as fresh. An updatedAt of 0 never counts, and a future timestamp gives a
            // negative diff, which is excluded.
            entry.updatedAt > 0L && diff in 0..9_999L
        }
        if (freshCodes.isNotEmpty()) {
            callback(freshCodes, PreviewLoadMode.FRESH_RESULT)
        }
        // The remote state request is made even when some codes were already reported.
        PhoneScreenshotRepo.requestTasksState(
            codes.filter { it.isNotEmpty() },
            force
        )
    }

    /**
     * Codes whose fresh screenshot just arrived; those of the current load go to its callback as
     * FRESH_RESULT.
     */
    fun onDownloadResult(codes: Set<String>) {
        if (!active) return
        // Only codes of the most recent load are passed on.
        val matched = codes.filter { it in pendingCodes }
        if (matched.isNotEmpty()) {
            resultCallback?.invoke(matched, PreviewLoadMode.FRESH_RESULT)
        }
    }
}
