/*
 * Wraps a suspend lambda; run invokes it in the caller's coroutine.
 */
package com.lormevio.qygf.utils.helper

/**
 * 挂起任务执行器。
 *
 * 在协程中调用外部传入的挂起任务。
 */
internal class RunTaskSuspend(
    private val task: suspend () -> Unit
) {
    suspend fun run() {
        task()
    }
}
