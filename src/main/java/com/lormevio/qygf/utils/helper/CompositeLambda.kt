/*
 * Packs three unrelated two-argument callbacks into one Function2, chosen by kind, with captured
 * holding the state each one needs. Kind 0 records an upload sync failure and returns Unit. The
 * other kinds search text from a start index for the earliest delimiter and return its index
 * paired with the match length, or null. Each cast throws ClassCastException if the arguments do
 * not match the kind.
 */
package com.lormevio.qygf.utils.helper

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState

/**
 * 多个双参数回调的合并实现：
 * kind 0 处理同步失败，kind 1 按字符集查找分隔符，其余按字符串列表查找分隔符。
 */
internal class CompositeLambda(private val kind: Int, private val captured: Any) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val uploadInfo = captured as UploadInfo
                val scope = p1 as AndroidScope
                val error = p2 as Throwable
                // When the exception has no message, the default reason text is used before the
                // state becomes SYNC_FAILED.
                uploadInfo.uploadFailReason = error.message ?: "同步失败"
                FileOssHelper.updateState(uploadInfo, UploadState.SYNC_FAILED)
                Unit
            }

            1 -> {
                val terminators = captured as CharArray
                val content = p1 as CharSequence
                val startIndex = p2 as Int
                val index = content.indexOfAny(terminators, startIndex, ignoreCase = false)
                // Every terminator is a single char, so the length is always 1; for example, "a;b"
                // searched from 0 with ';' gives (1, 1).
                if (index < 0) null else index to 1
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val allKeys = captured as List<String>
                val text = p1 as CharSequence
                val startIndex = p2 as Int
                // 查找从 startIndex 起最先出现的任一分隔符
                val found: Pair<Int, String>? = if (allKeys.size == 1) {
                    val key = allKeys.single()
                    // A single key uses plain indexOf and is found only at or after startIndex.
                    val index = text.indexOf(key, startIndex)
                    if (index >= 0) index to key else null
                } else {
                    (startIndex.coerceAtLeast(0)..text.length).firstNotNullOfOrNull { index ->
                        allKeys.firstOrNull { key ->
                            key.regionMatches(0, text, index, key.length, ignoreCase = false)
                        }?.let { key -> index to key }
                    }
                }
                found?.let { (foundIndex, key) ->
                    foundIndex to key.length
                }
            }
        }
    }
}
