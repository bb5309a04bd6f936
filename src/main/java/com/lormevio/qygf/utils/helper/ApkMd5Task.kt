/*
 * Moves the upload to the parsing state, hashes its local file and stores the MD5 on the
 * UploadInfo. It then starts an IO scope from the main thread that builds and submits the game
 * detail request. A failure while hashing or launching becomes a readable message for
 * FileOssHelper.markParseFailed.
 */
package com.lormevio.qygf.utils.helper

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import com.drake.net.utils.scope
import com.drake.net.utils.withMain
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.bean.upload.UploadState
import kotlinx.coroutines.Dispatchers
import java.io.IOException

/**
 * 负责在协程中计算APK的MD5值，并切换到主线程后开启IO作用域继续处理。
 */
internal class ApkMd5Task {

    suspend fun run(uploadInfo: UploadInfo, lifecycleOwner: LifecycleOwner, filePath: String) {
        try {
            FileOssHelper.updateState(uploadInfo, UploadState.PARSING)
            // Hashes uploadInfo.filePath; the separate filePath argument is only handed to the
            // request builder.
            val md5 = FileOssHelper.fileMd5(uploadInfo.filePath)
            Log.d("FileOssHelper", " 计算本地文件md5值 ：$md5")
            uploadInfo.md5 = md5

            withMain {
                scope(Dispatchers.IO) {
                    GameDetailRequestBuilder(uploadInfo, lifecycleOwner, filePath).submit()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("FileOssHelper", " 计算本地文件md5值失败")
            val errorMsg = e.message.orEmpty()
            // Permission problems are checked first. For example, an IOException saying "read
            // timeout" gets the timeout prompt, and any other non-empty message is appended to the
            // generic failure text.
            val friendlyMessage = when {
                e is SecurityException || errorMsg.contains("Permission denied", ignoreCase = true) ->
                    "当前系统不允许读取该应用安装包"

                e is IOException && errorMsg.contains("timeout", ignoreCase = true) ->
                    "解析APK超时，请稍后重试"

                errorMsg.isNotEmpty() -> "解析APK失败：$errorMsg"
                else -> "解析APK失败"
            }
            FileOssHelper.markParseFailed(lifecycleOwner, uploadInfo, friendlyMessage)
        }
    }
}
