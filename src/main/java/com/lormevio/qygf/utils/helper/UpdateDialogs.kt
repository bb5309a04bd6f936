/*
 * Opens a centred progress dialog and starts an APK download. The dialog's progress text and bar
 * are passed to a DownloadProgressListener, which updates them during the download. The JvmName
 * lets Java callers reach this as UpdateDialogs.showDownloadDialog.
 */
@file:JvmName("UpdateDialogs")

package com.lormevio.qygf.utils.helper

import android.app.Activity
import android.view.LayoutInflater
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import com.azhon.appupdate.manager.DownloadManager
import com.bumptech.glide.manager.s_2
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.DialogAppUpdateProcessBinding
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.ext.designSizeToPx
import java.io.File
import java.net.URL

/**
 * 下载进度弹窗
 *
 * @param context Activity 用于显示弹窗 Dialog
 * @param apkUrl 下载完整 URL
 */
fun showDownloadDialog(context: Activity, apkUrl: String) {
    val binding = DialogAppUpdateProcessBinding.inflate(LayoutInflater.from(context))
    val dialog = s_2(context).apply {
        c = binding
        d(AlignPosition.CENTER)
        a = false
    }.b()

    // The window width is set to 340 design units converted to pixels, replacing the builder's
    // default width.
    dialog.window?.attributes = dialog.window?.attributes?.apply {
        width = 340.designSizeToPx()
    }
    dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    dialog.show()

    // The saved name is the last segment of the URL path: a path "/files/app-2.apk" gives
    // "app-2.apk". A malformed URL throws here and falls back to the fixed default name.
    val fileName = try {
        File(URL(apkUrl).path).name
    } catch (e: Exception) {
        "paopao.apk"
    }

    // These lookups throw if the inflated layout lacks either id.
    val tvProgress = dialog.findViewById<TextView>(R.id.tvProgress)!!
    val progressBar = dialog.findViewById<ProgressBar>(R.id.progressBar)!!

    // run configures the builder and returns the built manager, on which download() starts the
    // transfer.
    DownloadManager.Builder(context).run {
        apkUrl(apkUrl)
        showBgdToast(false)
        apkName(fileName)
        smallIcon(R.mipmap.ic_launcher)
        onDownloadListener(
            DownloadProgressListener(
                tvProgress,
                progressBar
            )
        )
        build()
    }.download()
}
