package com.lormevio.qygf.utils.helper

import android.graphics.Bitmap
import android.os.SystemClock
import com.lormevio.qygf.bean.res.PhoneTaskResult

/**
 * 截图快照存储。
 *
 * 负责缓存：
 * 1. 每台实例当前绑定的预览快照。
 * 2. 预览位图缓存。
 */
object VideoTable {
    // 每台实例当前正在展示的预览快照。
    // key 是 phoneCode，value 保存当前可用地址、请求版本和本地缓存时间。
    val entries: LinkedHashMap<String, PhoneScreenShotSnapshot> = linkedMapOf()

    // 预览图缓存 key -> Bitmap，容量为最大内存的 1/8（单位 KB），上限 32768。
    val bitmapCache: BitmapLruCache =
        BitmapLruCache(((Runtime.getRuntime().maxMemory() / 1024L).toInt() / 8).coerceAtMost(32768))

    fun cacheTasks(
        tasks: List<PhoneTaskResult>,
        refreshVersion: Long,
    ): LinkedHashSet<String> {
        val updatedCodes = linkedSetOf<String>()
        // One timestamp is shared by every snapshot in this batch.
        val resultTimeMs = SystemClock.elapsedRealtime()
        tasks.filterNotNull().forEach { task ->
            val phoneCode = task.instanceCode.ifEmpty { task.instanceId }
            // Falls back to instanceId; tasks with neither are skipped.
            if (phoneCode.isEmpty()) return@forEach
            val rawVideoUrl = task.url
            val taskId = task.taskId.ifEmpty { "local" }
            // For example, taskId "abc" with refreshVersion 7 gives "abc:7"; an empty taskId gives
            // "local:7".
            val taskVersion = "$taskId:$refreshVersion"
            // A later task with the same phoneCode overwrites the earlier one.
            entries[phoneCode] = PhoneScreenShotSnapshot(phoneCode, rawVideoUrl, taskVersion, resultTimeMs)
            updatedCodes += phoneCode
        }
        return updatedCodes
    }

    /** Cached preview of an instance, or null. */
    fun getBitmap(phoneCode: String): Bitmap? = bitmapCache.get(phoneCode)

    /** Current snapshot of an instance, or null. */
    fun getEntry(phoneCode: String): PhoneScreenShotSnapshot? = entries[phoneCode]

    /** Drops every snapshot and cached preview, e.g. when the account changes. */
    fun clear() {
        entries.clear()
        bitmapCache.evictAll()
    }
}
