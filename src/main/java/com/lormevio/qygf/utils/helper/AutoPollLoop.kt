/*
 * Waits one randomized interval, then requests an AUTO_POLL refresh only if the coordinator still
 * reports resumed.
 */
package com.lormevio.qygf.utils.helper

import kotlin.random.Random
import kotlinx.coroutines.delay

/**
 * 自动轮询。
 *
 * 1. 按当前账号可刷新性计算基础轮询间隔。
 * 2. 叠加随机抖动。
 * 3. 等待结束后检查页面是否仍处于可见状态，再决定是否触发自动刷新。
 */
internal class AutoPollLoop(
    private val coordinator: PhoneListRefreshCoordinator
) {
    suspend fun run() {
        val interval = if (coordinator.canRefresh) {
            // The upper bound 3001 is exclusive, so a refreshable account waits 15000 to 18000 ms;
            // otherwise the wait is 30000 to 33000 ms.
            15_000L + Random.nextLong(0, 3_001)
        } else {
            30_000L + Random.nextLong(0, 3_001)
        }
        delay(interval)
        if (coordinator.resumed) {
            coordinator.requestRefresh(ScreenRefreshReason.AUTO_POLL)
        }
    }
}
