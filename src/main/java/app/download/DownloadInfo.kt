package app.download

import com.liulishuo.okdownload.DownloadTask
import com.lormevio.qygf.basic.BasicApp
import com.lormevio.qygf.utils.AppUtils
import java.io.File

/**
 * One game APK download, keyed by its URL in DownloadManager.downloadInfos.
 *
 * Status codes (the texts are DownloadManager.getStatusText's): 10 not downloaded, 11 waiting in
 * the dispatcher, 20 started, 30 downloading, 40 paused, 60 failed, 80 downloaded (install),
 * 90 installed (launch).
 */
class DownloadInfo {
    var downloadUrl: String = ""
    var fileName: String = ""
    var apkPackageName: String = ""
    var status: Int = 10

    /** The OkDownload task last enqueued for this entry. */
    var task: DownloadTask? = null

    var downloadedBytes: Long = 0L
    var totalBytes: Long = 0L
    var startTime: Long = 0L
    var retryCount: Int = 0

    @JvmField
    var createTime: Long = System.currentTimeMillis()

    /** Set when the download stopped because the network went away; it resumes on reconnect. */
    var isPaused: Boolean = false

    /** The key of DownloadManager's maps. */
    val key: String
        get() = downloadUrl

    /** Downloaded share in percent, 0 while the length is unknown. */
    val progress: Int
        get() = if (totalBytes <= 0L) 0 else (downloadedBytes * 100 / totalBytes).toInt().coerceIn(0, 100)

    /** The text shown on the button while downloading, e.g. "45%". */
    fun getDisplayName(): String = "$progress%"

    /** Only an entry that is not downloaded, paused or failed may be enqueued. */
    fun needsDownload(): Boolean = status == 10 || status == 40 || status == 60

    fun getFilePath(): String = File(AppUtils.getDownloadDir(BasicApp.context), fileName).absolutePath
}
