/*
 * Keeps one DownloadInfo per download URL in downloadInfos, and keeps the views showing each entry
 * in listeners. A click on a download button becomes an action chosen by the entry's numeric
 * status. enqueueDownload builds an OkDownload task, attaches a DownloadTrialListener that moves
 * the status through its values as the task runs, and hands the task to the shared dispatcher;
 * pauseDownload and cancelDownload cancel through that same dispatcher. A finished download is
 * installed through a FileProvider URI, and ids of paused tasks persist in preferences as one
 * comma-joined string.
 */
package app.download

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.ui.act.DownloadViewUpdater
import com.lormevio.qygf.ui.act.PhoneGamePlayActivity
import com.lormevio.qygf.utils.AppGlobals
import com.lormevio.qygf.utils.ApkArchiveInfo
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.OkDownload
import java.io.File
import java.util.Collections

object DownloadManager {

    /**
     * Keyed by download URL. An entry appears only when enqueueDownload or createDownloadInfo
     * stores it, so a DownloadInfo made on the fly in performClickAction or startDownload stays
     * unregistered unless it gets enqueued.
     */
    val downloadInfos = LinkedHashMap<String, DownloadInfo>()
    /**
     * Views per download URL. addListener keeps each list free of duplicates, and removeListener
     * drops a URL once its list is empty, so a lookup gives null rather than an empty list.
     */
    val listeners = LinkedHashMap<String, MutableList<DownloadViewUpdater>>()

    /**
     * Receives DownloadInfo entries from DownloadTrialListener.taskEnd when a task fails while no
     * network is connected.
     */
    val downloadQueue = ArrayList<Any>()

    /**
     * Read fresh from preferences on every access, under the same object lock as savePausedTask
     * and removePausedTask, so their read-modify-write steps do not interleave.
     */
    private val pausedTasks: String
        @Synchronized get() {
            val tasks = PrefsManager.getInstance().getStringValue(DOWNLOAD_PAUSED_TASKS_KEY)
            return tasks
        }

    const val DOWNLOAD_PAUSED_TASKS_KEY: String = "download_paused_tasks"

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Dispatches on the entry's status. 10 (downloadable), 40 (paused) and 60 (failed) start a new
     * task; 20 and 30 (running) pause it; 80 (downloaded) installs; and 90 launches the installed
     * app. Status 11 (waiting in the dispatcher) and any other value do nothing.
     */
    fun performClickAction(downloadParams: DownloadParams?) {
        if (downloadParams == null) {
            Log.e("DownloadManager", "downloadParams is null ,cannot performClickByStatus!")
            return
        }
        var downloadInfo = getDownloadInfo(downloadParams.downloadUrl)
        if (downloadInfo == null) {
            downloadInfo = DownloadInfo()
            downloadInfo.downloadUrl = downloadParams.downloadUrl
            downloadInfo.fileName = downloadParams.downloadFileName
            downloadInfo.apkPackageName = downloadParams.apkPackageName
        }

        //状态码与getStatusText中的文案一一对应
        val status = downloadInfo.status
        when (status) {
            10, 40, 60 -> enqueueDownload(
                downloadInfo
            )

            20, 30 -> {
                pauseDownload(downloadInfo)
            }

            80 -> {
                installApk(downloadInfo)
            }

            90 -> {
                if (downloadInfo.apkPackageName.isNotEmpty()) {
                    val packageName = downloadInfo.apkPackageName
                    if (!AppUtils.isBlank(packageName)) {
                        //启动已安装的应用
                        val app = AppGlobals.getApp()!!
                        // getLaunchIntentForPackage returns null when the package is not installed
                        // or has no launchable activity, and then nothing starts.
                        val intent = AppGlobals.getApp()!!.packageManager.getLaunchIntentForPackage(packageName)
                        if (null != intent) {
                            // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
                            // application context, not from an activity.
                            app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        }
                    }
                } else {
                    AppUtils.showToast("无法启动,包名为空~")
                }
            }

            else -> {}
        }
    }

    /**
     * Registers the new entry under its URL, replacing any entry already stored there.
     */
    fun createDownloadInfo(downloadParams: DownloadParams, status: Int): DownloadInfo {
        val downloadInfo = DownloadInfo()
        downloadInfo.downloadUrl = downloadParams.downloadUrl
        downloadInfo.fileName = downloadParams.downloadFileName
        downloadInfo.apkPackageName = downloadParams.apkPackageName

        downloadInfo.status = status
        downloadInfos[downloadInfo.downloadUrl] = downloadInfo

        return downloadInfo
    }

    /**
     * An unknown URL gives a null status and falls to the default label, as do status 10 and any
     * unlisted value. Statuses 20 and 30 take their label from a call with the entry's display
     * name.
     */
    fun getStatusText(downloadUrl: String): String {
        return when (getDownloadInfo(downloadUrl)?.status) {
            20, 30 -> com.bumptech.glide.c_2.H(
                getDownloadInfo(downloadUrl)?.getDisplayName()
            )

            11 -> "等待中"

            40 -> "继续"

            80 -> "安装"

            90 -> "启动"

            60 -> "点击重试"

            else -> "下载"
        }
    }

    fun getDownloadInfo(downloadUrl: String): DownloadInfo? {
        return downloadInfos[downloadUrl]
    }

    /**
     * Only cancels. The change to status 40 and the saved paused id come later, from
     * DownloadTrialListener.taskEnd with EndCause.CANCELED. An entry without a task, or a URL with
     * no entry, is left as it is.
     */
    fun pauseDownload(downloadInfo: DownloadInfo) {
        Log.e("DownloadManager", "暂停  ${downloadInfo.fileName}")
        downloadInfos[downloadInfo.downloadUrl]?.task?.run {
            //从调度器中取消该任务
            OkDownload.with().downloadDispatcher().cancel(this)
        }
    }


    /** Stops the download of [downloadUrl], if one is registered, and forgets its entry. */
    fun cancelDownload(downloadUrl: String) {
        // The entry is removed first. Later callbacks of the cancelled task still write to the
        // detached DownloadInfo held by its listener, but no lookup by URL finds that object any
        // more.
        downloadInfos.remove(downloadUrl)?.task?.let { OkDownload.with().downloadDispatcher().cancel(it) }
    }

    /**
     * Unlike performClickAction, this ignores the status switch and enqueues only when
     * needsDownload() on the entry returns true.
     */
    fun startDownload(downloadParams: DownloadParams?) {
        if (downloadParams == null) {
            Log.e("DownloadManager", "downloadParams is null ,cannot performDownloadAction!")
            return
        }
        var downloadInfo = getDownloadInfo(downloadParams.downloadUrl)

        if (downloadInfo == null) {
            downloadInfo = DownloadInfo()
            downloadInfo.downloadUrl = downloadParams.downloadUrl
            downloadInfo.fileName = downloadParams.downloadFileName
            downloadInfo.apkPackageName = downloadParams.apkPackageName
        }
        if (downloadInfo.needsDownload()) enqueueDownload(downloadInfo)
    }

    fun enqueueDownload(downloadInfo: DownloadInfo) {
        val downloadUrl = downloadInfo.downloadUrl
        val fileName = downloadInfo.fileName

        downloadInfo.startTime = System.currentTimeMillis()

        val downloadDir = AppUtils.getDownloadDir(BasicApp.context)

        // Uses one connection per task, with progress callbacks at most every 100 ms, so
        // DownloadTrialListener.progress and the views it notifies run at most about ten times a
        // second.
        val task = DownloadTask.Builder(downloadUrl, downloadDir, fileName).run {
            setMinIntervalMillisCallbackProcess(100)
            setConnectionCount(1)
            build()
        }


        // Set before enqueue so that no callback of this task is missed. Replacing, not adding,
        // keeps exactly one listener on the task.
        task.replaceListener(DownloadTrialListener(downloadInfo))

        //加入调度器的等待队列
        // A completed task, or one conflicting with a ready or running call, is not queued: the
        // dispatcher ends it at once through the listener. It is still stored on the info below.
        OkDownload.with().downloadDispatcher().enqueue(task)

        // A task the dispatcher holds but has not started is marked 11, so views show a waiting
        // label until taskStart moves the status to 20.
        if (OkDownload.with().downloadDispatcher().isPending(task)) {
            Log.d("DownloadManager", "fileName : ${downloadInfo.fileName} taskId : ${task.id} is pending")
            downloadInfo.status = 11
            listeners[downloadInfo.downloadUrl]?.forEach {
                // Mode 0 targets are PhoneGamePlayActivity screens, whose status text changes only
                // while the download row is visible. Every other target is cast to
                // DownloadProgressView and redrawn.
                when (it.mode) {
                    0 -> {
                        val activity = it.target as PhoneGamePlayActivity
                        val llDownloadRoot = activity.mViewBind.llDownloadRoot
                        if (llDownloadRoot.visibility == View.VISIBLE) {
                            activity.mViewBind.tvDownloadStatus.setText("等待")
                        }
                    }

                    else -> {
                        (it.target as DownloadProgressView).postInvalidate()
                    }
                }
            }
        }

        // pauseDownload and cancelDownload reach the task through this field on the entry stored
        // in downloadInfos.
        downloadInfo.task = task

        downloadInfos[downloadUrl] = downloadInfo

    }

    fun resolveApkInfo(downloadInfo: DownloadInfo) {
        // Parses the archive only when the package name is missing or does not start with "com".
        // For example, "com.sample.app" skips parsing, while an empty name reads the downloaded
        // file.
        if (downloadInfo.apkPackageName.isEmpty() || !downloadInfo.apkPackageName.startsWith("com")) {
            val downloadFilePath = downloadInfo.getFilePath()
            var apkInfo: ApkArchiveInfo? = null
            if (!AppUtils.isBlank(downloadFilePath)) {
                val packageManager = AppGlobals.getApp()!!.packageManager
                val packageInfo = packageManager?.getPackageArchiveInfo(downloadFilePath, 0)

                if (packageInfo != null) {
                    // sourceDir and publicSourceDir must point at the archive before loadLabel and
                    // loadIcon are called, because those calls read resources from these paths for
                    // a package that is not installed.
                    val applicationInfo = packageInfo.applicationInfo!!
                    applicationInfo.sourceDir = downloadFilePath
                    applicationInfo.publicSourceDir = downloadFilePath
                    val packageName = packageInfo.packageName
                    val appName = applicationInfo.loadLabel(packageManager).toString()
                    val appIcon = applicationInfo.loadIcon(packageManager)
                    val appPath = applicationInfo.sourceDir
                    val versionName = packageInfo.versionName
                    val versionCode = packageInfo.versionCode
                    val isSystem =
                        (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0

                    apkInfo = ApkArchiveInfo()
                    apkInfo.appName = appName
                    apkInfo.appIcon = appIcon
                    apkInfo.packageName = packageName
                    apkInfo.appPath = appPath
                    apkInfo.versionName = versionName
                    apkInfo.versionCode = versionCode //本来就是int 不用判空
                    apkInfo.isSystem = isSystem

                    // Only the package name is written back to the entry; the launch branch of
                    // performClickAction reads that field.
                    downloadInfo.apkPackageName = apkInfo.packageName
                }
            }

            Log.e(
                "DownloadManager",
                "setDownloadApkInfo  apkInfo = " + apkInfo + " downloadFilePath = " + downloadInfo.getFilePath() + " packageName =" + downloadInfo.apkPackageName
            )
        }
    }

    fun installApk(downloadInfo: DownloadInfo?) {
        if (downloadInfo == null) {
            Log.e("DownloadManager", "downloadInfo is null , cannot install")
            return
        }
        Log.e("DownloadManager", "安装  ${downloadInfo.fileName}")

        val downloadFilePath = downloadInfo.getFilePath()
        // A missing file resets the entry to 10 and resets its views, so the next click takes
        // performClickAction's 10 branch and downloads the file again.
        if (!File(downloadFilePath).exists()) {
            Log.d(
                "DownloadManager",
                "downloadFilePath doesn't exist ,path : ${downloadFilePath}"
            )
            AppUtils.showToast("安装包不存在,请重新下载")

            downloadInfo.status = 10

            listeners[downloadInfo.downloadUrl]?.forEach {
                it.resetDownloadLabel()
            }

            return
        }
        resolveApkInfo(downloadInfo)

        val apkFile = if (AppUtils.isBlank(downloadFilePath)) {
            null
        } else {
            File(downloadFilePath)
        }
        if (apkFile!=null&&apkFile.exists()) {
            val app = AppGlobals.getApp()!!
            val intent = Intent(Intent.ACTION_VIEW)
            val authority = AppGlobals.fileProviderAuthority
            val uri = FileProvider.getUriForFile(
                AppGlobals.getApp()!!,
                authority, apkFile
            )
            // Assigning flags replaces any earlier ones. FLAG_ACTIVITY_NEW_TASK is added
            // afterwards inside also, so the installer intent carries both the read grant and the
            // new-task flag.
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            AppGlobals.getApp()!!.grantUriPermission(
                AppGlobals.getApp()!!.packageName,
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            // The package-archive MIME type is what routes this view intent to the system package
            // installer.
            intent.setDataAndType(uri, "application/vnd.android.package-archive")
            app.startActivity(intent.also {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    fun addListener(downloadUrl: String, listener: DownloadViewUpdater) {
        val listener1 = listeners[downloadUrl]
        if (listener1 == null) {
            listeners[downloadUrl] = ArrayList(listOf(listener))
        } else if (!listener1.contains(listener)) {
            listener1.add(listener)
        }
    }

    fun removeListener(downloadUrl: String, listener: DownloadViewUpdater) {
        val listener1 = listeners[downloadUrl]
        if (listener1 != null) {
            listener1.remove(listener)
            if (listener1.isEmpty()) {
                listeners.remove(downloadUrl)
            }
        }
    }

    /**
     * Appends without checking for duplicates. With nothing saved, id 7 gives "7"; then id 9 gives
     * "7,9"; saving 7 again gives "7,9,7".
     */
    @Synchronized
    fun savePausedTask(taskId: Int) {
        val taskIds: String = pausedTasks
        val ids =
            if (taskIds.isEmpty()
            ) taskId.toString()
            else (taskIds + ","
                    + taskId)
        PrefsManager.getInstance().putString(DOWNLOAD_PAUSED_TASKS_KEY, ids)
    }

    /**
     * Removes only the first matching id, so "7,9,7" with id 7 becomes "9,7". An absent id or an
     * empty stored string leaves preferences unwritten.
     */
    @Synchronized
    fun removePausedTask(taskId: Int) {
        val taskIds: String = pausedTasks
        if (taskIds.isEmpty()) return
        val idsList: List<String> = taskIds.split(",")

        val ids = idsList.toMutableList()
        if (ids.contains(taskId.toString())) {
            ids.remove(taskId.toString())
            PrefsManager.getInstance()
                .putString(DOWNLOAD_PAUSED_TASKS_KEY, ids.joinToString(","))
        }
    }
}
