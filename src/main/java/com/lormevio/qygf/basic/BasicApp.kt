/*
 * Sets up process-wide services once when the app starts: a local caching HTTP proxy for video,
 * network requests, activity tracking, refresh and state-layout defaults, package-change and
 * connectivity receivers, download limits, and resumption of unfinished downloads. The companion
 * gives other code the application context and the proxy. onCreate stores appContext first,
 * because several later steps read context. The memory callbacks shrink the shared bitmap cache in
 * PhoneTaskCache.
 */
package com.lormevio.qygf.basic

import android.app.Application
import android.content.ComponentCallbacks2
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Environment
import app.activity.CommonUtils2
import com.danikula.videocache.Config
import com.danikula.videocache.HttpProxyCacheServer
import com.danikula.videocache.Logger
import com.danikula.videocache.file.TotalSizeLruDiskUsage
import com.danikula.videocache.headers.EmptyHeadersInjector
import com.danikula.videocache.sourcestorage.DatabaseSourceInfoStorage
import com.drake.statelayout.StateConfig
import com.liulishuo.okdownload.OkDownload
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo
import com.liulishuo.okdownload.core.breakpoint.BreakpointSQLiteHelper
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.nortetec.base.check265.MultiSettingCallback
import com.lormevio.qygf.R
import com.lormevio.qygf.net.helper.NetHelper
import com.lormevio.qygf.receiver.PackageReceiver
import com.lormevio.qygf.ui.fragment.SwitchLambda
import com.lormevio.qygf.utils.AppChannels
import com.lormevio.qygf.utils.AppGlobals
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.CacheFileNameGenerator
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.PhoneTaskCache
import com.lormevio.qygf.widgets.downloadview.DownloadManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.io.File

class BasicApp : Application() {

    companion object {
        const val TAG = "BasicApp"

        /**
         * 获取全局上下文
         */
        private lateinit var appContext: Context
        /**
         * Reads the value that onCreate stores; because appContext is lateinit, reading it before
         * onCreate has run throws.
         */
        val context: Context get() = appContext
        /**
         * Returns the proxy built in onCreate; while that is still null, it falls back to
         * newProxy, whose result is returned but not kept in proxy.
         */
        fun getProxy(context: Context): HttpProxyCacheServer {
            val app = context.applicationContext as BasicApp
            return app.proxy ?: app.newProxy()
        }
    }

    private var proxy: HttpProxyCacheServer? = null

    /**
     * Picks a cache directory and places video-cache inside it. It uses the external app cache
     * directory when storage is mounted and the directory exists or can be created, then the
     * internal cacheDir, then a fixed /data/data path. The cache is capped at 536870912 bytes (512
     * MiB).
     */
    private fun newProxy(): HttpProxyCacheServer {
        val sourceInfoStorage = DatabaseSourceInfoStorage(this, "AndroidVideoCache.db", null, 1)
        val logger = Logger("StorageUtils")
        var storageState = ""
        try {
            // A NullPointerException leaves storageState empty, so the external branch is skipped
            // and the internal cache is used.
            storageState = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
        }
        var file: File? = null
        if ("mounted" == storageState) {
            val externalCacheDir = File(File(File(File(Environment.getExternalStorageDirectory(), "Android"), "data"), packageName), "cache")
            // mkdirs is tried only when the directory is missing; if it fails, file stays null and
            // the internal cache is used.
            if (!externalCacheDir.exists() && !externalCacheDir.mkdirs()) {
                logger.warn("Unable to create external cache directory")
            } else {
                file = externalCacheDir
            }
        }
        if (file == null) {
            file = cacheDir
        }
        if (file == null) {
            val path = "/data/data/" + packageName + "/cache/"
            logger.warn("Can't define system cache directory! '" + path + "%s' will be used.")
            file = File(path)
        }
        val cacheRoot = File(file, "video-cache")
        val diskUsage = TotalSizeLruDiskUsage(536870912L)
        val fileNameGenerator = CacheFileNameGenerator()
        val headerInjector = EmptyHeadersInjector()
        val config = Config(cacheRoot, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector)
        return HttpProxyCacheServer(config)
    }
    
    override fun onCreate() {
        super.onCreate()
        // Must run first, because the receiver registration and the mobile-network check below
        // read context.
        appContext = this
        // Uses the same directory choice as newProxy, so that proxy is set here and getProxy can
        // reuse it.
        val sourceInfoStorage = DatabaseSourceInfoStorage(this, "AndroidVideoCache.db", null, 1)
        val logger = Logger("StorageUtils")
        var storageState = ""
        try {
            storageState = Environment.getExternalStorageState()
        } catch (e: NullPointerException) {
        }
        var file: File?
        if ("mounted" == storageState) {
            val dataDir = File(File(Environment.getExternalStorageDirectory(), "Android"), "data")
            file = File(File(dataDir, packageName), "cache")
            if (!file.exists() && !file.mkdirs()) {
                logger.warn("Unable to create external cache directory")
                file = null
            }
        } else {
            file = null
        }
        if (file == null) {
            file = cacheDir
        }
        if (file == null) {
            val path = "/data/data/" + packageName + "/cache/"
            logger.warn("Can't define system cache directory! '" + path + "%s' will be used.")
            file = File(path)
        }
        val cacheRoot = File(file, "video-cache")
        TotalSizeLruDiskUsage(536870912L)
        val fileNameGenerator = CacheFileNameGenerator()
        val headerInjector = EmptyHeadersInjector()
        // This 104857600-byte (100 MiB) cap is the one the stored proxy uses.
        val diskUsage = TotalSizeLruDiskUsage(104857600L)
        val config = Config(cacheRoot, fileNameGenerator, diskUsage, sourceInfoStorage, headerInjector)
        proxy = HttpProxyCacheServer(config)

        //初始化网络请求
        NetHelper.init(this)

        val fileProviderAuthority = packageName + ".fileProvider"
        val activityTracker = AppGlobals.activityTracker
        AppGlobals.application = this
        AppGlobals.fileProviderAuthority = fileProviderAuthority
        // The flag lives in AppGlobals, so on a repeat run the tracker is unregistered, its
        // activity list is cleared and it is registered again, and it is never registered twice.
        if (AppGlobals.callbacksRegistered) {
            unregisterActivityLifecycleCallbacks(activityTracker)
            activityTracker.activities.clear()
            registerActivityLifecycleCallbacks(activityTracker)
        } else {
            registerActivityLifecycleCallbacks(activityTracker)
            AppGlobals.callbacksRegistered = true
        }

        // The number passed here matters only in onCheckedChanged and onDecode; header and footer
        // creation ignore it.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(MultiSettingCallback(15))

        //设置空OR错误页配置
        StateConfig.emptyLayout = R.layout.layout_empty
        StateConfig.errorLayout = R.layout.layout_error
        StateConfig.loadingLayout = R.layout.layout_loading
        StateConfig.setRetryIds(R.id.msg)
        StateConfig.onLoading(SwitchLambda(14))

        SmartRefreshLayout.setDefaultRefreshFooterCreator(MultiSettingCallback(16))

        //启动监听应用卸载
        if (AppChannels.isOfficial()) {
            // Registered only for the official channel. The package data scheme is needed because
            // these broadcasts carry a package: URI, and a filter without the scheme would not
            // match them.
            registerReceiver(PackageReceiver(), IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply {
                addAction(Intent.ACTION_PACKAGE_REMOVED)
                addAction(Intent.ACTION_PACKAGE_REPLACED)
                addDataScheme("package")
            })
        }

        //初始化断点管理
        val dispatcher: DownloadDispatcher = OkDownload.with().downloadDispatcher()
        // Checks the exact class, so a subclass of DownloadDispatcher also aborts app start with
        // an IllegalStateException.
        if (dispatcher.javaClass != DownloadDispatcher::class.java) {
            throw IllegalStateException("The current dispatcher is " + dispatcher + " not DownloadDispatcher exactly!")
        }
        // Math.max(1, 2) evaluates to 2, so at most two downloads run in parallel.
        DownloadDispatcher.setMaxParallelRunningCount(Math.max(1, 2))
        val networkFilter = IntentFilter("android.net.conn.CONNECTIVITY_CHANGE")
        // This is the NetworkChangeReceiver of the widgets DownloadManager, a different class from
        // the app.download.DownloadManager used below.
        context.registerReceiver(DownloadManager.NetworkChangeReceiver(), networkFilter)

        // 恢复未被用户暂停的下载任务
        val breakpoints = BreakpointSQLiteHelper(this).loadToCache()
        // If the breakpoint database returns null or nothing, no download is resumed.
        if (breakpoints != null && breakpoints.size() != 0) {
            val pausedTasks = PrefsManager.getInstance().getStringValue("download_paused_tasks")
            // Holds comma-separated task ids: "3,7" gives ["3","7"], and a stored empty value
            // gives no ids.
            val pausedIds = if (pausedTasks.length == 0) emptyList<String>() else pausedTasks.split(",")
            val isMobileNetwork = AppUtils.isMobileConnected(context)
            val size = breakpoints.size()
            for (i in 0 until size) {
                val taskId = breakpoints.keyAt(i)
                val info = breakpoints.valueAt(i) as BreakpointInfo
                // Matching is by string, so task 7 counts as paused only if the list holds exactly
                // "7"; an entry such as " 7" would not match.
                val isPaused = pausedIds.contains(taskId.toString())
                val notTracked = app.download.DownloadManager.getDownloadInfo(info.url) == null
                // Resume only tasks the user has not paused, that the download manager does not already track,
                // and only when not on a mobile network.
                if (!isPaused && notTracked && !isMobileNetwork) {
                    val url = info.url
                    val fileName = com.bumptech.glide.c_2.H(info.filename)
                    // Builds a new queue entry from the breakpoint's URL and its processed file
                    // name, and leaves the package name empty.
                    val task = app.download.DownloadInfo()
                    task.downloadUrl = url
                    task.fileName = fileName
                    task.apkPackageName = ""
                    app.download.DownloadManager.enqueueDownload(task)
                }
            }
        }

        // initSdkInternal runs only when the privacy-agreement flag is true; otherwise it is
        // skipped for this start.
        if (PrefsManager.getInstance().getBooleanValue("params_is_agree_privacy")) {
            CommonUtils2.initSdkInternal(this)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        PhoneTaskCache.bitmapCache.evictAll();
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        var target = 0;
        // Running critical, or complete and above, empties the cache. Running low, or moderate and
        // above, trims it to half. Other levels, such as UI hidden or background, return without
        // change. Example: maxSize 64 gives a target of 32.
        if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL || level >= ComponentCallbacks2.TRIM_MEMORY_COMPLETE) {
            target = 0;
        } else if (level == ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW || level >= ComponentCallbacks2.TRIM_MEMORY_MODERATE) {
            target = PhoneTaskCache.bitmapCache.maxSize() / 2;
        } else {
            return;
        }
        val bitmapCache = PhoneTaskCache.bitmapCache;
        // A target of 0 also comes from a maxSize of 1, since 1 / 2 is 0 in integer division, and
        // then the cache is emptied.
        if (target == 0) bitmapCache.evictAll() else bitmapCache.trimToSize(target);
    }
}
