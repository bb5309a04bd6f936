/*
 * Runs one of two actions on a DownloadInfo, chosen by kind. Kind 0 pauses a running download and
 * deletes its file, resetting the entry to status 10 so it can be fetched again. Any other kind
 * enqueues the entry again through DownloadManager and counts the attempt in retryCount.
 */
package app.download

import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.utils.ThreadPools
import java.io.File
import java.util.concurrent.Callable

class DownloadTaskRunnable(
    private val target: DownloadInfo,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                if (target.status == 30) {
                    //下载中先暂停
                    DownloadManager.pauseDownload(target)
                }
                val filePath = target.getFilePath()
                val file = File(filePath)
                if (file.exists()) {
                    //删除了文件,并将下载状态改为可下载,对应的界面也要重置
                    val deleteFileTask = PhoneActionRunner(26, file)
                    // Deletion runs on the cached pool without waiting, so the bytes and status
                    // are reset before the file is gone. When the file does not exist, the entry
                    // is left unchanged.
                    ThreadPools.cachedPool.submit(Callable { deleteFileTask.invoke() })
                    target.downloadedBytes = 0
                    target.status = 10
                    DownloadManager.listeners[target.downloadUrl]?.forEach {
                        it.resetDownloadLabel()
                    }
                }
            }
            else -> {
                DownloadManager.enqueueDownload(target)
                target.retryCount++
            }
        }
    }
}
