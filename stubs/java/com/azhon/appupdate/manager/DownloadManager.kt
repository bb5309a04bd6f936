// Stand-in for the AppUpdate library's (com.azhon.appupdate) DownloadManager: downloads the new APK
// over OkHttp into the app's cache, shows the progress in a notification and to the listener, then
// opens the installer through the app's FileProvider (authority packageName + ".fileProvider").
package com.azhon.appupdate.manager

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider
import com.azhon.appupdate.listener.OnDownloadListener
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

class DownloadManager private constructor(builder: Builder) {

    private val context: Context = builder.context.applicationContext
    private val apkUrl: String = builder.apkUrl
    private val apkName: String = builder.apkName
    private val smallIcon: Int = builder.smallIcon
    private val showBgdToast: Boolean = builder.showBgdToast
    private var onDownloadListener: OnDownloadListener? = builder.onDownloadListener
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Class name of the screen that asked for the update. */
    val contextClsName: String = builder.context.javaClass.name

    /** Channel for the progress notification; the default "appUpdate" channel when null. */
    var notificationChannel: NotificationChannel? = null

    @Volatile
    private var downloading = false

    class Builder(internal val context: Activity) {
        internal var apkUrl = ""
        internal var apkName = ""
        internal var smallIcon = -1
        internal var showBgdToast = true
        internal var onDownloadListener: OnDownloadListener? = null

        fun apkUrl(apkUrl: String): Builder = apply { this.apkUrl = apkUrl }

        fun apkName(apkName: String): Builder = apply { this.apkName = apkName }

        fun smallIcon(smallIcon: Int): Builder = apply { this.smallIcon = smallIcon }

        fun showBgdToast(showBgdToast: Boolean): Builder = apply { this.showBgdToast = showBgdToast }

        fun onDownloadListener(onDownloadListener: OnDownloadListener): Builder =
            apply { this.onDownloadListener = onDownloadListener }

        fun build(): DownloadManager = getInstance(this)!!
    }

    fun download() {
        require(apkUrl.isNotEmpty()) { "apkUrl can not be empty!" }
        require(apkName.endsWith(".apk")) { "apkName must endsWith .apk!" }
        if (downloading) {
            if (showBgdToast) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show()
            return
        }
        downloading = true
        if (showBgdToast) Toast.makeText(context, "正在后台下载新版本…", Toast.LENGTH_SHORT).show()
        onDownloadListener?.start()
        Thread({ fetch() }, "app-update").start()
    }

    private fun fetch() {
        val dir = File(context.externalCacheDir ?: context.cacheDir, "appUpdate").apply { mkdirs() }
        val apk = File(dir, apkName)
        try {
            OkHttpClient().newCall(Request.Builder().url(apkUrl).build()).execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP " + response.code)
                val body = response.body ?: throw IOException("empty body")
                val max = body.contentLength().toInt()
                var progress = 0
                var lastPercent = -1
                body.byteStream().use { input ->
                    apk.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            progress += read
                            val percent = if (max > 0) (progress.toLong() * 100 / max).toInt() else -1
                            if (percent != lastPercent) {
                                lastPercent = percent
                                val p = progress
                                mainHandler.post {
                                    onDownloadListener?.downloading(max, p)
                                    notifyProgress(percent)
                                }
                            }
                        }
                    }
                }
            }
            mainHandler.post {
                downloading = false
                cancelNotification()
                onDownloadListener?.done(apk)
                install(apk)
            }
        } catch (e: Throwable) {
            apk.delete()
            mainHandler.post {
                downloading = false
                cancelNotification()
                onDownloadListener?.error(e)
            }
        }
    }

    private fun notificationManager() =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun notifyProgress(percent: Int) {
        if (smallIcon == -1) return
        val channelId = notificationChannel?.id ?: "appUpdate"
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager().createNotificationChannel(
                notificationChannel ?: NotificationChannel(channelId, "AppUpdate", NotificationManager.IMPORTANCE_LOW)
            )
        }
        val notification = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(smallIcon)
            .setContentTitle(apkName)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, percent.coerceAtLeast(0), percent < 0)
            .build()
        notificationManager().notify(NOTIFY_ID, notification)
    }

    private fun cancelNotification() {
        notificationManager().cancel(NOTIFY_ID)
    }

    private fun install(apk: File) {
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileProvider", apk)
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(uri, "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(intent)
    }

    /** Drops the listener once the screen that set it is gone. */
    fun clearListener() {
        onDownloadListener = null
    }

    companion object {
        private const val NOTIFY_ID = 1011

        @Volatile
        private var instance: DownloadManager? = null

        /** The manager last built; a new builder replaces it. */
        @JvmStatic
        fun getInstance(builder: Builder? = null): DownloadManager? {
            if (builder != null) {
                instance = DownloadManager(builder)
            }
            return instance
        }
    }
}
