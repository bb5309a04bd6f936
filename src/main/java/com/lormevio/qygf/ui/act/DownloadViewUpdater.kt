package com.lormevio.qygf.ui.act

import android.view.View
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView
import app.download.DownloadManager

/** 刷新下载状态文字与进度 */
fun PhoneGamePlayActivity.updateDownloadStatus() {
    // Nothing changes while the panel is hidden. Missing download info shows progress 0.
    if (mViewBind.llDownloadRoot.visibility == View.VISIBLE) {
        mViewBind.tvDownloadStatus.text = com.bumptech.glide.c_2.H(downloadInfo?.status)
        mViewBind.pbDownloadBar.progress = downloadInfo?.progress ?: 0
    }
}

/** 显示“下载” */
fun PhoneGamePlayActivity.resetDownloadLabel() {
    if (mViewBind.llDownloadRoot.visibility == View.VISIBLE) {
        mViewBind.tvDownloadStatus.text = "下载"
    }
}

/** 显示“继续” */
fun PhoneGamePlayActivity.showResumeLabel() {
    if (mViewBind.llDownloadRoot.visibility == View.VISIBLE) {
        mViewBind.tvDownloadStatus.text = "继续"
    }
}

/** 下载完成：进度拉满并显示“安装” */
fun PhoneGamePlayActivity.showInstallState() {
    // This runs before the visibility check, so the check sees the state it leaves.
    showDownloadPanel()
    if (mViewBind.llDownloadRoot.visibility == View.VISIBLE) {
        // Using max fills the bar whatever its range.
        mViewBind.pbDownloadBar.progress = mViewBind.pbDownloadBar.max
        mViewBind.tvDownloadStatus.text = "安装"
    }
}

/** 停止游戏并关闭页面 */
fun PhoneGamePlayActivity.stopGameAndFinish() {
    gameSdk?.stopGame()
    finish()
}

/** 下载状态变化时重绘 */
fun DownloadProgressView.refreshProgress() {
    // postInvalidate can be called off the UI thread.
    postInvalidate()
}

/** 下载完成：不在游戏页时交给下载管理器安装，然后重绘 */
fun DownloadProgressView.onDownloadFinished() {
    // No install starts here while the game page is on top. The view redraws either way.
    if (AppUtils.getTopActivity() !is PhoneGamePlayActivity) {
        DownloadManager.installApk(downloadInfo)
    }
    postInvalidate()
}

/**
 * A view listening to one download in DownloadManager.listeners. Mode 0: target is the
 * PhoneGamePlayActivity's download panel; any other mode: target is a DownloadProgressView.
 */
class DownloadViewUpdater(val target: Any, val mode: Int) {

    /** Started, progressed or failed: the text and progress follow the entry. */
    fun resume() = if (mode == 0) (target as PhoneGamePlayActivity).updateDownloadStatus() else (target as DownloadProgressView).refreshProgress()

    fun pending() = resume()

    fun paused() = if (mode == 0) (target as PhoneGamePlayActivity).showResumeLabel() else (target as DownloadProgressView).refreshProgress()

    fun completed() = if (mode == 0) (target as PhoneGamePlayActivity).showInstallState() else (target as DownloadProgressView).onDownloadFinished()

    fun resetDownloadLabel() = if (mode == 0) (target as PhoneGamePlayActivity).resetDownloadLabel() else (target as DownloadProgressView).refreshProgress()

    /** The game got installed: the cloud game page ends; a button redraws as "启动". */
    fun stopGameAndFinish() = if (mode == 0) (target as PhoneGamePlayActivity).stopGameAndFinish() else (target as DownloadProgressView).refreshProgress()

    fun launchGameAndFinish() = stopGameAndFinish()
}
