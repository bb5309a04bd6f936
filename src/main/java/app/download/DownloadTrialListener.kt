package app.download

import android.util.Log
import downloadlistener.DownloadListenerAdapter
import listenerassist.BirthdayResultCallback
import downloader.DownloadTask
import breakpoint.BreakpointInfo
import downloadcause.DownloadCause

/**
 * Mostly logs progress for one DownloadInfo; only onRetryDownload changes state.
 */
class DownloadTrialListener(val downloadInfo: DownloadInfo) :
    DownloadListenerAdapter(0) {

    override fun onConnectTrialEnd(
        task: DownloadTask,
        responseCode: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
        Log.d(
            "DownloadManager", "connectTrialEnd fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} responseCode =$responseCode"
        )
    }

    override fun onConnectTrialStart(
        task: DownloadTask,
        requestHeaderFields: MutableMap<String, MutableList<String>>
    ) {
        Log.d(
            "DownloadManager", "connectTrialStart fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} requestHeaderFields =$requestHeaderFields"
        )
    }


    override fun onRetryDownload(task: DownloadTask, status: BreakpointInfo, cause: DownloadCause) {
        // holder must be a BirthdayResultCallback, and its listener a DownloadTrialListener, or
        // these casts throw. The retry line logs that listener's file name, not necessarily this
        // one's.
        val listener = holder as BirthdayResultCallback
        val statsCache = listener.statsCache
        val trackStats = statsCache.getStats(task)
        // Without stats for this task, only the final debug log runs.
        if (trackStats != null) {
            trackStats.update(status)
            if (trackStats.enabled) {
                val downloadListener = listener.listener
                if (downloadListener != null) {
                    Log.e(
                        "DownloadManager",
                        "retry fileName = ${(downloadListener as DownloadTrialListener).downloadInfo.fileName}" +
                                " taskId = ${task.id} , cause = $cause"
                    )
                }
            }

            // These flags are set after the check, so the retry line is logged only if enabled was
            // already true before this call.
            trackStats.enabled = true
            trackStats.hasData = false
            trackStats.visible = true
        }
        Log.d(
            "DownloadManager", "downloadFromBeginning fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} info =$status"
        )
    }

    override fun onFetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        Log.d(
            "DownloadManager", "fetchEnd fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} contentLength =$contentLength"
        )
    }
}
