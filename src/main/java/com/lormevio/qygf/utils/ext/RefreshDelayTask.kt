/*
 * Waits two seconds, then calls onRefresh, unless the coroutine is cancelled first.
 */
package com.lormevio.qygf.utils.ext

import kotlinx.coroutines.delay

internal class RefreshDelayTask(private val onRefresh: () -> Unit) {

    suspend fun run() {
        delay(2000)
        onRefresh()
    }
}
