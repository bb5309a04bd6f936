package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.azhon.appupdate.manager.DownloadManager

/**
 * Mode 0 records the resumed activity. Mode 1 holds a DownloadManager in activity and clears its listener when
 * an activity of the matching class is destroyed.
 */
class ActivityTracker private constructor(private val mode: Int) : Application.ActivityLifecycleCallbacks {

    //mode 0 时记录当前前台的Activity, mode 1 时持有更新管理器
    var activity: Any? = null

    constructor() : this(0)

    constructor(manager: DownloadManager) : this(1) {
        activity = manager
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?)= when (mode) {
        else -> {}
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {
        if (mode != 0) return
        this.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {
        if (mode != 0) return
        // Clear only if the paused activity is still the recorded one, so an activity resumed in
        // the meantime is not dropped.
        if (this.activity === activity) {
            this.activity = null
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (mode == 0) return
        // Mode 1 is set only by the DownloadManager constructor, so this cast holds while activity still holds
        // that manager.
        val manager = this.activity as DownloadManager
        if (manager.contextClsName == activity::class.java.name) {
            manager.clearListener()
        }
    }

    companion object {

        @Volatile
        private var instance: ActivityTracker? = null

        @JvmStatic
        fun getInstance(): ActivityTracker {
            // Double-checked locking. Because instance is volatile, other threads see a fully
            // built tracker. The singleton is always mode 0.
            if (instance == null) {
                synchronized(ActivityTracker::class.java) {
                    if (instance == null) {
                        instance = ActivityTracker()
                    }
                }
            }
            return instance!!
        }
    }
}
