/*
 * Resubmits queued downloads once the device reports a connected network. On each broadcast the
 * receiver asks ConnectivityManager for the active network; if it is connected, it reads
 * app.download.DownloadManager's downloadQueue, enqueues its paused entries again, and then
 * empties the queue.
 */
package com.lormevio.qygf.widgets.downloadview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import app.download.DownloadInfo

/**
 * Holds the network receiver registered for downloads (manifest name
 * DownloadManager$NetworkChangeReceiver); the downloads themselves are kept by
 * app.download.DownloadManager.
 */
object DownloadManager {

class NetworkChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo

        if (networkInfo != null && networkInfo.isConnected) {
            // 网络连接后重新提交队列中的任务，然后清空队列
            val downloadQueue = app.download.DownloadManager.downloadQueue
            if (downloadQueue.isNotEmpty()) {
                // Entries that are not DownloadInfo are skipped, and sorting by createTime
                // resubmits the oldest first.
                val queued = downloadQueue.filterIsInstance<DownloadInfo>().sortedBy { it.createTime }
                for (info in queued) {
                    if (info.isPaused) {
                        app.download.DownloadManager.enqueueDownload(info)
                    }
                }
                // Cleared after the loop, so queued entries that are not paused are dropped
                // without being resubmitted.
                app.download.DownloadManager.downloadQueue.clear()
            }
        }
    }
}
}
