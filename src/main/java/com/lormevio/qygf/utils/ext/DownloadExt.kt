package com.lormevio.qygf.utils.ext

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.download.DownloadManager
import app.download.DownloadParams
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView

/**
 * Shows the download state of a game on this view; a tap downloads, pauses, installs or opens it
 * as that state calls for (see DownloadManager.performClickAction).
 */
@Suppress("UNUSED_PARAMETER")
fun DownloadProgressView.bindGameDownload(context: Context, game: DownloadParams) {
    setData(game)
    setOnClick { DownloadManager.performClickAction(game) }
}

/** Same as bindGameDownload, for the game detail page. */
@Suppress("UNUSED_PARAMETER")
fun DownloadProgressView.bindDownload(owner: LifecycleOwner, game: DownloadParams) {
    setData(game)
    setOnClick { DownloadManager.performClickAction(game) }
}
