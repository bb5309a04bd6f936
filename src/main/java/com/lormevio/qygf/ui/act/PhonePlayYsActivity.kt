/*
 * Runs a cloud-phone play screen on a BaseSdk. loadPhonePlayInstance fetches tokens for
 * currentInstanceCode, and startSdk either hands them to a dispatch handler on the first load or
 * calls changeInstance on the running SDK. Board switches for instances where isGy() holds first
 * reset the connection state, net lines and control time, then reuse the same token path, and the
 * menu updates once the switch is handed over. Group-control calls run only when the SDK is a
 * CloudPhoneCtrlSdk. Lifecycle callbacks pause, resume and stop the SDK, and sensor events are
 * forwarded on a background pool.
 */
package com.lormevio.qygf.ui.act

import action.YsPlayAction
import android.content.res.Configuration
import android.hardware.SensorEvent
import android.os.Handler
import android.os.Looper
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.basic.act.SaveControlTimeLambda
import com.lormevio.qygf.basic.act.refreshPhonePlay
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.bean.IPhonePlayAction
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.bean.res.ServiceToken
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhonePlayYsBinding
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ThreadPools
import com.lormevio.qygf.utils.ext.loadPhonePlayInstance
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import com.smart.api.NetLine
import com.smart.sdk.BaseSdk
import com.smart.sdk.CloudPhoneCtrlSdk
import com.smart.sdk.CloudPhoneSdk

class PhonePlayYsActivity : BasicPhonePlayActivity<ActivityPhonePlayYsBinding>() {

    /**
     * Becomes true in onSdkStarted; no shown code clears it.
     */
    private var sdkStarted = false

    /**
     * startSdk treats null as the first load, and every lifecycle and sensor call goes through a
     * safe call, so these calls do nothing while it is null.
     */
    @JvmField
    internal var sdk: BaseSdk? = null

    /** Set once sync of the controlled phones has been opened for the current session. */
    internal var syncOpened = false
    
    /**
     * A load error becomes a toast; success passes the tokens to startSdk, with onSdkStarted as
     * the follow-up.
     */
    override fun initPlayerView() {

        val onStarted = { onSdkStarted() }

        loadPhonePlayInstance(

            currentInstanceCode,

            { AppUtils.showToast(it) },

            { startSdk(it, onStarted) }

        )

    }

    /**
     * Starts empty, in which case buildNetLines returns an empty list.
     */
    internal var netLines : List<NetLine> = emptyList()

    /**
     * buildNetLines compares each line's code with this value to mark the selected line, so a line
     * coded DEFAULT is marked until this value changes.
     */
    @JvmField
    internal var selectedLineCode: String = "DEFAULT"

    /** The first load's SDK is up: its control time is saved. */
    private fun onSdkStarted() {
        sdkStarted = true
        // scopeNetLife ties the save to this activity's lifecycle, so the save is cancelled if the
        // screen is destroyed first.
        scopeNetLife { SaveControlTimeLambda(this@PhonePlayYsActivity).invoke(this) }
    }

    /** A board switch has been handed to the SDK: the menu shows the new board at once. */
    private fun onInstanceSwitched(phoneInstance: PhoneInstance) {
        currentInstance = phoneInstance
        refreshMenuInfo()
    }

    /**
     * Takes the first token of [tokens]. The first load creates and inits the SDK; once one is
     * running, the SDK changes to the current instance with the new keys. [onStarted] runs after
     * the hand-over, unless a missing token has closed the screen.
     */
    private fun startSdk(tokens: List<PhoneServerToken>, onStarted: () -> Unit) {
        // The SDK is read once, so the branch test and the lambda both use the same instance even
        // if sdk is reassigned meanwhile.
        val running = sdk
        // On the running-SDK path, the lambda casts its second argument to ServiceToken and its
        // first to String, so any other argument types throw ClassCastException.
        val onToken: (Any?, Any?) -> Any? = if (running == null) {
            DispatchFunction2(20, this)
        } else {
            { uToken, token ->
                token as ServiceToken
                // Reset before the change, so sync counts as not opened for the new instance.
                syncOpened = false
                running.changeInstance(token.accessKey, token.accessSecretKey, currentInstanceCode, uToken as String)
            }
        }
        ClickActionHandler(21, this, onToken).invoke(tokens)
        // Checking isFinishing keeps onSdkStarted or onInstanceSwitched from running on a closing
        // activity.
        if (!isFinishing) onStarted()
    }

    /**
     * [云舒] 尝试切换板卡。
     *
     * @return true 已分发给本渠道处理；false 由基类继续处理。
     */
    override fun isInstanceSwitchable(phoneInstance: PhoneInstance): Boolean {

        // When isGy() is false, nothing is reset and the base class gets the switch.
        if (phoneInstance.isGy()) {

            currentInstanceCode = phoneInstance.instanceCode

            // reset() runs before instanceCode is set, so no field of the old board's connection
            // survives.
            connectInfo.apply {

                reset()

                instanceCode = currentInstanceCode

            }

            // The old board's lines and selection are cleared so they cannot be offered while the
            // new board loads.
            netLineList.clear()

            currentNetLineCode = ""

            showLoading()

            // This scope and the next run independently; neither waits for the other or for the
            // token load below.
            scopeNetLife {

                refreshPhonePlay(this, this@PhonePlayYsActivity)

            }

            scopeNetLife {

                SaveControlTimeLambda(this@PhonePlayYsActivity).invoke(this)

            }

            // Unlike initPlayerView, the follow-up here records the new instance and refreshes the
            // menu instead of marking the SDK started.
            val onStarted = { onInstanceSwitched(phoneInstance) }

            loadPhonePlayInstance(

                currentInstanceCode,

                { AppUtils.showToast(it) },

                { startSdk(it, onStarted) }

            )

            return true

        }

        return false

    }

    /**
     * 清晰度列表
     * 注：bitRate 同时作为 [extraInfo] 返回值使用。
     */
    internal val resolutions = arrayListOf(
        PhoneResolution(
            id = "2", text = "标清",
            width = 720, height = 1280, bitRate = 2048
        ),
        PhoneResolution(
            id = "3", text = "高清",
            width = 720, height = 1280, bitRate = 4096
        ),
        PhoneResolution(
            id = "1", text = "流畅",
            width = 720, height = 1280, bitRate = 1024
        )
    )

    /**
     * [云舒] 切换主控设备
     */
    override fun isSwitchableDevice(instanceCode: String): Boolean {

        // With no control SDK, the elvis returns false; otherwise the switch is requested and the
        // method returns true.
        getCloudCtrlSdk()?.switchMainCtrl(

            instanceCode

        ) ?: return false

        return true

    }

    /**
     * 按当前群控状态，开启/暂停被控实例的同步
     *
     * @param resume 是否恢复（true=开启 / false=暂停）
     * @param fromMenuChanged 是否来自菜单切换（true 时弹出提示）
     * 
     */
    private fun syncDevices(

        resume: Boolean,

        fromMenuChanged : Boolean = false,

    ) {

        // The controlled codes are fetched on every call, so sync always follows the helper's
        // current list.
        var list = PhoneGroupControlHelper.getControlledCodes()

        val sdk = getCloudCtrlSdk()

        // An empty list changes nothing; only a menu-triggered call tells the user.
        if (list.isEmpty()) {

            if (fromMenuChanged){

                AppUtils.showToast("暂无被控设备")

            }

        }
        else {

            // Both branches need the control SDK, so with a plain CloudPhoneSdk nothing is synced,
            // yet the menu toast below still shows.
            if (resume) sdk?.openSync(list) else getCloudCtrlSdk()?.closeSync(list)

            if (fromMenuChanged){

                AppUtils.showToast(if (resume) "已继续同步" else "已暂停同步")

            }

        }

    }

    override fun onMasterChanged(

        isMaster: Boolean

    ) { 

        // Gaining master resumes sync and losing it pauses sync, without a toast.
        syncDevices(resume = isMaster) 

    }

    override fun onMenuModeChanged(isOn: Boolean) {

        // Turning the menu mode on resumes sync and turning it off pauses it, and the user sees a
        // toast.
        syncDevices(resume = isOn, fromMenuChanged = true)

    }

    internal fun findSelectedResolution(): PhoneResolution? {

        val currentResolution = PhoneConfigHelper.getResolution()

        // Matches the stored id against the list; an unknown or unset id gives null.
        return resolutions.firstOrNull { currentResolution == it.id }

    }

        /** 获取群控 SDK 实例 */
    internal fun getCloudCtrlSdk(): CloudPhoneCtrlSdk? {

        // Any other SDK type, or no SDK, yields null, which callers treat as group control being
        // unavailable.
        return if (sdk is CloudPhoneCtrlSdk)sdk as CloudPhoneCtrlSdk else null

    }

    internal fun stopSdk() {

        try {

            // sdk is copied to a local so the smart casts hold; only these two SDK types are
            // stopped.
            when (val sdk = sdk) {
                is CloudPhoneCtrlSdk -> sdk.stop()
                is CloudPhoneSdk     -> sdk.stop()
                else -> Unit
            }
            
        } catch (e: Exception) {

            // Errors are only printed, so onDestroy and exitPlay still complete.
            e.printStackTrace()

        }

    }

    /**
     * Example: a stored id of "3" gives "4096"; with no match, the safe call yields null and
     * toString gives "null".
     */
    override val extraInfo: String get() =
        findSelectedResolution()?.bitRate.toString()

    override val sessionId: String get() {

        // Reports the poll interval as text, i.e. "30".
        return pollIntervalSec.toString()

    }

    override val phonePlayAction: IPhonePlayAction get() {

        // Each read builds a new YsPlayAction.
        return YsPlayAction(this)

    }

    override val serverUrl: String get() {

        return BaseSdk.getVersion()

    }

    override fun onConfigurationChanged(newConfig: Configuration) {

        super.onConfigurationChanged(newConfig)

        newConfig.toString()

    }

    override fun onDestroy() {

        super.onDestroy()

        stopSdk()

    }

    override fun onPause() {

        super.onPause()

        // 让 SDK 进入后台暂停
        try {

            // Pause errors are only printed, so onPause always returns normally.
            sdk?.pause()

        } catch (e: Exception) {

            e.printStackTrace()

        }

    }

    override fun onResume() {

        super.onResume()

        // 与 onPause 配对唤醒连接
        sdk?.resume()

    }

    override fun onSensorEvent(event: SensorEvent) {

        try {

            val type = event.sensor.type

            // The values are copied because the framework may reuse the event's array after this
            // callback returns.
            val values = event.values.copyOf()

            // 只转发已支持且至少带三轴数据的传感器
            if (enabledSensorSet.contains(type) && values.size >= 3) {

                // Sending happens on ThreadPools.singlePool, off the sensor callback thread.
                ThreadPools.singlePool.execute {

                    sdk?.sendSensorData(type, values)

                }

            }

        } catch (e: Exception) {

            e.printStackTrace()

        }

    }

    override fun isGroupControlMode(): Boolean {

        // Group-control mode means the current instance is registered as a master code.
        return PhoneGroupControlHelper.isMasterCode(currentInstanceCode)

    }

    override fun exitPlay() {

        // The input is hidden before the SDK stops.
        hideInput()

        stopSdk()

    }

    /**
     * Also serves as sessionId.
     */
    internal val pollIntervalSec = 30

    internal val mainHandler3 = Handler(Looper.getMainLooper())

    companion object {

        @JvmStatic
        fun buildNetLines(activity: PhonePlayYsActivity): ArrayList<PhonePlayNetLine> {

            // Each call builds a fresh list. Example: for codes A and DEFAULT, with the selection
            // unchanged, only the second line is marked.
            return activity.netLines.map { PhonePlayNetLine(it.code, it.label, it.code == activity.selectedLineCode) }.toCollection(ArrayList())

        }
    }
}
