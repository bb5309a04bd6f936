/*
 * Fetches game data for the activity's instance code, then either ends the session when no play
 * time remains or builds a settings map and starts the streaming SDK with it. The gateway host
 * comes from a system property, with a default.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.nortetec.commonplaysdk.BgsSdk
import com.lormevio.qygf.bean.PhoneGamePlayMsgRes
import com.lormevio.qygf.utils.PrefsManager
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.startGamePlay(act: PhoneGamePlayActivity) {
    val res = Post<PhoneGamePlayMsgRes>(System.getProperty("gateway.host", "https://gateway.example/") + "yunplay/get-game-data") {
        param("code", act.instanceCode)
    }.await()

    // No play time left
    if (res.playTime == 0L) {
        PhoneGamePlayActivity.fadeOutLoading(act)
        act.showGameOverDialog()
        return
    }

    val playTime = res.playTime
    val appId = res.appId

    act.gameSdk = BgsSdk(act)

    val param = HashMap<String, Any>().apply {
        put("sdkView", act.mViewBind.sdkView)
        put("uuid", PrefsManager.getInstance().getStringOrEmpty("params_user_uuid"))
        val resolution = act.selectedResolution
        // With no resolution chosen, width, height and bitrate are left out of the map.
        if (resolution != null) {
            put("width", resolution.width)
            put("height", resolution.height)
            put("bitrate", resolution.bitRate)
        }
        put("fps", 30)
        put("appId", appId.toInt())
        put("onlineTime", playTime.toInt())
        put("sdkCallback", PhonePlaySdkCallback(act))
        put("useSdkCollectVideo", true)
        put("useSdkCollectAudio", true)
    }
    // Uses the SDK instance stored on the activity a few steps earlier.
    act.gameSdk?.initGame(param)
}
