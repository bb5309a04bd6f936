/*
 * Relays cloud phone SDK events to PhonePlayYsActivity. Init success starts whichever SDK type the
 * activity holds, using the token's key pair. Init failure finishes the activity, while connect
 * failure and disconnect report to it and stop the SDK. Shared state lives on the activity:
 * syncOpened, netLines, selectedLineCode and pendingMasterInstance. Updates that go back to the
 * screen are posted through runOnUiThread or mainHandler3 as tasks chosen by a number.
 */
package com.lormevio.qygf.ui.act

import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.bean.PhonePlayInfoYs
import com.lormevio.qygf.bean.res.ServiceToken
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.ext.trackPlayEvent
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import com.lormevio.qygf.utils.showToast
import com.smart.api.NetLine
import com.smart.sdk.CloudPhoneCtrlSdk
import com.smart.sdk.CloudPhoneSdk
import com.smart.sdk.SdkCallback
import app.dispatch.MainThreadTask
import java.util.Objects

class PhonePlayYsSdkCallback(
    private val activity: PhonePlayYsActivity,
    private val token: ServiceToken
) : SdkCallback() {

    override fun onFirstFrame(
        width: Int,
        height: Int
    ) {
        super.onFirstFrame(width, height)
        activity.onFirstFrameReport()
        // The voice setting is applied on every first frame, so a reconnect picks up any change to
        // it.
        if (PhoneConfigHelper.isSettingEnabled("params_phone_config_voice")) {
            activity.sdk?.volumeOn()
        } else {
            activity.sdk?.volumeOff()
        }
        // Sync opens only in group control mode and only once. Because the flag is set before the
        // call, a null control SDK still marks sync as opened and is not retried.
        if (!activity.isGroupControlMode() || activity.syncOpened) {
            return
        }
        activity.syncOpened = true
        activity.getCloudCtrlSdk()?.openSync(PhoneGroupControlHelper.getControlledCodes())
    }

    override fun onInitSuccess() {
        activity.onPlayStateChanged(false)
        val currentToken = token
        val accessKey = currentToken.accessKey
        val accessSecretKey = currentToken.accessSecretKey
        // If sdk is null or of neither type, nothing is started and no error is reported.
        when (val instance = activity.sdk) {
            is CloudPhoneCtrlSdk -> instance.start(accessKey, accessSecretKey)
            is CloudPhoneSdk -> instance.start(accessKey, accessSecretKey)
        }
    }

    override fun onInitFail(code: Int, msg: String?) {
        showToast("初始化失败[${code}-${msg}]")
        activity.finish()
    }

    override fun onConnectSuccess() {
    }

    override fun onConnectFail(code: Int, msg: String?) {
        showToast("连接失败[${code} - ${msg}]")
        activity.onConnectFailed(code, com.bumptech.glide.c_2.H(msg))
        // The failure is reported to the activity before the SDK is stopped.
        activity.stopSdk()
    }

    override fun onDisconnect(success: Int) {
        super.onDisconnect(success)
        showToast("连接断开[${success}]")
        activity.onPlayError(success)
        activity.stopSdk()
    }

    override fun onStop() {
        // The stop is handed to the activity's handler as task 1 rather than handled inline.
        activity.mainHandler3.post(PhonePlayYsTask(activity, 1))
    }

    override fun onSensor(
        type: Int,
        value: Int
    ) {
        super.onSensor(type, value)
        activity.updateSensorListener(type, value, "")
    }

    override fun onPhoneRotation(orientation: Int) {
        super.onPhoneRotation(orientation)
        // SDK rotation code to ActivityInfo screen orientation
        val requestedOrientation = when (orientation) {
            1 -> 0
            2 -> 9
            3 -> 8
            else -> 1
        }
        // For example, SDK code 2 requests reverse portrait (9), while 0 or any unknown code falls
        // back to portrait (1).
        activity.setRequestedOrientation(requestedOrientation)
    }

    override fun onInfo(msg: String?) {
        super.onInfo(msg)
        // Null or empty messages are ignored; malformed JSON is only logged, so the screen keeps
        // its previous info.
        if (msg.isNullOrEmpty()) {
            return
        }
        try {
            val phoneInfo = GsonUtils.gson.fromJson<PhonePlayInfoYs>(
                msg,
                object : TypeToken<PhonePlayInfoYs>() {}.type
            )
            // Task 10 carries the parsed info to the main thread.
            activity.runOnUiThread(MainThreadTask(10, phoneInfo, activity))
            Objects.toString(phoneInfo)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onOutCopy(content: String?) {
        super.onOutCopy(content)
        if (content == null) {
            return
        }
        try {
            // Empty text is never copied, so the clipboard keeps its earlier content.
            if (content.isNotEmpty()) {
                activity.copyToClipboard(content)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTransMsg(id: String?, msg: String?) {
        super.onTransMsg(id, msg)
        if (msg == null) {
            return
        }
        Thread.currentThread().name
        // Task 9 carries the raw message, unparsed.
        activity.runOnUiThread(MainThreadTask(9, msg, activity))
    }

    override fun onRequestPermission(permission: String?) {
        super.onRequestPermission(permission)
        activity.requestPermission(permission)
    }

    override fun onCtrlError(msgType: Int, msg: String?) {
        super.onCtrlError(msgType, msg)
        // Errors end a pending master switch when there is one. Otherwise they are shown as a
        // toast.
        if (activity.pendingMasterInstance != null) {
            activity.runOnUiThread(PlayErrorRunnable(activity, msgType, msg, 1))
        } else {
            // orEmpty keeps a null message from appearing as the word null in the toast.
            showToast("群控操作失败[$msgType-${msg.orEmpty()}]")
        }
    }

    override fun onNetworkConfig(networkLineList: List<NetLine?>?) {
        super.onNetworkConfig(networkLineList)
        networkLineList.toString()
        // A null list becomes empty and null entries are dropped.
        activity.netLines = (networkLineList ?: emptyList()).filterNotNull()
        // Fall back to the first line when the selected one is no longer offered
        if (!activity.netLines.any { it.code == activity.selectedLineCode }) {
            // For example, with lines A and B offered while C is selected, the selection moves to
            // A; with no lines it becomes an empty code.
            activity.selectedLineCode = activity.netLines.firstOrNull()?.code ?: ""
        }
        // Task 0 is posted only after netLines and the selection are updated, so it reads the new
        // values.
        activity.runOnUiThread(PhonePlayYsTask(activity, 0))
    }

    override fun onReconnect(success: Int) {
        super.onReconnect(success)
        // A reconnect is only tracked as an event; no state on the activity changes.
        activity.trackPlayEvent("重连信息")
    }

}
