/*
 * Runs one list refresh through the coordinator. Its outcome is applied only while version still
 * equals coordinator.requestSeq, so once a newer request is issued, this run's success flag,
 * failure report and poll restart are all skipped.
 */
package com.lormevio.qygf.utils.helper

import java.util.concurrent.CancellationException

/**
 * 统一刷新执行器。
 *
 * 它接管列表刷新的生命周期事件：
 * 1. 通知协调器刷新已开始。
 * 2. 执行统一的刷新动作；若期间没有更新的刷新请求，则标记为已刷新。
 * 3. 刷新失败时，仅在版本仍为最新时上报错误，错误不再向外抛出。
 * 4. 结束时若版本仍为最新，通知协调器并重启自动轮询。
 * 5. 取消异常原样向外抛出，确保取消语义不被吞掉。
 */
internal class PhoneListRefreshJob(
    private val coordinator: PhoneListRefreshCoordinator,
    private val reason: ScreenRefreshReason,
    private val version: Long
) {
    suspend fun run() {
        try {
            coordinator.onRefresh(reason)
            coordinator.pageLoader(reason)
            // 这里使用外部传入的 refreshVersion，而非 coordinator.requestSeq
            // 只有与当前 requestSeq 一致（期间没有更新的请求）才判定刷新成功
            if (version == coordinator.requestSeq) coordinator.hasRefreshed = true
        } catch (cancellation: CancellationException) {
            // Kotlin coroutines use this same JVM class for cancellation, so cancellation is not
            // treated as a refresh failure.
            throw cancellation
        } catch (throwable: Throwable) {
            if (version == coordinator.requestSeq) {
                coordinator.onAutoLoadFailure(reason, throwable)
            }
        } finally {
            if (version == coordinator.requestSeq) {
                // This runs after success, a swallowed failure or cancellation alike, so a
                // still-current run re-arms polling.
                coordinator.restartAutoPoll()
            }
        }
    }
}
