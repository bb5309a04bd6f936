/*
 * Plays a cloud phone through one of two SDKs. A single-control BgsSdk is used by default, and a
 * MultiSdk group-control session is used when the current instance code is a master code.
 * isGroupControlMode chooses which SDK handles each key event, lifecycle call and version read.
 * startControl validates the group tokens and builds the MultiSdk configuration. Master switching
 * and pausing or resuming command sync run through syncInstances and through runnables posted with
 * a delay on mainHandler2. cancelPendingTasks, onPendingSwitchCleared and onDestroy withdraw those
 * runnables. onDestroy sets released before stopping, so isActiveSdk turns false.
 */
package com.lormevio.qygf.ui.act

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.nortetec.commonplaysdk.BgsSdk
import com.nortetec.commonplaysdk.MultiSdk
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.IPhonePlayAction
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhonePlayBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ThreadPools
import com.lormevio.qygf.utils.ext.loadPhonePlayInstance
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import callback.KeyLazyInitializer
import app.adapter.MultiRoleWrapper

import org.json.JSONObject

class PhonePlayBdActivity : BasicPhonePlayActivity<ActivityPhonePlayBinding>() {

    companion object {
        const val DEFAULT_RESOLUTION_UNUSED = 0

        /** Sends a key to the played phone of [activity]. */
        @JvmStatic
        fun sendKeyCode(activity: PhonePlayBdActivity, keyCode: Int) = activity.sendKeyCode(keyCode)
    }

    /**
     * Set in onDestroy just before stopControl and read by isActiveSdk; volatile makes the write
     * visible to threads other than the one that sets it.
     */
    @Volatile
    var released = false
    /**
     * Delays for the posted switch and stop runnables; a clear or enable that arrives within this
     * window removes the runnable before it runs.
     */
    val switchDelayMs = 800L
    val stopDelayMs = 800L
    /**
     * Main-looper handler that owns the delayed runnables, so they run on the UI thread and
     * removeCallbacks on this handler can withdraw them.
     */
    @JvmField
    val mainHandler2 = Handler(Looper.getMainLooper())
    /**
     * Order matters: when the stored id matches none of "2", "3" or "1", playConfig falls back to
     * the first entry.
     */
    val resolutions = arrayListOf(
        PhoneResolution("2", "标清", 720, 1280, 4096),
        PhoneResolution("3", "高清", 720, 1280, 8192),
        PhoneResolution("1", "流畅", 720, 1280, 2048)
    )
    /**
     * Sent as "fps" in the main control config and also returned as sessionId.
     */
    val frameRate = 30
    var sdkVersion: String = ""
    var netLine: String = "default"
    @JvmField
    var bgsSdk: BgsSdk? = null
    @JvmField
    var multiSdk: MultiSdk? = null
    /**
     * Kept only so the exact posted runnables can be handed to removeCallbacks.
     */
    var pendingSwitchTask: PlaySdkSwitchRunnable? = null
    var pendingStopTask: PlaySdkSwitchRunnable? = null

    /**
     * Group mode sends the key to MultiSdk and single mode to BgsSdk; when the matching SDK is
     * null, the key is dropped.
     */
    fun sendKeyCode(keyCode: Int) {
        if (isGroupControlMode()) {
            multiSdk?.sendKeyEvent(-1, keyCode)
        } else {
            bgsSdk?.sendKeyEvent(-1, keyCode)
        }
    }

    // Picks the first line flagged with 1 in the config, falling back to the current line
    fun updateNetLine(config: String?) {
        // Keys are tried in the fixed order default, cmccLine, cuLine, ctLine. For
        // {"cuLine":1,"ctLine":1} the result is cuLine. Malformed JSON, or no value equal to 1,
        // keeps netLine.
        val line = if (config.isNullOrEmpty()) {
            netLine
        } else {
            try {
                val json = JSONObject(config)
                listOf("default", "cmccLine", "cuLine", "ctLine").firstOrNull { json.optInt(it, 0) == 1 } ?: netLine
            } catch (e: Exception) {
                e.printStackTrace()
                netLine
            }
        }
        netLine = line
        setNetLines(ArrayList(buildNetLines(line)), line)
    }

    /**
     * Exactly one entry is marked selected when selected is one of the four keys; any other value
     * leaves none selected.
     */
    fun buildNetLines(selected: String): List<PhonePlayNetLine> {
        return listOf("default", "cmccLine", "cuLine", "ctLine").map {
            PhonePlayNetLine(it, lineName(it), it == selected)
        }
    }

    /**
     * Any unrecognised key, as well as "default", gets the default label.
     */
    fun lineName(line: String): String {
        return when (line) {
            "cmccLine" -> "移动"
            "cuLine" -> "联通"
            "ctLine" -> "电信"
            else -> "默认"
        }
    }

    fun checkInstanceErrors(results: List<Map<String, Any?>>) {
        for (result in results) {
            result["instanceCode"]
            (result["errorCode"] as? Number)?.toInt()
            result["errorMsg"]
        }
    }

    override fun initPlayerView() {
        Log.d("PhonePlayBdActivityTag", "onInit code = " + currentInstanceCode)
        loadPhonePlayInstance(currentInstanceCode, KeyLazyInitializer(24), CallbackDispatcher(23, this))
    }

    /**
     * Stops the single-control stream of the current phone and always answers false; a failure
     * while stopping is logged and does not change the answer.
     */
    override fun isInstanceSwitchable(phoneInstance: PhoneInstance): Boolean {
        Log.d("PhonePlayBdActivityTag", "beforeSwitchPhone code = " + currentInstanceCode)
        try {
            bgsSdk?.pause()
            bgsSdk?.stopPhone()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("PhonePlayBdActivityTag", "beforeSwitchPhone error " + e.message)
        }
        return false
    }

    /**
     * Needs a live MultiSdk and a non-empty master token for instanceCode, otherwise it returns
     * false without cancelling anything. With the sidebar off, command sync is re-enabled first
     * and the switch to the new token is posted after switchDelayMs. With the sidebar on, the main
     * instance switches at once.
     */
    override fun isSwitchableDevice(instanceCode: String): Boolean {
        val sdk = multiSdk ?: return false
        val newToken = PhoneGroupControlHelper.masterTokens[instanceCode].orEmpty()
        if (newToken.isEmpty()) {
            return false
        }
        cancelPendingTasks()
        if (!sidebarEnabled) {
            syncInstances(enable = true, forceNotify = false)
            pendingSwitchTask = PlaySdkSwitchRunnable(this, sdk, newToken, 0).also { mainHandler2.postDelayed(it, switchDelayMs) }
        } else {
            sdk.switchMainInstance(newToken)
        }
        return true
    }

    /**
     * Maps items lazily and stops at the first non-empty text. Items giving "" then "timeout" turn
     * title "X" into "X[timeout]". If every item gives empty text, title comes back unchanged.
     */
    fun appendFirstNonEmpty(title: String, items: List<*>): String {
        @Suppress("UNCHECKED_CAST")
        val formatter = GroupResultErrorFormatter(this) as (Any?) -> String
        val detail = items.asSequence().map(formatter).firstOrNull { it.isNotEmpty() }.orEmpty()
        return if (detail.isEmpty()) title else "$title[$detail]"
    }

    /**
     * With no controlled codes nothing reaches the SDK, and a toast appears only if forceNotify is
     * set. Otherwise commandEnabled is applied to all controlled codes in one setInstanceConfig
     * call.
     */
    fun syncInstances(enable: Boolean, forceNotify: Boolean) {
        val instanceCodes = PhoneGroupControlHelper.getControlledCodes()
        if (instanceCodes.isEmpty()) {
            if (forceNotify) {
                AppUtils.showToast("暂无被控设备")
            }
            return
        }

        multiSdk?.setInstanceConfig(
            instanceCodes,
            hashMapOf(
                "commandEnabled" to enable
            )
        )
        if (forceNotify) {
            AppUtils.showToast(
                if (enable)
                    "已继续同步"
                else
                    "已暂停同步"
            )
        }
    }

    /**
     * Withdraws only the pending stop runnable; onPendingSwitchCleared and onDestroy remove the
     * pending switch runnable themselves.
     */
    fun cancelPendingTasks() {
        pendingStopTask?.let(mainHandler2::removeCallbacks)
        pendingStopTask = null
    }

    /**
     * Drops both delayed runnables, then sets command sync to match fromSidebar without a toast.
     */
    override fun onPendingSwitchCleared(fromSidebar: Boolean) {
        cancelPendingTasks()
        pendingSwitchTask?.let(mainHandler2::removeCallbacks)
        pendingSwitchTask = null
        syncInstances(enable = fromSidebar, forceNotify = false)
    }

    /**
     * Enabling resumes command sync at once. Disabling posts a stop runnable for the current code
     * after stopDelayMs, and a later call that reaches cancelPendingTasks within that window
     * removes it. Without a MultiSdk nothing is scheduled.
     */
    override fun onMasterChanged(enable: Boolean) {
        cancelPendingTasks()
        if (enable) {
            syncInstances(enable = true, forceNotify = false)
            return
        }
        val sdk = multiSdk ?: return
        val code = currentInstanceCode
        pendingStopTask = PlaySdkSwitchRunnable(this, sdk, code, 1).also { mainHandler2.postDelayed(it, stopDelayMs) }
    }

    /**
     * Unlike the other sync paths, this one always shows a toast: either the new state or the
     * no-device message.
     */
    override fun onMenuModeChanged(enable: Boolean) {
        cancelPendingTasks()
        syncInstances(enable = enable, forceNotify = true)
    }

    /**
     * On the UI thread, unless the screen is already closing: shows [message], runs [task], then
     * closes the screen.
     */
    fun postToUi(message: String, task: () -> Unit) {
        runOnUiThread {
            if (!isFinishing && !isDestroyed) {
                AppUtils.showToast(message)
                task()
                finish()
            }
        }
    }

    /**
     * Compares the stored id with each entry's id and returns null when none matches.
     */
    fun findResolution(): PhoneResolution? {
        val resolutionId = PhoneConfigHelper.getResolution()
        return resolutions.firstOrNull { resolutionId == it.id }
    }

    /**
     * Accepts 2 to 200 group codes, a uuid of 1 to 64 characters, and exactly one distinct token
     * per group code. Three group codes with tokens [a, b, a] give only two distinct tokens, so
     * the screen shows an error and closes.
     */
    fun startControl(serverTokens: ArrayList<String>, uuid: String) {
        val controlledCount = PhoneGroupControlHelper.getGroupCodes().size
        val invalidParams =
            controlledCount !in 2..200 || uuid.isEmpty() || uuid.length > 64
        if (invalidParams || serverTokens.size != controlledCount || serverTokens.distinct().size != controlledCount) {
            AppUtils.showToast("群控连接信息异常，请重新选择设备")
            finish()
            return
        }

        try {
            // Stored before startControl, so isActiveSdk already holds for this instance while the
            // session starts.
            val sdk = MultiSdk(this)
            multiSdk = sdk
            val mainCtrlConfig = HashMap<String, Any>().apply {
                put("sdkView", mViewBind.sdkView)
                playConfig(this)
                put("fps", frameRate)
                put("sdkCallback", PhonePlayCallback(this@PhonePlayBdActivity, sdk))
                put("useSdkCollectVideo", true)
                put("useSdkCollectAudio", true)
            }
            // With the manual input-type setting on, remoteKeyboardActive is false, and the
            // reverse.
            val manualMode = PhoneConfigHelper.getBooleanSetting("params_phone_config_input_type", false)
            val multiCtrlConfig = hashMapOf(
                "commandEnabled" to true,
                "videoEnabled" to false,
                "remoteKeyboardActive" to !manualMode
            )

            // Validation guarantees at least two tokens here, and the first one becomes the main
            // server token.
            sdk.startControl(
                hashMapOf(
                    "mode" to "CloudPhone",
                    "uuid" to uuid,
                    "serverTokenList" to serverTokens,
                    "mainServerToken" to serverTokens.first(),
                    "mainCtrlConfig" to mainCtrlConfig,
                    "multiCtrlConfig" to multiCtrlConfig,
                    "callbacks" to PhonePlayMultiCallback(this, sdk)
                )
            )
        } catch (e: UnsatisfiedLinkError) {
            // A native library that cannot be linked throws UnsatisfiedLinkError, which is an
            // Error rather than an Exception, so it needs its own catch.
            e.message
            AppUtils.showToast("云手机不支持在当前设备运行")
            finish()
        } catch (e: Exception) {
            e.message
            // Any other failure closes the screen with the exception message appended, or with
            // nothing appended when the message is null.
            AppUtils.showToast("群控初始化失败[" + (e.message.orEmpty()) + "]")
            finish()
        }
    }

    /**
     * Identity check that is false for every MultiSdk except the current one, and false for that
     * one too once it is released or the activity is finishing or destroyed.
     */
    fun isActiveSdk(sdk: MultiSdk): Boolean =
        multiSdk === sdk && !released && !isFinishing && !isDestroyed

    fun playConfig(map: HashMap<String, Any>) {
        // An unknown stored id falls back to the first entry of resolutions, so width, height and
        // bitrate are always filled.
        val resolution = findResolution() ?: resolutions.firstOrNull()
        if (resolution != null) {
            map["width"] = resolution.width
            map["height"] = resolution.height
            map["bitrate"] = resolution.bitRate
        }
    }

    /**
     * Returns the bitrate of the stored resolution as text; without a matching resolution the text
     * is "null".
     */
    override val extraInfo: String get() {
        return findResolution()?.bitRate.toString()
    }

    override val sessionId: String get() {
        return frameRate.toString()
    }

    /**
     * Computed once from the SDK that matches the current mode and cached in sdkVersion; an empty
     * result is recomputed on the next read.
     */
    override val serverUrl: String get() {
        if (sdkVersion.isEmpty()) {
            sdkVersion = if (isGroupControlMode()) {
                com.bumptech.glide.c_2.H(multiSdk?.mainCtrller?.version)
            } else {
                com.bumptech.glide.c_2.H(bgsSdk?.version)
            }
        }
        return sdkVersion
    }

    /**
     * A new wrapper is built on every read.
     */
    override val phonePlayAction: IPhonePlayAction get() {
        return MultiRoleWrapper(8, this)
    }

    /**
     * The delayed runnables are removed first so none runs against an SDK being stopped. released
     * is set before stopControl so isActiveSdk already reports false during teardown. Errors while
     * stopping are printed, and super.onDestroy still runs.
     */
    override fun onDestroy() {
        cancelPendingTasks()
        pendingSwitchTask?.let { mainHandler2.removeCallbacks(it) }
        pendingSwitchTask = null
        try {
            multiSdk?.let { sdk ->
                Log.e("PhonePlayBdActivityTag", "群控退出")
                released = true
                sdk.stopControl()
                multiSdk = null
            }
            bgsSdk?.let { sdk ->
                Log.e("PhonePlayBdActivityTag", "单控退出")
                sdk.stopPhone()
                bgsSdk = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (isGroupControlMode()) {
            multiSdk?.mainCtrller?.resume()
        } else {
            bgsSdk?.resume()
        }
    }

    override fun onStop() {
        super.onStop()
        // A failure in pause is printed instead of escaping the lifecycle callback.
        try {
            if (isGroupControlMode()) {
                multiSdk?.mainCtrller?.pause()
            } else {
                bgsSdk?.pause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ignores sensors missing from enabledSensorSet and any type other than accelerometer,
     * gyroscope or gravity. Each remaining type is mapped to its operation code and sent on
     * ThreadPools.singlePool rather than on the calling thread.
     */
    override fun onSensorEvent(event: SensorEvent) {
        try {
            val type = event.sensor.type
            if (type !in enabledSensorSet) {
                return
            }
            val operation = when (type) {
                Sensor.TYPE_ACCELEROMETER -> 202
                Sensor.TYPE_GYROSCOPE -> 204
                Sensor.TYPE_GRAVITY -> 213
                else -> return
            }
            // The framework reuses the event's value array, so the task gets a copy.
            val values = event.values.copyOf()
            ThreadPools.singlePool.execute {
                SensorEventTask(this, operation, values, 0).invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mode is decided on each call from currentInstanceCode, so every branch above follows
     * whichever instance is current at that moment.
     */
    override fun isGroupControlMode(): Boolean {
        return PhoneGroupControlHelper.isMasterCode(currentInstanceCode)
    }
}
