/*
 * Posts a request to delete one game's log and waits for it, then refreshes the page list and
 * cancels the download for that game's Android URL.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import app.download.DownloadManager
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.deleteGameLogCoroutine(
    binding: ActivityGameMineBinding,
    info: GameInfo
) {
    // await suspends until the request completes; if it throws, the list is not refreshed and the
    // download is not cancelled.
    Post<MutableList<EmptyBean>>("game/del-game-log", block = CallbackDispatcher(12, info)).await()
    // 删除记录后刷新列表，并处理该游戏的下载任务
    binding.page.refreshing()
    DownloadManager.cancelDownload(info.androidDownloadUrl)
}
