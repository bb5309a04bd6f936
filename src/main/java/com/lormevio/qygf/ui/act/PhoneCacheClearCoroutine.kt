package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.bean.res.PhoneTask
import com.lormevio.qygf.bean.res.PhoneTaskResult
import com.lormevio.qygf.utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * 缓存清理协程。
 * 1. POST order/new-clear-cache 获取任务列表
 * 2. 等 2 秒后 POST order/task-clear-cache 轮询
 * 3. 直到没有任务 status 为 3 → Toast "清理完成"
 */
suspend fun CoroutineScope.PhoneCacheClearCoroutine(activity: PhoneCacheClearActivity) {
    // 第一阶段：获取任务列表
    val taskList = Post<MutableList<PhoneTask>>("order/new-clear-cache") {
        paramsFiller(activity)
    }.await()

    // 等待任务执行
    delay(2000)

    // 第二阶段：循环轮询任务执行状态
    while (true) {
        val resultList = Post<MutableList<PhoneTaskResult>>("order/task-clear-cache") {
            // Every poll sends the task list from the first request, not the previous round's
            // results.
            paramsFiller(taskList)
        }.await()

        // 不存在 status 为 3 的任务即视为清理完成
        val hasProgress = resultList.any { it.status == 3 }
        // Any result with status 3 keeps polling; an empty result list counts as finished.
        if (!hasProgress) {
            AppUtils.showToast("清理完成")
            return
        }

        // The loop ends only on that check, an exception from a request, or cancellation.
        delay(2000)
    }
}

/** The selected phones, as the cache-clear screen's binder adds them. */
private fun BodyRequest.paramsFiller(activity: PhoneCacheClearActivity) = CacheClearGroupBinder(activity, 2)(this)

/** The tasks to poll, by id. */
private fun BodyRequest.paramsFiller(tasks: List<PhoneTask>) = addQuery("task_code", tasks.joinToString(",") { it.taskId })
