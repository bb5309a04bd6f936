/*
 * Receives the play SDK's lifecycle events and forwards them to the owning PhoneGamePlayActivity.
 * Init success loads the token in the activity's network scope. Play info updates the activity's
 * progress value. The first rendered frame schedules UI work at once and again five seconds later.
 * Disconnects and connect failures go to the activity's shared failure handler, and init failure
 * closes the screen.
 */
package com.lormevio.qygf.ui.act

import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.drake.net.utils.scopeNetLife
import com.nortetec.commonplaysdk.BgsSdkCallback
import com.lormevio.qygf.bean.PhonePlayInfoRf
import com.lormevio.qygf.utils.toast
import com.lormevio.qygf.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope

class PhonePlaySdkCallback(val activity: PhoneGamePlayActivity) : BgsSdkCallback() {

    override fun onInitSuccess() {
        // the token loader's load runs in the activity's network scope
        val scope = activity.scopeNetLife {
            with(GameTokenLoader(activity)) { load() }
        }
        // Errors thrown by the load go to the error handler with code 1 instead of escaping the
        // scope.
        scope.catch(GamePlayErrorHandler(activity, 1))
    }

    override fun onPlayInfo(phonePlayInfoStr: String?) {
        super.onPlayInfo(phonePlayInfoStr)
        // Null or empty info is ignored, so the JSON parse never sees it.
        if (phonePlayInfoStr.isNullOrEmpty()) return
        activity.progressValue =
            GsonUtils.fromJson<PhonePlayInfoRf>(phonePlayInfoStr).delayTime
        activity.runOnUiThread(PhoneGamePlayRunnable(activity, 2))
    }

    override fun onDisconnected(code: Int) {
        super.onDisconnected(code)
        PhoneGamePlayActivity.onConnectFailed(activity, code, "onDisConnect")
    }

    override fun onConnectSuccess() {
    }

    override fun onConnectFail(code: Int, message: String?) {
        PhoneGamePlayActivity.onConnectFailed(activity, code, message ?: "onConnectFail")
    }

    override fun onInitFail(code: Int, message: String?) {
        toast("初始化失败[$code-$message]")
        activity.finish()
    }

    override fun onStopped() {
    }

    override fun onRenderedFirstFrame(width: Int, height: Int) {
        super.onRenderedFirstFrame(width, height)
        activity.runOnUiThread(PhoneGamePlayRunnable(activity, 3))
        activity.mainHandler.postDelayed(PhoneGamePlayRunnable(activity, 4), 5000L)
    }

    override fun onRequestPermission(permission: String?) {
        super.onRequestPermission(permission)
        val permissions = arrayOf(permission!!)
        // Asks only when the permission is not yet granted; request code 1 identifies the result.
        if (ContextCompat.checkSelfPermission(activity, permissions[0]) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, permissions, 1)
        }
    }
}
