/*
 * Receives OkDownload callbacks for one task through the DownloadListener1 base, which tracks a
 * per-task model and reports start, connection, progress, retries and the end. The status moves to
 * 20 on start and to 30 while bytes arrive, then to 80, 40 or 60 at the end. The same DownloadInfo
 * object is the one DownloadManager stores, so performClickAction and getStatusText see each
 * change these callbacks make.
 */
package app.download

import android.util.Log
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.liulishuo.okdownload.core.listener.DownloadListener1
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.utils.AppUtils

/**
 * Follows one DownloadInfo's task: logs the connection steps and keeps the entry's status and
 * byte counts current, telling its views through DownloadManager.listeners.
 */
class DownloadTrialListener(val downloadInfo: DownloadInfo) :
    DownloadListener1() {

    override fun connectTrialEnd(
        task: DownloadTask,
        responseCode: Int,
        responseHeaderFields: MutableMap<String, MutableList<String>>
    ) {
        Log.d(
            "DownloadManager", "connectTrialEnd fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} responseCode =$responseCode"
        )
    }

    override fun connectTrialStart(
        task: DownloadTask,
        requestHeaderFields: MutableMap<String, MutableList<String>>
    ) {
        Log.d(
            "DownloadManager", "connectTrialStart fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} requestHeaderFields =$requestHeaderFields"
        )
    }


    override fun downloadFromBeginning(task: DownloadTask, status: BreakpointInfo, cause: ResumeFailedCause) {
        // The assist model reports a retry (see retry) when the task had already started.
        super.downloadFromBeginning(task, status, cause)
        Log.d(
            "DownloadManager", "downloadFromBeginning fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} info =$status"
        )
    }

    /**
     * retryCount is shared with DownloadTaskRunnable, which also increments it each time it
     * enqueues the entry again.
     */
    override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
        downloadInfo.retryCount++
        Log.e("DownloadManager", "retry fileName = ${downloadInfo.fileName} taskId = ${task.id} , cause = $cause")
    }

    /**
     * Removing the id undoes savePausedTask from an earlier cancel, so a task that has started
     * again is no longer recorded as paused.
     */
    override fun taskStart(task: DownloadTask, model: Listener1Assist.Listener1Model) {
        downloadInfo.status = 20
        downloadInfo.isPaused = false
        DownloadManager.removePausedTask(task.id)
        DownloadManager.listeners[downloadInfo.key]?.forEach { it.resume() }
    }

    /**
     * currentOffset is where a resumed task continues. For example, a task paused at 5 MB of 20 MB
     * reconnects with downloadedBytes 5 MB and totalBytes 20 MB.
     */
    override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {
        downloadInfo.downloadedBytes = currentOffset
        downloadInfo.totalBytes = totalLength
        DownloadManager.listeners[downloadInfo.key]?.forEach { it.resume() }
    }

    /**
     * Runs at most every 100 ms, the interval set in enqueueDownload. Status 30 is one of the two
     * values that performClickAction turns into a pause.
     */
    override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
        downloadInfo.status = 30
        downloadInfo.downloadedBytes = currentOffset
        downloadInfo.totalBytes = totalLength
        DownloadManager.listeners[downloadInfo.key]?.forEach { it.resume() }
    }

    override fun taskEnd(
        task: DownloadTask,
        cause: EndCause,
        realCause: Exception?,
        model: Listener1Assist.Listener1Model
    ) {
        Log.d("DownloadManager", "taskEnd fileName = ${downloadInfo.fileName}  taskId = ${task.id} cause = $cause $realCause")
        when (cause) {
            EndCause.COMPLETED -> {
                downloadInfo.status = 80
                // Copying totalBytes into downloadedBytes shows a full bar even when the last
                // progress callback came before the final bytes arrived.
                downloadInfo.downloadedBytes = downloadInfo.totalBytes
                DownloadManager.listeners[downloadInfo.key]?.forEach { it.completed() }
            }

            // A pause by the user is remembered, so BasicApp does not resume the task on start.
            EndCause.CANCELED -> {
                downloadInfo.status = 40
                DownloadManager.savePausedTask(task.id)
                DownloadManager.listeners[downloadInfo.key]?.forEach { it.paused() }
            }

            // The same task or file is already being downloaded; that task reports for both.
            EndCause.SAME_TASK_BUSY, EndCause.FILE_BUSY -> {}

            else -> {
                // Without a network the entry waits in downloadQueue for NetworkChangeReceiver.
                if (!AppUtils.isNetworkConnected(BasicApp.context)) {
                    // isPaused marks an entry stopped by a lost network. Unlike a cancel, no
                    // paused task id is saved here.
                    downloadInfo.status = 40
                    downloadInfo.isPaused = true
                    DownloadManager.downloadQueue.add(downloadInfo)
                    DownloadManager.listeners[downloadInfo.key]?.forEach { it.paused() }
                } else {
                    // With a network present, the failure becomes status 60, which
                    // performClickAction turns into a fresh enqueue on the next click.
                    downloadInfo.status = 60
                    DownloadManager.listeners[downloadInfo.key]?.forEach { it.resume() }
                }
            }
        }
    }

    override fun fetchEnd(task: DownloadTask, blockIndex: Int, contentLength: Long) {
        Log.d(
            "DownloadManager", "fetchEnd fileName = ${downloadInfo.fileName}" +
                    "  taskId = ${task.id} contentLength =$contentLength"
        )
    }
}
