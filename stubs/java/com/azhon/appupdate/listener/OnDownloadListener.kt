// Stand-in for the AppUpdate library's (com.azhon.appupdate) OnDownloadListener: told when the APK
// download starts, progresses, finishes, fails or is cancelled.
package com.azhon.appupdate.listener

import java.io.File

interface OnDownloadListener {
    fun start()

    fun downloading(max: Int, progress: Int)

    fun done(apk: File)

    fun cancel()

    fun error(e: Throwable)
}
