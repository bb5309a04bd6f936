package com.lormevio.qygf.utils.helper

import android.widget.ProgressBar
import android.widget.TextView
import com.azhon.appupdate.listener.OnDownloadListener
import com.lormevio.qygf.utils.AppUtils
import java.io.File

/**
 * 下载进度监听器
 *
 * @property progressText 进度文本控件
 * @property progressBar  进度条控件
 */
class DownloadProgressListener(
    val progressText: TextView,
    val progressBar: ProgressBar
) : OnDownloadListener {

    /**
     * 开始下载回调
     */
    override fun start() = Unit

    /**
     * 下载进度更新回调
     *
     * @param max  总大小
     * @param progress 当前已下载大小
     */
    override fun downloading(max: Int, progress: Int) {
        // Whole percentage, truncated toward zero. For example, 512 of 2048 gives 25.
        val max2 = (progress.toFloat() / max * 100).toInt()
        progressText.text = "$max2%"
        progressBar.progress = max2
    }

    /**
     * 下载完成回调
     *
     * @param apk 下载完成的APK文件
     */
    override fun done(apk: File) = Unit

    /**
     * 下载失败回调
     *
     * @param e 异常信息
     */
    override fun error(e: Throwable) {
        // Failure is the only event that is surfaced. Start, done and cancel do nothing here.
        AppUtils.showToast("应用升级失败：${e.message}")
        e.message
    }

    /**
     * 用户取消下载回调
     */
    override fun cancel() = Unit
}
