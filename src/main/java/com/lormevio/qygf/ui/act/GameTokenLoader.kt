/*
 * Posts for a play token, then starts the game with it, stores the returned play time and
 * schedules a UI-thread runnable.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.PhoneGamePlayTokenRes
import com.lormevio.qygf.utils.showToast
import kotlinx.coroutines.CoroutineScope

class GameTokenLoader(private val activity: PhoneGamePlayActivity) {
    suspend fun CoroutineScope.load() {
        val response = Post<PhoneGamePlayTokenRes>(
            System.getProperty("app.host", "https://api.example/") + "yunplay/yun-game-token",
            null,
            PhoneGamePlayClickHandler(6, activity)
        ).await()

        // An empty token aborts: a toast is shown and the activity closes before the game starts.
        if (response.serverToken.isEmpty()) {
            showToast("连接失败[获取Token失败]")
            activity.finish()
            return
        }
        activity.gameSdk?.startGame(response.serverToken)
        activity.remainingMillis = response.playTime
        activity.runOnUiThread(PhoneGamePlayRunnable(activity, 5))
    }
}
