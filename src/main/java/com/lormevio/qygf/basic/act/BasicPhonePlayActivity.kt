/*
 * Hosts the play screen for a remote phone instance and supplies the shared controls around the
 * subclass's player view: a loading overlay, either a floating ball menu or professional top and
 * side menus, and navigation keys. Menu actions are forwarded to the subclass's phonePlayAction,
 * and the class keeps the instance, group, net line and sensor state. onContentInit settles the
 * menu mode, starts three parallel loads, builds the menus and then calls initPlayerView. In group
 * control, switchInstance only marks a pending master. onFirstFrameReport commits it, and
 * onMasterSwitchFailed rolls it back. Lifecycle hooks keep the screen on while resumed and exit
 * 500 ms after onStop unless the activity resumes first.
 */
package com.lormevio.qygf.basic.act

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.drake.net.utils.scopeNetLife
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.window.EasyWindow
import com.hjq.window.draggable.MovingWindowDraggableRule
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.IPhonePlayAction
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhoneConnectInfo
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityBasicPlayBinding
import com.lormevio.qygf.databinding.LayoutPhonePlayNavigationMenuBinding
import com.lormevio.qygf.databinding.LayoutPhonePlayProfessionLandLeftMenuBinding
import com.lormevio.qygf.databinding.LayoutPhonePlayProfessionLandTopMenuBinding
import com.lormevio.qygf.databinding.LayoutPhonePlayProfessionPortraitRightMenuBinding
import com.lormevio.qygf.databinding.LayoutPhonePlayProfessionPortraitTopMenuBinding
import com.lormevio.qygf.ui.act.CloudSpaceActivity
import com.lormevio.qygf.ui.fragment.ExitPlay
import com.lormevio.qygf.ui.fragment.OpenCloudSpace
import com.lormevio.qygf.ui.fragment.PhonePlayClipBoardDialog
import com.lormevio.qygf.ui.fragment.PhonePlayMenuDialogFragment
import com.lormevio.qygf.ui.fragment.PhonePlayMenuListener
import com.lormevio.qygf.ui.fragment.PhonePlayNetLineDialogFragment
import com.lormevio.qygf.ui.fragment.ProfessionalSwitchModel
import com.lormevio.qygf.ui.fragment.RestartDevice
import com.lormevio.qygf.ui.fragment.ShowClipboard
import com.lormevio.qygf.ui.fragment.ShowNetLine
import com.lormevio.qygf.ui.fragment.SwitchInput
import com.lormevio.qygf.ui.fragment.SwitchNavigation
import com.lormevio.qygf.ui.fragment.SwitchNetLine
import com.lormevio.qygf.ui.fragment.SwitchPhone
import com.lormevio.qygf.ui.fragment.SwitchResolution
import com.lormevio.qygf.ui.fragment.SwitchSidebar
import com.lormevio.qygf.ui.fragment.SwitchSoundState
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.fetchPhoneGroups
import com.lormevio.qygf.utils.ext.fetchPhoneInstanceList
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showRestartDeviceDialog
import com.lormevio.qygf.utils.ext.trackPlayEvent
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import menu.IAction

/**
 * VB is the subclass's own content binding, which initDataBind nests inside the shared
 * ActivityBasicPlayBinding layout.
 */
abstract class BasicPhonePlayActivity<VB : ViewBinding> : BasicActivity(), PhonePlayMenuListener {

    /** SDK 连接状态 */
    val connectInfo = PhoneConnectInfo()

    /**
     * Restores full opacity before showing the overlay, and shows connectInfo's current step
     * message as its text.
     */
    fun showLoading() {
        mBasicPlayBinding.clLoading.alpha = 1f
        mBasicPlayBinding.clLoading.show()
        mBasicPlayBinding.tvLoading.text = connectInfo.connectStepMsg
    }

    fun onPlayError(err: Int) {
        trackPlayEvent(this, "播放过程中报错($err)")
    }

    /**
     * connectInfo advances its step on the frame callback before its message is read, so the
     * overlay text shows the new step. isSwitching only picks the tracked event label.
     */
    fun onPlayStateChanged(isSwitching: Boolean) {
        connectInfo.onSdkGetFrame()
        mBasicPlayBinding.tvLoading.text = connectInfo.connectStepMsg
        trackPlayEvent(this, if (isSwitching) "切换播放" else "开始播放")
    }

    fun onConnectFailed(code: Int, msg: String) {
        trackPlayEvent(this, "链接设备失败($code-$msg)")
    }

    /**
     * A pending master is committed only when group control is on, the instance is in the group
     * codes and it differs from the stored master. In every other case the pending request is
     * simply dropped. For example, with group [A,B,C] and new master B, the master key becomes B
     * and the controlled codes become [A,C].
     */
    fun onFirstFrameReport() {
        val newMaster = pendingMasterInstance
        if (newMaster != null) {
            val newMasterCode = newMaster.instanceCode
            val groupCodes = PhoneGroupControlHelper.getGroupCodes()
            if (PhoneGroupControlHelper.isGroupControlEnabled() && groupCodes.contains(newMasterCode) &&
                newMasterCode != PhoneGroupControlHelper.getMasterCode()
            ) {
                PrefsManager.getInstance().putString(
                    PhoneGroupControlHelper.buildKey("phone_group_control_master_code"),
                    newMasterCode
                )
                PrefsManager.getInstance().putString(
                    PhoneGroupControlHelper.buildKey("phone_group_control_controlled_codes"),
                    GsonUtils.toJson(groupCodes.filter { instanceCode: String -> instanceCode != newMasterCode })
                )
                // The pending marker is cleared first, and current code, instance and connectInfo
                // move to the new master. connectInfo is reset before it gets the new code, so its
                // step state restarts.
                pendingMasterInstance = null
                currentInstanceCode = newMaster.instanceCode
                currentInstance = newMaster
                connectInfo.reset()
                connectInfo.instanceCode = currentInstanceCode
                // Reorders the cached list to group order and rebuilds groupInstanceList from it,
                // then refetches the list in the background.
                instanceList = sortByGroupOrder(instanceList)
                updateGroupInstances(instanceList)
                scopeNetLife { loadInstanceList() }
                this.onMasterChanged(sidebarEnabled)
                if (PhoneConfigHelper.isSettingEnabled("params_phone_config_switch_tip")) {
                    AppUtils.showToast("主控已切换为" + newMaster.userInstanceName)
                }
            } else {
                pendingMasterInstance = null
            }
        }
        // Runs after any master bookkeeping, whether or not a switch was committed.
        runOnUiThread(PhonePlayTask(this, 2))
        trackPlayEvent(this, "首帧上报")
    }

    /**
     * The three hooks below are empty by default. Each receives the current sidebarEnabled value
     * so a subclass can relayout its sidebar.
     */
    open fun onMasterChanged(sidebarEnabled: Boolean) {}

    open fun onPendingSwitchCleared(sidebarEnabled: Boolean) {}

    open fun onMenuModeChanged(sidebarEnabled: Boolean) {}

    /**
     * Does nothing outside pro mode. Only the top menu binding that was inflated for the last
     * orientation is non-null, so the other branch is skipped.
     */
    fun refreshMenuInfo() {
        if (isProMenuMode) {
            portraitTopMenuBinding?.let {
                it.tvPhoneName.text = currentInstance?.userInstanceName
                // Reads the stored resolution rather than a passed value. The text becomes null
                // when the stored id matches no entry in resolutionOptions.
                it.tvResolution.text = getPhonePlayMenuTxt()?.text
                android.support.v4.media.session.f_2.S(it.ivGrade, currentInstance)
            }
            landTopMenuBinding?.let {
                it.tvPhoneName.text = currentInstance?.userInstanceName
                it.tvResolution.text = getPhonePlayMenuTxt()?.text
                android.support.v4.media.session.f_2.S(it.ivGrade, currentInstance)
            }
        }
    }

    /**
     * Object actions are matched by equality and data actions by type. Any action not listed falls
     * through without effect.
     */
    fun onMenuAction(action: IAction) {
        when (action) {
            // Toggles by whether a navigation binding currently exists. The new visibility is
            // persisted, and refreshMenuLayout reads it when the menus are rebuilt.
            SwitchNavigation -> { // 切换导航菜单
                var showNav = true
                if (navigationMenuBinding != null) {
                    clearNavigationMenu()
                    showNav = false
                } else {
                    showNavigationMenu()
                }
                PhoneConfigHelper.setBooleanSetting("params_phone_config_nav", showNav)
            }

            is SwitchInput -> {
                // The input switch is posted 100 ms later on the main handler instead of running
                // immediately.
                mainHandler.postDelayed({ phonePlayAction.onSwitchInputStatus(action.enabled) }, 100L)
            }

            is ProfessionalSwitchModel -> { // 切换专业模式
                // switchMenuMode ignores a request for pro mode while group control is active.
                switchMenuMode(isProfessionalMode = action.professional)
            }

            is SwitchSoundState -> { // 切换声音
                phonePlayAction.onSwitchSoundStatus(action.enabled)
                // Persisted as the string "1" or "0", not as a boolean.
                PhoneConfigHelper.setStringSetting(
                    "params_phone_config_voice",
                    if (action.enabled) "1" else "0"
                )
                AppUtils.showToast(
                    "声音已经" + (if (action.enabled) "开启" else "关闭")
                )
            }

            is SwitchResolution -> { // 切换分辨率
                phonePlayAction.onSwitchResolution(action.resolution.id)
                // The menu text comes from PhoneConfigHelper.getResolution(), so it changes only
                // if that stored value changed.
                refreshMenuInfo()
            }

            is SwitchNetLine -> {
                val newLine = action.netLine
                currentNetLineCode = newLine.code
                // Builds a new list in which only the line whose code matches the chosen one is
                // flagged current.
                netLineList = ArrayList(netLineList.map {
                    it.copy(isCurrent = it.code == newLine.code)
                })
                phonePlayAction.onSwitchNetLine(newLine.code)
            }

            is SwitchPhone -> { // 切换设备
                switchInstance(action.phoneInstance)
            }

            ShowNetLine -> { // 选择线路
                showNetLineDialog()
            }

            ShowClipboard -> {
                val clipboardDialog = PhonePlayClipBoardDialog { text -> phonePlayAction.onClipBoard(text) }
                clipboardDialog.show(supportFragmentManager, "clipboard")
            }

            OpenCloudSpace -> {
                openCloudSpace()
            }

            RestartDevice -> {
                // exitPlay is passed as the callback, so the activity closes only once the restart
                // dialog calls it back.
                showRestartDeviceDialog(currentInstanceCode) { exitPlay() }
            }

            ExitPlay -> {
                exitPlay()
            }

            SwitchSidebar -> {
                // Flips the flag and lets the subclass react. Nothing else in this class relayouts
                // on this action.
                sidebarEnabled = !sidebarEnabled
                this.onMenuModeChanged(sidebarEnabled)
            }
        }

    }

    /**
     * In portrait the navigation bar goes into flMenuBottom and in landscape into flMenuRight.
     * These containers are separate from the pro menus' containers for the same orientation (right
     * and top in portrait, top and left in landscape), so both can be shown together.
     */
    private fun showNavigationMenu() {
        val showNavigationMenu =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

        // Clearing first keeps at most one navigation view in its container.
        clearNavigationMenu()

        navigationMenuBinding = LayoutPhonePlayNavigationMenuBinding.inflate(layoutInflater)

        if (showNavigationMenu) {
            // 竖屏：加在 flMenuBottom
            mBasicPlayBinding.flMenuBottom?.addView(navigationMenuBinding?.root)
        } else {
            // 横屏：加在 flMenuRight
            mBasicPlayBinding.flMenuRight?.addView(navigationMenuBinding?.root)
        }

        navigationMenuBinding?.apply {
            ivProNavMenu.onClick { phonePlayAction.onKeyMenu() }
            ivProNavHome.onClick { phonePlayAction.onKeyHome() }
            ivProNavBack.onClick { phonePlayAction.onKeyBack() }
            // Next and previous walk the current device list through switchDevice instead of
            // talking to the remote phone.
            ivProNavNext.onClick { switchDevice(true) }
            ivProNavLast.onClick { switchDevice(false) }
        }
    }

    /**
     * Clears only the container for the current orientation. refreshMenuLayout clears all four
     * containers when the orientation changes.
     */
    private fun clearNavigationMenu() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBasicPlayBinding.flMenuBottom?.removeAllViews()
        } else {
            mBasicPlayBinding.flMenuRight?.removeAllViews()
        }
        navigationMenuBinding = null
    }


    /**
     * 切换菜单模式
     */
    fun switchMenuMode(isProfessionalMode: Boolean) {
        // Group control can only use the ball menu. A pro request is dropped before anything is
        // changed or persisted.
        if (isGroupControlMode() && isProfessionalMode) return
        menuModel = if (isProfessionalMode) "pro" else "ball"
        if (isProfessionalMode) {
            // The floating window is cancelled rather than dropped, so showFloatMenu can reuse it
            // later.
            floatMenuWindow?.cancel()
            showProfessionMenus()
        } else {
            clearMenuViews()
            showFloatMenu()
        }
        PhoneConfigHelper.setStringSetting("params_phone_config_play_menu_model", menuModel)
    }

    /**
     * Removes only the pro menu containers for the current orientation and leaves the navigation
     * container alone.
     */
    private fun clearMenuViews() {
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mBasicPlayBinding.flMenuRight?.removeAllViews()
            mBasicPlayBinding.flMenuTop?.removeAllViews()
        } else {
            mBasicPlayBinding.flMenuLeft?.removeAllViews()
            mBasicPlayBinding.flMenuTop?.removeAllViews()
        }
    }

    /**
     * 显示横屏或竖屏专业模式的菜单栏
     */
    private fun showProfessionMenus() {
        // Fresh bindings are inflated on every call. Bindings left from the other orientation stay
        // assigned, but their views are no longer attached.
        val showMenuRight =
            resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        clearMenuViews()

        if (showMenuRight) {
            portraitRightMenuBinding = LayoutPhonePlayProfessionPortraitRightMenuBinding.inflate(layoutInflater)
            portraitTopMenuBinding = LayoutPhonePlayProfessionPortraitTopMenuBinding.inflate(layoutInflater)
            mBasicPlayBinding.flMenuRight?.addView(portraitRightMenuBinding?.root)
            mBasicPlayBinding.flMenuTop?.addView(portraitTopMenuBinding?.root)
        } else {
            landTopMenuBinding = LayoutPhonePlayProfessionLandTopMenuBinding.inflate(layoutInflater)
            landLeftMenuBinding = LayoutPhonePlayProfessionLandLeftMenuBinding.inflate(layoutInflater)
            mBasicPlayBinding.flMenuTop?.addView(landTopMenuBinding?.root)
            mBasicPlayBinding.flMenuLeft?.addView(landLeftMenuBinding?.root)
        }
        PhonePlayTask(this, 1).run()

        // runOnUiThread runs the refresh at once when already on the main thread, and otherwise
        // posts it.
        runOnUiThread(Runnable {
            refreshMenuInfo()
        })
    }

    /**
     * 配置悬浮菜单
     */
    internal var floatMenuWindow: EasyWindow<*>? = null
    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Skipped once the activity is finishing, so a delayed show cannot reopen the window during
     * exit.
     */
    private val floatMenuShowTask = Runnable {
        if (!isFinishing) {
            floatMenuWindow?.show()
        }
    }

    /**
     * Tapping the icon opens the menu dialog under the tag that updateNetworkStatus and onStop use
     * to find it.
     */
    internal fun showFloatMenu() {
        if (floatMenuWindow == null) {
            val window = EasyWindow.with(this)
            window.setContentView(R.layout.layout_phone_play_float_menu)
                .setWindowDraggableRule(MovingWindowDraggableRule())
                .setOnClickListenerByView(R.id.icon) { _, _ ->
                    val fm = supportFragmentManager
                    val item = PhonePlayMenuDialogFragment()
                    item.show(
                        fm,
                        "PhonePlayMenuDialogFragment"
                    )
                }
            floatMenuWindow = window
        }

        // Removing any pending show before posting a new one means several calls within 200 ms
        // produce a single show.
        mainHandler.removeCallbacks(floatMenuShowTask)
        mainHandler.postDelayed(floatMenuShowTask, 200L)
    }

    var lastUpdateTime: Long = 0
    // 菜单模式配置项
    internal var menuModel: String = "ball"  // ball | pro

    /**
     * Group control forces false even when the stored menuModel is "pro".
     */
    val isProMenuMode: Boolean
        /**
         * 是否是专业模式的菜单
         */
        get() = !this.isGroupControlMode() && menuModel == "pro"

    /**
     * In ball mode the floating window is shown again after 200 ms. The menus are rebuilt for the
     * new orientation, and the status bar is hidden again.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!isFinishing && menuModel == "ball") {
            mainHandler.removeCallbacks(floatMenuShowTask)
            mainHandler.postDelayed(floatMenuShowTask, 200L)
        }
        refreshMenuLayout()
        if (!this.isFinishing) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        }
    }

    /**
     * Emptying all four containers and dropping the navigation binding removes every view from the
     * old orientation before the menus are rebuilt.
     */
    private fun refreshMenuLayout() {
        mBasicPlayBinding.flMenuRight?.removeAllViews()
        mBasicPlayBinding.flMenuTop?.removeAllViews()
        mBasicPlayBinding.flMenuLeft?.removeAllViews()
        mBasicPlayBinding.flMenuBottom?.removeAllViews()
        navigationMenuBinding = null

        if (!isGroupControlMode() && isProMenuMode) {
            showProfessionMenus()
        }

        // Navigation shows by default when no setting is stored.
        if (PhoneConfigHelper.getBooleanSetting("params_phone_config_nav", true)) {
            showNavigationMenu()
        }
    }

    lateinit var mViewBind: VB

    /**
     * Returns 0 because the content view here comes from initDataBind instead of a layout id.
     */
    override fun contentLayoutId(): Int {
        return 0
    }

    /**
     * The subclass binding is placed in flRoot of the shared play layout, and that layout's root
     * is returned as the content. mBasicPlayBinding must be assigned here before showLoading or
     * any menu method runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun initDataBind(): View? {
        mViewBind = com.bumptech.glide.ScreenHelper.inflateBinding(this, layoutInflater) as VB
        val binding = ActivityBasicPlayBinding.inflate(layoutInflater)
        mBasicPlayBinding = binding
        binding.flRoot.addView(mViewBind.root)
        return mBasicPlayBinding.root
    }

    //点两次返回关闭
    private var lastBackPressTime: Long = 0

    /**
     * A second press within 2000 ms exits. For example, a press at t=10000 shows the toast. A
     * second press at 11500 exits, but one at 12500 shows the toast again and starts a new window.
     */
    override fun onBackPressed() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime > 2000) {
            AppUtils.showToast("再按一次退出")
            lastBackPressTime = currentTime
        } else {
            exitPlay()
        }
    }

    abstract val sessionId: String

    abstract val serverUrl: String

    abstract val extraInfo: String

    abstract fun initPlayerView()

    abstract fun onSensorEvent(event: SensorEvent)

    /**
     * The menu mode must be settled, including forcing "ball" in group control, before
     * refreshMenuLayout reads it. The group and instance lists and the current instance detail
     * load in parallel.
     */
    override fun onContentInit(savedInstanceState: Bundle?) {
        val intent = intent
        // The result becomes both currentInstanceCode and connectInfo's instance code.
        currentInstanceCode = com.bumptech.glide.c_2.H(intent.getStringExtra("code"))
        connectInfo.instanceCode = currentInstanceCode

        val localGroupId = PhoneConfigHelper.getStringSetting("localGroupId")
        val savedMenuModel = PhoneConfigHelper.getStringSetting("params_phone_config_play_menu_model")
        // An empty saved value keeps the default "ball", and group control then overrides any
        // saved value.
        if (savedMenuModel.isNotEmpty()) {
            menuModel = savedMenuModel
        }
        if (isGroupControlMode()) {
            menuModel = "ball"
        }
        // An empty group id stays "", which matches the "all devices" entry that
        // refreshGroupMenuList puts first.
        if (localGroupId.isNotEmpty()) {
            currentGroupId = localGroupId
        }

        // The three loads run as separate coroutines with no ordering between them.
        scopeNetLife { refreshGroupMenuList() }
        scopeNetLife { loadInstanceList() }
        scopeNetLife { refreshPhonePlay(this, this@BasicPhonePlayActivity) }

        showLoading()

        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        refreshMenuLayout()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each sensor is looked up once, and any of them is null on hardware without it.
        // updateSensorListener skips null sensors.
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager?
        gravitySensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GRAVITY)
        accelerometerSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        gyroscopeSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        initPlayerView()
        val isFullScreen = PhoneConfigHelper.getBooleanSetting("params_phone_config_is_full_screen", false)
        // On API 28 and above, unless the full-screen setting is on, the window may lay out into
        // the display cutout on the short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isFullScreen) {
            val attr: WindowManager.LayoutParams = window.attributes
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attr
        }
    }

    /**
     * Defaults to non-group play. Menu mode, device switching, list loading and cloud space all
     * branch on it.
     */
    open fun isGroupControlMode(): Boolean {
        return false
    }

    /**
     * Keeps the last reported delay and status code.
     */
    internal var netDelayMs: Int? = null
    internal var netStatusCode = 0
    var pendingMasterInstance: PhoneInstance? = null

    // 网络延迟分级阈值（毫秒）
    private val netDelayWarnMs = 99
    private val netDelayBadMs = 199

    fun updateNetworkStatus(delay: Int?, statusCode: Int) {
        netDelayMs = delay
        netStatusCode = statusCode
        val delayValue = delay!!
        val icon = if (delayValue in netDelayWarnMs..netDelayBadMs) {
            R.drawable.ic_phone_play_float_menu_yellow
        } else if (delayValue > netDelayBadMs) {
            R.drawable.ic_phone_play_float_menu_red
        } else {
            R.drawable.ic_phone_play_float_menu_normal
        }
        // The float icon is looked up through the floating window's content view, so it is only
        // updated once that window has been created.
        val menuDialog =
            supportFragmentManager.findFragmentByTag("PhonePlayMenuDialogFragment") as? PhonePlayMenuDialogFragment
        // The float icon is always refreshed, and the dialog only while it exists.
        floatMenuWindow?.contentView?.findViewById<ImageView>(R.id.icon)?.setImageResource(icon)
        if (menuDialog != null) {
            menuDialog.updateNetworkStatus(delay, statusCode)
        }
        if (isProMenuMode) {
            // In pro mode the delay label is looked up by id in the whole window and shown as, for
            // example, "150 ms".
            findViewById<TextView>(R.id.tvProModelNet)?.text = String.format("%s ms", delay.toString())
        }
    }


    /**
     * The soft keyboard is hidden before finishing. Subclasses may override this to add teardown.
     */
    open fun exitPlay() {
        this.hideInput()
        finish()
    }


    /**
     * Shows a toast when there are no lines. If the dialog is already showing, no second copy
     * opens. A picked line goes back through onMenuAction as SwitchNetLine.
     */
    fun showNetLineDialog() {
        if (netLineList.isEmpty()) {
            AppUtils.showToast("暂无可切换线路")
            return
        }
        if (supportFragmentManager.findFragmentByTag("PhonePlayNetLineDialogFragment") != null) {
            return
        }
        PhonePlayNetLineDialogFragment(netLineList) { line -> onMenuAction(SwitchNetLine(line)) }.show(
            supportFragmentManager,
            "PhonePlayNetLineDialogFragment"
        )
    }

    /**
     * Returns false by default, so outside group control switchInstance always hands the instance
     * to c_2.b0 and exits unless this is overridden.
     */
    open fun isInstanceSwitchable(phoneInstance: PhoneInstance): Boolean {
        return false
    }

    /**
     * In group control, picking the current master does nothing. Otherwise the target must be in
     * the group, must not be abnormal, and no other switch may be pending. On success the target
     * stays pending until onFirstFrameReport commits it.
     */
    fun switchInstance(newInstance: PhoneInstance) {
        hideInput()
        if (isGroupControlMode()) {
            if (newInstance.instanceCode != currentInstanceCode) {
                if (!PhoneGroupControlHelper.getGroupCodes().contains(newInstance.instanceCode)) {
                    AppUtils.showToast("该设备不在当前群控中")
                    return
                }
                if (newInstance.isUnNormal()) {
                    AppUtils.showToast(newInstance.statusTxt.ifEmpty { "当前设备不可切换" })
                    return
                }
                if (pendingMasterInstance != null) {
                    AppUtils.showToast("正在切换主控，请稍候")
                    return
                }
                // Pending is set before the synchronous check, so a second request during the
                // check is rejected.
                pendingMasterInstance = newInstance
                showLoading()
                mBasicPlayBinding.tvLoading.text = "正在切换主控设备..."
                // A thrown exception counts the same as false. Either way onMasterSwitchFailed
                // clears pending and hides the overlay.
                val result = kotlin.runCatching { isSwitchableDevice(newInstance.instanceCode) }
                result.exceptionOrNull()?.message
                if (!result.getOrDefault(false)) {
                    onMasterSwitchFailed("主控切换失败，请稍后重试")
                }
            }
        } else {
            // When isInstanceSwitchable returns true, this method does nothing further.
            if (!this.isInstanceSwitchable(newInstance)) {
                com.bumptech.glide.c_2.b0(this, newInstance)
                exitPlay()
                return
            }
        }
    }

    /**
     * Returns at once when nothing is pending, so repeated failure reports show only one toast.
     * The overlay is hidden on the UI thread because callers may be on another thread.
     */
    fun onMasterSwitchFailed(message: String) {
        if (pendingMasterInstance == null) return
        pendingMasterInstance = null
        runOnUiThread {
            mBasicPlayBinding.clLoading.visibility = View.GONE
        }
        onPendingSwitchCleared(this.sidebarEnabled)
        AppUtils.showToast(message)
    }


    /**
     * Uses the window token of the subclass root. Any exception is swallowed, including the one
     * Kotlin throws when mViewBind is read before initDataBind has assigned it.
     */
    fun hideInput() {
        try {
            Log.e("BasicPhonePlayActivityTag", "hideInput")
            val view: View? = mViewBind.root
            if (view == null) {
                return
            }
            val inputMethodManager =
                view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //状态管理
    internal var instanceList: List<PhoneInstance> = ArrayList()
    var currentInstance: PhoneInstance? = null
    internal var navigationMenuBinding: LayoutPhonePlayNavigationMenuBinding? = null

    /**
     * Starts from the intent's "code" extra and changes only when a new master is committed.
     */
    var currentInstanceCode = ""


    //分组
    var currentGroupId = ""


    /**
     * 竖屏右边菜单
     */
    private var portraitRightMenuBinding: LayoutPhonePlayProfessionPortraitRightMenuBinding? = null

    /**
     * 竖屏顶部菜单
     */
    private var portraitTopMenuBinding: LayoutPhonePlayProfessionPortraitTopMenuBinding? = null

    /**
     * 横屏顶部菜单
     */
    private var landTopMenuBinding: LayoutPhonePlayProfessionLandTopMenuBinding? = null

    /**
     * 横屏左边菜单
     */
    private var landLeftMenuBinding: LayoutPhonePlayProfessionLandLeftMenuBinding? = null

    // SensorEventListener 实现
    private val sensorListener = PhonePlaySensorListener(this)
    /**
     * Holds the sensor types currently registered, so a repeated on request does not register the
     * same type twice.
     */
    protected val enabledSensorSet: HashSet<Int> = HashSet()
    val defaultDelayMs = 100

    /**
     * Display labels mapped to resolution ids "2", "3" and "1". getPhonePlayMenuTxt looks entries
     * up by these ids.
     */
    val resolutionOptions = arrayListOf(
        MenuTxtCheckBean("标清", "2"),
        MenuTxtCheckBean("高清", "3"),
        MenuTxtCheckBean("流畅", "1")
    )

    fun getPhonePlayMenuTxt(): MenuTxtCheckBean? {
        val id = PhoneConfigHelper.getResolution()
        return this.resolutionOptions.firstOrNull { it.id == id }
    }


    @JvmField
    internal var sidebarEnabled: Boolean = true
    /**
     * Group codes in display order. updateGroupInstances rebuilds this and groupInstanceList from
     * it.
     */
    protected var selectedInstanceCodes: List<String> = emptyList()
    /**
     * Nullable. switchDevice treats null as having nothing to switch.
     */
    protected var groupInstanceList: List<PhoneInstance>? = emptyList()
    abstract val phonePlayAction: IPhonePlayAction

    /**
     * 按云手机下发的状态注册或注销本地传感器监听
     *
     * @param sensorType 传感器类型
     * @param state      1 为开启，其他为关闭
     */
    fun updateSensorListener(sensorType: Int, state: Int, extra: String?) {
        // Only accelerometer, gyroscope and gravity map to a sensor. Any other type leaves sensor
        // null, and the call has no effect.
        val listener = sensorListener
        if (state == 1) {
            try {
                // The same per-instance gravity permission key gates all three sensor types.
                if (PhoneConfigHelper.isInstanceEnabled(
                        "params_phone_permission_sensor_gravity",
                        currentInstanceCode
                    ) && !enabledSensorSet.contains(sensorType)
                ) {
                    var sensor: Sensor? = null
                    if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                        sensor = accelerometerSensor
                    } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
                        sensor = gyroscopeSensor
                    } else if (sensorType == Sensor.TYPE_GRAVITY) {
                        sensor = gravitySensor
                    }
                    if (null != sensor && null != sensorManager) {
                        // Registers at the game rate. The type is recorded only after registration
                        // is attempted with a non-null sensor and manager.
                        sensorManager!!.registerListener(
                            listener,
                            sensor,
                            SensorManager.SENSOR_DELAY_GAME
                        )
                        enabledSensorSet.add(sensorType)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.toString()
            }
        } else {
            try {
                // Unregisters only types recorded in enabledSensorSet, so an off request for a
                // type never turned on does nothing.
                if (enabledSensorSet.contains(sensorType)) {
                    var sensor: Sensor? = null
                    if (sensorType == Sensor.TYPE_ACCELEROMETER) {
                        sensor = accelerometerSensor
                    } else if (sensorType == Sensor.TYPE_GYROSCOPE) {
                        sensor = gyroscopeSensor
                    } else if (sensorType == Sensor.TYPE_GRAVITY) {
                        sensor = gravitySensor
                    }
                    if (null != sensor && null != sensorManager) {
                        sensorManager!!.unregisterListener(listener, sensor)
                        enabledSensorSet.remove(sensorType)
                    }
                }
            } catch (e: java.lang.Exception) {
                e.toString()
            }
        }
    }

    /**
     * 传感器
     */
    private var sensorManager: SensorManager? = null
    private var gravitySensor: Sensor? = null
    private var accelerometerSensor: Sensor? = null
    private var gyroscopeSensor: Sensor? = null

    /**
     * Unregisters the listener from every sensor at once and clears the set. It also removes all
     * three pending main-handler tasks so none runs after destroy.
     */
    public override fun onDestroy() {
        super.onDestroy()
        try {
            if (null != this.sensorManager) {
                this.sensorManager!!.unregisterListener(sensorListener)
                enabledSensorSet.clear()
            }
        } catch (e: java.lang.Exception) {
            e.toString()
        }
        val m = this.floatMenuShowTask
        val mainHandler = this.mainHandler

        mainHandler.removeCallbacks(m)
        mainHandler.removeCallbacks(delayedRefreshTask)
        mainHandler.removeCallbacks(backgroundExitTask)
    }

    /**
     * Volume keys are forwarded to the remote phone. Returning false reports them as not consumed.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            phonePlayAction.onVolumeUp()
            return false
        }
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
            phonePlayAction.onVolumeDown()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // The keep-screen-on flag is set only while resumed. onResume sets it again.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Coming back cancels any exit that onStop scheduled.
        mainHandler.removeCallbacks(backgroundExitTask)
    }

    override fun onStop() {
        super.onStop()
        val menuDialog =
            supportFragmentManager.findFragmentByTag("PhonePlayMenuDialogFragment") as? PhonePlayMenuDialogFragment
        // dismissAllowingStateLoss is used because onStop may come after the activity state has
        // been saved.
        menuDialog?.dismissAllowingStateLoss()
        mainHandler.removeCallbacks(backgroundExitTask)
        // Exit is scheduled 500 ms later unless the activity is finishing, changing configuration,
        // or in multi-window mode.
        if (!isFinishing && !isChangingConfigurations && !isInMultiWindowMode) {
            mainHandler.postDelayed(backgroundExitTask, 500L)
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        Log.d("BasicPhonePlayActivityTag", "onWindowFocusChanged  hasFocus : $hasFocus")
        if (hasFocus && !isFinishing) {
            ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init()
        }
    }

    /**
     * In group control the codes are the current one plus the controlled ones, with empty and
     * duplicate codes removed. For example, current "A" and controlled ["B","A",""] give "A,B". An
     * empty result adds no extra to the intent.
     */
    fun openCloudSpace() {
        val codes: List<String> = if (isGroupControlMode()) {
            (listOf(currentInstanceCode) + PhoneGroupControlHelper.getControlledCodes())
                .filter { it.length > 0 }
                .distinct()
        } else {
            listOf(currentInstanceCode)
        }
        val instanceCode = codes.joinToString(",")
        val intent = Intent(this, CloudSpaceActivity::class.java)
        if (instanceCode.isNotEmpty()) {
            intent.putExtra("params_key_phone_code", instanceCode)
        }
        startActivity(intent)
    }

    /**
     * 在当前分组内切换到下一台或上一台可用设备
     */
    fun switchDevice(next: Boolean) {
        // Group control walks groupInstanceList, and otherwise the shared sameGroupInstances.
        val list = if (isGroupControlMode()) groupInstanceList else sameGroupInstances
        if (list != null) {
            val size = list.size
            if (size <= 1) {
                AppUtils.showToast("没有更多设备了~")
                return
            }
            val currentIndex = list.indexOfFirst { it.instanceCode == currentInstanceCode }
            if (currentIndex == -1) {
                AppUtils.showToast("当前分组无法切换")
                return
            }
            var targetIndex = -1
            // Searches with wrap-around and skips unavailable devices. For example, with size 4
            // and current index 3, next tries 0, 1, 2 and previous tries 2, 1, 0.
            for (offset in 1 until size) {
                val index = if (next) {
                    (currentIndex + offset) % size
                } else {
                    (currentIndex - offset + size) % size
                }
                // Availability differs by mode: group control rejects abnormal devices, and normal
                // play rejects disabled ones.
                val available = if (isGroupControlMode()) !list[index].isUnNormal() else !list[index].isDisable()
                if (available) {
                    targetIndex = index
                    break
                }
            }
            if (targetIndex != -1) {
                switchInstance(list[targetIndex])
                return
            }
            AppUtils.showToast("没有其他可用的设备了~")
        }
    }

    /**
     * In group control the menu holds one synthetic entry, whose count is the number of group
     * codes, and the current group is forced to that entry.
     */
    private suspend fun refreshGroupMenuList() {
        if (this.isGroupControlMode()) {
            this.currentGroupId = "group_control_devices"
            this.groupMenuList.clear()
            this.groupMenuList.add(
                MenuGroupCheckBean(
                    PhoneGroupControlHelper.getGroupCodes().size,
                    "同步中",
                    "group_control_devices"
                )
            )
            return
        }
        val apiGroupInfoList = fetchPhoneGroups(true)
        groupMenuList.clear()
        var allNum = 0
        for (info in apiGroupInfoList) {
            val groupId =
                info.groupId.toString()
            // Group "-99" is still listed, but its devices are left out of the "all devices"
            // count. For example, group 1 with 3 devices and group -99 with 2 gives an all-devices
            // count of 3.
            if (groupId != "-99") {
                allNum += info.instanceList.size
            }
            groupMenuList.add(
                MenuGroupCheckBean(
                    info.num,
                    info.name,
                    groupId
                )
            )
        }
        // "All devices" is inserted at index 0 with id "". An unknown currentGroupId therefore
        // falls back to it through first().
        groupMenuList.add(
            0,
            MenuGroupCheckBean(allNum, "所有设备", "")
        )
        val current =
            groupMenuList.firstOrNull { it.id == this.currentGroupId }
        if (current == null) {
            currentGroupId = groupMenuList.first().id
        }
    }

    /**
     * Group control fetches every instance and keeps group members in group order. Otherwise only
     * the current group is fetched.
     */
    private suspend fun loadInstanceList() {
        instanceList = if (isGroupControlMode()) {
            sortByGroupOrder(fetchPhoneInstanceList())
        } else {
            fetchPhoneInstanceList(currentGroupId)
        }
        if (isGroupControlMode()) {
            updateGroupInstances(instanceList)
        } else if (instanceList.any { it.instanceCode == currentInstance?.instanceCode }) {
            sameGroupInstances = instanceList.toMutableList()
        }
    }

    var groupMenuList: MutableList<MenuGroupCheckBean> = ArrayList()

    /**
     * 按群控设备顺序排列设备，不在群控中的设备被丢弃
     */
    fun sortByGroupOrder(list: List<PhoneInstance>): List<PhoneInstance> {
        // For example, group codes [B,A,C] and list [A,B,D] give [B,A]: D is dropped and C has no
        // instance.
        val instanceMap = list.associateBy { it.instanceCode }
        return PhoneGroupControlHelper.getGroupCodes().mapNotNull { code: String -> instanceMap[code] }.toMutableList()
    }

    internal fun updateGroupInstances(instances: List<PhoneInstance>) {
        val groupCodes = PhoneGroupControlHelper.getGroupCodes()
        val groupCodeSet = groupCodes.toSet()

        // Prior selections that are still in the group come first, followed by the remaining group
        // codes. For example, selected [C,X] and group [A,B,C] give [C,A,B].
        selectedInstanceCodes = (selectedInstanceCodes.filter { itCode: String -> groupCodeSet.contains(itCode) } + groupCodes)
            .distinct()
        val instanceMap = instances.associateBy { it.instanceCode }

        // Codes without a fetched instance are skipped, so this list can be shorter than
        // selectedInstanceCodes.
        groupInstanceList = selectedInstanceCodes.mapNotNull { code: String -> instanceMap[code] }
    }

    var netLineList = arrayListOf<PhonePlayNetLine>()
    internal var currentNetLineCode: String = ""
    /**
     * An empty currentCode falls back to the first line flagged current. For example, with L1
     * unflagged, L2 flagged and code "", the chosen code is L2 and only L2 stays flagged. If no
     * code results at all, the incoming flags are kept.
     */
    fun setNetLines(lines: ArrayList<PhonePlayNetLine>, currentCode: String) {
        var code = currentCode
        if (code.isEmpty()) {
            code = lines.firstOrNull { it.isCurrent }?.code ?: ""
        }
        currentNetLineCode = code
        netLineList = ArrayList(lines.map {
            it.copy(isCurrent = it.code == currentNetLineCode || it.isCurrent && currentNetLineCode.isEmpty())
        })
    }

    /**
     * Returns false by default, so in this class every master switch request fails right after it
     * is made.
     */
    open fun isSwitchableDevice(instanceCode: String): Boolean {
        return false
    }


    /**
     * Reloads the instance list when run. In this class it is only removed from the handler, in
     * onDestroy.
     */
    private val delayedRefreshTask = Runnable {
        scopeNetLife { loadInstanceList() }
    }

    // 退到后台一段时间后退出播放
    private val backgroundExitTask = Runnable {
        exitPlay()
    }

    protected val cameraRequestCode = 101
    protected val micRequestCode = 102


    /**
     * Camera and microphone each map to their own request code and per-instance permission key. If
     * the instance setting is off, a toast points to the setting and no system request is made.
     * Nothing is requested when the permission is already granted.
     */
    fun requestPermission(permission: String?) {
        if (permission.isNullOrEmpty()) return
        val requestCode: Int
        val name: String
        val permissionKey: String

        if (permission == Manifest.permission.CAMERA) {
            requestCode = cameraRequestCode
            name = "摄像头"
            permissionKey = "params_phone_permission_camera"
        } else if (permission == Manifest.permission.RECORD_AUDIO) {
            requestCode = micRequestCode
            name = "麦克风"
            permissionKey = "params_phone_permission_mic"
        } else {
            name = ""
            requestCode = 0
            permissionKey = ""
        }

        if (!PhoneConfigHelper.isInstanceEnabled(
                permissionKey,
                currentInstanceCode
            )
        ) {
            AppUtils.showToast("请在云手机设置-管理云手机权限中开启${name}权限")
            return
        }

        val permissions = arrayOf(permission)
        if (ContextCompat.checkSelfPermission(
                this,
                permissions[0]
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(this, permissions, requestCode)
        }
    }

    /**
     * Only the first result is checked. A grant opens the camera or microphone on the remote
     * phone, and a denial does nothing.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == cameraRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.phonePlayAction.openCamera()
            }
        }

        if (requestCode == micRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                this.phonePlayAction.openMic()
            }
        }
    }

    /**
     * Assigned in initDataBind. Every overlay and menu container is reached through it.
     */
    lateinit var mBasicPlayBinding: ActivityBasicPlayBinding

    companion object {
        /**
         * 当前设备所在分组的设备列表
         */
        @JvmField
        var sameGroupInstances: List<PhoneInstance> = ArrayList()
    }

}
