/*
 * Launches a coroutine in the given scope that forwards every PhoneScreenshotRepo result to the
 * loader.
 */
package com.lormevio.qygf.utils.helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class DownloadStateCollector(
    private val coroutineScope: CoroutineScope
) {
    fun collect(loader: PhoneScreenShotLoader) {
        coroutineScope.launch {
            PhoneScreenshotRepo.results.collect { loader.onDownloadResult(it) }
        }
    }
}
