/*
 * Shows the in-play control menu as a dialog and turns each tap into an action passed to the
 * hosting play activity's onMenuAction. initView copies the activity's state into menuState and
 * local lists, then binds either the normal layout (resolution, group and device pickers) or the
 * group-control layout (weighted header row, sync toggle and a device list coloured by status).
 * Resolution and group choices open one anchored PopupWindow, tracked by menuPopupWindow and
 * menuPopupAnchor and closed again in onDestroyView. Delay and packet loss can be pushed in later
 * through updateNetworkStatus, and missing group or device data is reloaded through the state
 * layout.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Dialog
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.DialogPhonePlayMenuBinding
import com.lormevio.qygf.databinding.ItemPhonePlayFloatMenuPopBinding
import com.lormevio.qygf.databinding.ItemPhonePlayPhoneBinding
import com.lormevio.qygf.databinding.PopupPhonePlayMenuBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.fetchPhoneGroups
import com.lormevio.qygf.utils.ext.getFragmentColor
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import com.lormevio.qygf.utils.ext.setOnCheckedListener
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import kotlin.math.min

/**
 * 在线播放中间控制菜单。
 *
 * 在 BasicPhonePlayActivity 中只负责展示和触发回调，状态切换与实际业务处理统一由 Activity 完成。
 */
class PhonePlayMenuDialogFragment : BasicDialogFragment<DialogPhonePlayMenuBinding>() {
    /**
     * The popup sizes below are design units that pass through designSizeToPx before use; the
     * three weights split the group-control header row.
     */
    companion object {
        /** 日志 TAG */
        const val TAG = "PhonePlayMenuDialogFragment"

        /** 小于该延迟时显示绿色网络状态 */
        private const val DELAY_STATUS_GREEN = 99

        /** 超过该延迟时显示红色网络状态 */
        private const val DELAY_STATUS_YELLOW = 199

        /** 群控模式分组权重 */
        private const val GROUP_CONTROL_GROUP_WEIGHT = 1f

        /** 群控模式分辨率权重 */
        private const val GROUP_CONTROL_RESOLUTION_WEIGHT = 0.68f

        /** 群控模式同步按钮权重，更宽 */
        private const val GROUP_CONTROL_SYNC_WEIGHT = 1.24f

        /** 弹窗阴影尺寸 */
        private const val MENU_POPUP_ELEVATION = 8

        /** 小弹窗单项高度 */
        private const val MENU_POPUP_ITEM_HEIGHT = 40

        /** 小弹窗最大高度 */
        private const val MENU_POPUP_MAX_HEIGHT = 208

        /** 小弹窗垂直留白 */
        private const val MENU_POPUP_VERTICAL_PADDING = 8

        /** 小弹窗下移偏移 */
        private const val MENU_POPUP_OFFSET_Y = 4
    }

    /**
     * 宿主 Activity，对Fragment与Activity进行解耦，Fragment通过该接口与Activity进行交互。
     */
    private lateinit var host: PhonePlayMenuListener

    /** 当前缓存中的分组 ID */
    internal var currentGroupId: String = ""

    /** 当前缓存的分组列表 */
    internal var groupMenuList: MutableList<MenuGroupCheckBean> = mutableListOf()

    /** 当前缓存的设备列表 */
    internal var phoneList: MutableList<PhoneInstance> = mutableListOf()

    /** 当前小弹窗实例 */
    private var menuPopupWindow: PopupWindow? = null

    /** 当前作为弹窗锚点的分辨率或分组行 */
    private var menuPopupAnchor: View? = null

    /**
     * Snapshot of the host activity taken in initView; every bind method reads it, so it must be
     * set before any of them run, and after that only the sync flag is changed, by copying the
     * state.
     */
    private lateinit var menuState: PhoneMainState

    /** 绑定群控模式状态 */
    private fun bindGroupControlMode(binding: DialogPhonePlayMenuBinding) {
        // The normal navigation root and the landscape menu are hidden; llLandMenu is nullable
        // because only some layout configurations contain it.
        binding.clNavRoot.hide()
        binding.llLandMenu?.hide()
        binding.llGroupControlMenuRoot.setVisible(true)
        // The resolution row is bound here as well, but the group picker is not, so the group row
        // has no click listener in this mode.
        bindGroupControlMenuActions(binding)
        bindGroupControlHeader(binding)
        bindResolutionList(binding)
        bindGroupControlPhoneList(binding)
        updateGroupControlSyncView(binding)
        binding.clGroupControlSync.setOnClick {
            (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchSidebar)
            menuState = menuState.copy(isGroupControlSyncing = !menuState.isGroupControlSyncing)
            updateGroupControlSyncView(binding)
            // Every row is rebound because getGroupControlStatus reads isGroupControlSyncing, so
            // rows that aren't current switch between "同步中" and "暂停中".
            binding.rvPhoneList.adapter?.notifyDataSetChanged()
        }
    }

    /** 绑定群控模式顶部分组、分辨率和同步控制 */
    private fun bindGroupControlHeader(binding: DialogPhonePlayMenuBinding) {
        val sharedIds = intArrayOf(
            binding.clPhoneAll.id,
            binding.clPhoneResolution.id,
            binding.clGroupControlSync.id
        )
        val weights = floatArrayOf(
            GROUP_CONTROL_GROUP_WEIGHT,
            GROUP_CONTROL_RESOLUTION_WEIGHT,
            GROUP_CONTROL_SYNC_WEIGHT
        )
        // 三个控件组成按权重分配宽度的水平链
        ConstraintSet().run {
            // Starting from the current constraints keeps the vertical ones from the layout; only
            // the horizontal ones of the three views are replaced.
            clone(binding.clPhoneList)
            sharedIds.forEach { viewId ->
                clear(viewId, ConstraintSet.LEFT)
                clear(viewId, ConstraintSet.RIGHT)
                clear(viewId, ConstraintSet.START)
                clear(viewId, ConstraintSet.END)
                // A width of 0 (match constraint) is what lets the horizontal weights decide each
                // view's width.
                getConstraint(viewId).layout.mWidth = ConstraintSet.MATCH_CONSTRAINT_SPREAD
            }
            // The chain style has to be set on the head view. The weights total 2.92, so the group
            // view gets about 34% of the space left after the margins, resolution about 23% and
            // sync about 42%.
            getConstraint(sharedIds[0]).layout.horizontalWeight = weights[0]
            getConstraint(sharedIds[0]).layout.horizontalChainStyle = ConstraintSet.CHAIN_SPREAD
            connect(sharedIds[0], ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            for (index in 1 until sharedIds.size) {
                val start = sharedIds[index]
                val end = sharedIds[index - 1]
                connect(start, ConstraintSet.START, end, ConstraintSet.END)
                // Linking each pair in both directions is what makes ConstraintLayout treat the
                // three views as one chain.
                connect(end, ConstraintSet.END, start, ConstraintSet.START)
                getConstraint(start).layout.horizontalWeight = weights[index]
            }
            connect(sharedIds[2], ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            setMargin(binding.clPhoneResolution.id, ConstraintSet.START, designSizeToPx(8))
            setMargin(binding.clGroupControlSync.id, ConstraintSet.START, designSizeToPx(8))
            applyTo(binding.clPhoneList)
        }
        // The title comes from the first group in the activity's list; with no groups it falls
        // back to a sync label showing the device count, e.g. "同步中(5)".
        binding.tvPhoneAll.text = menuState.groupMenuList.firstOrNull()?.groupNameWithNum ?: "同步中(${phoneList.size})"
        // All compound drawables set in the layout are removed from the group title.
        binding.tvPhoneAll.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        binding.clGroupControlSync.setVisible(true)
    }

    /** 绑定群控模式文件上传、音频和操作媒体 */
    private fun bindGroupControlMenuActions(binding: DialogPhonePlayMenuBinding) {
        // The three shared slots take different roles by orientation. In landscape: left-bottom is
        // the keyboard, right-top is sound, right-bottom is file upload. In portrait: left-bottom
        // is sound, right-top is file upload, right-bottom is the keyboard.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        binding.sbGroupControlNavToggle.isChecked = menuState.isNavigationVisible
        binding.sbGroupControlNavToggle.setOnCheckedListener { _, _ ->
            (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchNavigation)
        }
        if (isLandscape) {
            // The keyboard switch closes the menu before sending SwitchInput; the sound switch
            // leaves it open.
            bindGroupControlSwitchRow(
                binding.ivGroupControlLeftBottom,
                binding.tvGroupControlLeftBottom,
                binding.sbGroupControlLeftBottom,
                null,
                R.drawable.ic_phone_play_input_btn,
                "本机键盘",
                PhoneConfigHelper.getBooleanSetting("params_phone_config_input_type", false)
            ) { enabled ->
                dismiss()
                (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchInput(enabled))
            }

            bindGroupControlSwitchRow(
                binding.ivGroupControlRightTop,
                binding.tvGroupControlRightTop,
                binding.sbGroupControlRightTop,
                binding.ivGroupControlRightTopArrow,
                R.drawable.ic_phone_play_sound_btn,
                "声音",
                PhoneConfigHelper.isSettingEnabled("params_phone_config_voice")
            ) { enabled ->
                (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchSoundState(enabled))
            }

            // The same row views are reused for switch or file roles, so each binder sets the
            // visibility of both the arrow and the switch.
            bindGroupControlFileRow(
                binding.llGroupControlRightBottom,
                binding.ivGroupControlRightBottom,
                binding.tvGroupControlRightBottom,
                binding.ivGroupControlRightBottomArrow,
                binding.sbGroupControlRightBottom
            )
        } else {
            bindGroupControlSwitchRow(
                binding.ivGroupControlLeftBottom,
                binding.tvGroupControlLeftBottom,
                binding.sbGroupControlLeftBottom,
                null,
                R.drawable.ic_phone_play_sound_btn,
                "声音",
                PhoneConfigHelper.isSettingEnabled("params_phone_config_voice")
            ) { enabled ->
                (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchSoundState(enabled))
            }

            // In portrait the file-upload row goes into the top-right slot.
            bindGroupControlFileRow(
                binding.llGroupControlRightTop,
                binding.ivGroupControlRightTop,
                binding.tvGroupControlRightTop,
                binding.ivGroupControlRightTopArrow,
                binding.sbGroupControlRightTop
            )

            bindGroupControlSwitchRow(
                binding.ivGroupControlRightBottom,
                binding.tvGroupControlRightBottom,
                binding.sbGroupControlRightBottom,
                binding.ivGroupControlRightBottomArrow,
                R.drawable.ic_phone_play_input_btn,
                "本机键盘",
                PhoneConfigHelper.getBooleanSetting("params_phone_config_input_type", false)
            ) { enabled ->
                dismiss()
                (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchInput(enabled))
            }
        }
    }

    /** 绑定群控模式开关行，右侧箭头与开关同位置互斥显示 */
    private fun bindGroupControlSwitchRow(
        iconView: ImageView?,
        titleView: TextView?,
        switchView: SwitchCompat?,
        arrowView: View?,
        iconRes: Int,
        title: String,
        isChecked: Boolean,
        onToggle: (Boolean) -> Unit
    ) {
        // Each view is optional because a slot may lack a view in some layout configurations;
        // missing ones are skipped.
        iconView?.setImageResource(iconRes)
        titleView?.text = title
        arrowView?.hide()
        switchView?.setVisible(true)
        switchView?.isChecked = isChecked
        // The listener's checked value is cast to Boolean before it reaches the caller's callback.
        switchView?.setOnCheckedListener { _, checked -> onToggle(checked as Boolean) }
    }

    /** 绑定群控模式文件上传行 */
    private fun bindGroupControlFileRow(
        rowView: View?,
        iconView: ImageView?,
        titleView: TextView?,
        arrowView: View?,
        switchView: SwitchCompat?
    ) {
        iconView?.setImageResource(R.drawable.ic_phone_play_file_upload_btn)
        titleView?.text = "文件上传"
        switchView?.hide()
        arrowView?.setVisible(true)
        // Tapping a file row opens cloud space without closing the menu.
        rowView?.setOnClick {
            (host as BasicPhonePlayActivity<*>).onMenuAction(OpenCloudSpace)
        }
    }

    /** 绑定群控模式设备列表 */
    private fun bindGroupControlPhoneList(binding: DialogPhonePlayMenuBinding) {
        // The content view is shown straight away because this mode never calls refreshMenuData.
        binding.state.showContent()
        binding.rvPhoneList.itemAnimator = null
        binding.rvPhoneList.linear().setup {
            addType<PhoneInstance>(R.layout.item_phone_play_phone)
            onBind {
                val model = getModel<PhoneInstance>()
                val itemBinding = getBindingOrNull<ItemPhonePlayPhoneBinding>()
                if (itemBinding != null) {
                    // isCurrent is worked out once per bind and used both for the status and for
                    // the click guard.
                    val isCurrent = model.instanceCode == menuState.currentPhoneCode
                    val status = getGroupControlStatus(model, isCurrent)
                    itemBinding.root.isSelected = isCurrent
                    itemBinding.root.isEnabled = true
                    android.support.v4.media.session.f_2.S(itemBinding.ivVip, model)
                    itemBinding.tvName.text = model.userInstanceName
                    itemBinding.tvId.text = model.id
                    itemBinding.tvStatus.text = status.text
                    itemBinding.tvStatus.setTextColor(getFragmentColor(status.colorRes))
                    itemBinding.vStatus.backgroundTintList = ColorStateList.valueOf(getFragmentColor(status.colorRes))
                    // Tapping the current device does nothing. An unusable device shows its own
                    // status text, or a fallback toast when that text is empty. Any other device
                    // closes the menu and then asks the host to switch to it.
                    itemBinding.root.setOnClick {
                        if (isCurrent) {
                            return@setOnClick Unit
                        }
                        if (model.isUnNormal()) {
                            val statusTxt = model.statusTxt
                            AppUtils.showToast(if (statusTxt.isEmpty()) "当前设备不可切换" else statusTxt)
                            return@setOnClick Unit
                        }
                        dismiss()
                        (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchPhone(model))
                    }
                }
            }
        }.models = phoneList
    }

    /** 群控模式下设备的状态文案与颜色 */
    private fun getGroupControlStatus(instance: PhoneInstance, isCurrent: Boolean): GroupControlStatus {
        // Priority is: device status text first, then "操作中" for the current device, then the sync
        // flag. For example, a device that isn't current, has no status text and is seen while
        // syncing is paused shows "暂停中" in red.
        val statusTxt = instance.statusTxt
        if (statusTxt.isNotEmpty()) {
            return GroupControlStatus(
                statusTxt,
                when {
                    // Status text keeps a colour by kind: error red, re-init orange, otherwise
                    // grey.
                    instance.isStatusError() -> R.color.color_e41d09
                    instance.isReInit() -> R.color.color_fe8831
                    else -> R.color.color_616161
                }
            )
        }
        if (isCurrent) {
            return GroupControlStatus("操作中", R.color.color_1dbe33)
        }
        if (menuState.isGroupControlSyncing) {
            return GroupControlStatus("同步中", R.color.color_3e77f6)
        }
        return GroupControlStatus("暂停中", R.color.color_ff0000)
    }

    /** 绑定普通游戏模式设备列表 */
    private fun bindPhoneList(binding: DialogPhonePlayMenuBinding) {
        binding.rvPhoneList.linear().setup {
            addType<PhoneInstance>(R.layout.item_phone_play_phone)
            onBind {
                val model = getModel<PhoneInstance>()
                val itemBinding = getBindingOrNull<ItemPhonePlayPhoneBinding>()
                if (itemBinding != null) {
                    // Unlike group-control mode, the status here is just disabled (grey, with the
                    // device's status text) or "运行中" (green).
                    itemBinding.root.isSelected = menuState.currentPhoneCode == model.instanceCode
                    android.support.v4.media.session.f_2.S(itemBinding.ivVip, model)
                    itemBinding.tvName.text = model.userInstanceName
                    itemBinding.tvId.text = model.id
                    if (model.isDisable()) {
                        itemBinding.root.isEnabled = false
                        itemBinding.vStatus.setBackgroundResource(R.drawable.shape_circle_6_616161)
                        itemBinding.tvStatus.text = model.statusTxt
                        itemBinding.tvStatus.setTextColor(getFragmentColor(R.color.color_616161))
                    } else {
                        itemBinding.root.isEnabled = true
                        itemBinding.tvStatus.text = "运行中"
                        itemBinding.vStatus.setBackgroundResource(R.drawable.shape_circle_6_00e262)
                        itemBinding.tvStatus.setTextColor(getFragmentColor(R.color.color_00e262))
                    }
                    itemBinding.root.setOnClick {
                        // Tapping the device that is already current is ignored. The switch toast
                        // only appears when the "params_phone_config_switch_tip" setting is on.
                        if (model.instanceCode == menuState.currentPhoneCode) {
                            return@setOnClick Unit
                        }
                        if (PhoneConfigHelper.isSettingEnabled("params_phone_config_switch_tip")) {
                            AppUtils.showToast("正在切换至${model.userInstanceName}")
                        }
                        dismiss()
                        (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchPhone(model))
                    }
                }
            }
        }.models = phoneList
    }

    /** 更新群控模式下同步按钮的选中态、文案和图标 */
    private fun updateGroupControlSyncView(binding: DialogPhonePlayMenuBinding) {
        binding.clGroupControlSync.isSelected = menuState.isGroupControlSyncing
        if (menuState.isGroupControlSyncing) {
            binding.tvGroupControlSync.text = "暂停同步"
            binding.ivGroupControlSync.setImageResource(R.drawable.ic_phone_group_control_play_pause)
        } else {
            binding.tvGroupControlSync.text = "继续同步"
            binding.ivGroupControlSync.setImageResource(R.drawable.ic_phone_group_control_play_resume)
        }
    }

    /** 绑定分辨率列表 */
    private fun bindResolutionList(binding: DialogPhonePlayMenuBinding) {
        // The label shows the resolution the activity reported when the menu opened; the saved
        // setting is read only when the popup opens.
        binding.tvResolution.text = menuState.currentResolution?.text
        binding.clPhoneResolution.setOnClickListener {
            val resolutionId = PhoneConfigHelper.getResolution()
            // Options are copied with isChecked set only on the one whose id matches the saved
            // resolution, so the list in menuState is left as it was.
            val menuList = menuState.resolutionList.map { it.copy(isChecked = it.id == resolutionId) }
            showMenuPopup(binding.clPhoneResolution, menuList) { model ->
                PhoneConfigHelper.setStringSetting("params_phone_config_resolution", model.id)
                binding.tvResolution.text = model.text
                (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchResolution(model))
                AppUtils.showToast(getString(R.string.phone_resolution_switch, model.text))
            }
        }
    }

    /** 绑定设备分组列表 */
    private fun bindGroupList(binding: DialogPhonePlayMenuBinding) {
        binding.clPhoneAll.setOnClickListener {
            // Each group becomes a popup option; it is checked when its id equals currentGroupId.
            val menuList = groupMenuList.map { MenuTxtCheckBean(it.groupNameWithNum, it.id, currentGroupId == it.id) }
            showMenuPopup(binding.clPhoneAll, menuList) { model ->
                currentGroupId = model.id
                // The choice is saved locally before reloading. With refresh = true the state
                // layout runs the onRefresh block set at the end of this method, which reloads
                // groups and devices.
                PhoneConfigHelper.setLocalGroupId(currentGroupId)
                updateGroupTitle(binding)
                binding.state.showLoading(refresh = true)
            }
        }
        updateGroupTitle(binding)
        // One refresh handler serves both the group choice and retries from the state layout, and
        // it always fetches the group list again.
        binding.state.onRefresh { refreshMenuData(forceGroupList = true) }
    }

    /** 绑定菜单底部设置项和各菜单命令 */
    private fun bindMenuActions(binding: DialogPhonePlayMenuBinding) {
        // Each switch is given its stored value before its listener is attached.
        binding.sbNavToggle.isChecked = menuState.isNavigationVisible
        binding.sbNavToggle.setOnCheckedListener { _, _ ->
            (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchNavigation)
        }
        binding.sbInputToggle.isChecked = PhoneConfigHelper.getBooleanSetting("params_phone_config_input_type", false)
        // Switches that change input mode or menu model close the menu first; the navigation and
        // sound switches leave it open.
        binding.sbInputToggle.setOnCheckedListener { _, isChecked ->
            dismiss()
            (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchInput(isChecked as Boolean))
        }
        binding.sbMenuModelToggle.isChecked = menuState.isProfessionalMenu
        binding.sbMenuModelToggle.setOnCheckedListener { _, isChecked ->
            dismiss()
            (host as BasicPhonePlayActivity<*>).onMenuAction(ProfessionalSwitchModel(isChecked as Boolean))
        }
        // The menu-model switch and the clipboard entry only appear outside group-control mode.
        val showNormalOnlyMenus = !menuState.isGroupControlMode
        binding.ivMenuModel.setVisible(showNormalOnlyMenus)
        binding.tvMenuModel.setVisible(showNormalOnlyMenus)
        binding.sbMenuModelToggle.setVisible(showNormalOnlyMenus)
        binding.ivClipboard.setVisible(showNormalOnlyMenus)
        binding.tvClipboard.setVisible(showNormalOnlyMenus)
        binding.ivClipboardRight.setVisible(showNormalOnlyMenus)
        binding.vClipboard.setVisible(showNormalOnlyMenus)
        binding.sbSoundToggle.isChecked = PhoneConfigHelper.isSettingEnabled("params_phone_config_voice")
        binding.sbSoundToggle.setOnCheckedListener { _, isChecked ->
            (host as BasicPhonePlayActivity<*>).onMenuAction(SwitchSoundState(isChecked as Boolean))
        }
        binding.llRestartBtn.setOnClick {
            dismiss()
            (host as BasicPhonePlayActivity<*>).onMenuAction(RestartDevice)
        }
        binding.llQuitBtn.setOnClick {
            dismiss()
            (host as BasicPhonePlayActivity<*>).onMenuAction(ExitPlay)
        }
        binding.vClipboard.setOnClick {
            dismiss()
            (host as BasicPhonePlayActivity<*>).onMenuAction(ShowClipboard)
        }
        // File upload is the only button here that leaves the menu open.
        binding.vFileUpload.setOnClick {
            (host as BasicPhonePlayActivity<*>).onMenuAction(OpenCloudSpace)
        }
        binding.llNet.setOnClick {
            dismiss()
            (host as BasicPhonePlayActivity<*>).onMenuAction(ShowNetLine)
        }
    }

    /** 绑定当前设备信息 */
    private fun bindPhoneInfo(binding: DialogPhonePlayMenuBinding) {
        android.support.v4.media.session.f_2.S(binding.ivPhoneVipLevel, menuState.currentPhoneInstance)
        binding.tvPhoneName.text = com.bumptech.glide.c_2.H(menuState.currentPhoneInstance?.userInstanceName)
        binding.tvPhoneId.text = menuState.currentPhoneInstance?.id
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The host is cast to the concrete play activity to read its fields; onAttach has already
        // set host.
        val activity = host as BasicPhonePlayActivity<*>
        menuState = PhoneMainState(
            currentPhoneCode = activity.currentInstanceCode,
            currentPhoneInstance = activity.currentInstance,
            currentGroupId = activity.currentGroupId,
            groupMenuList = activity.groupMenuList,
            phoneList = activity.instanceList,
            resolutionList = activity.resolutionOptions,
            currentResolution = activity.getPhonePlayMenuTxt(),
            isNavigationVisible = activity.navigationMenuBinding != null,
            isProfessionalMenu = activity.isProMenuMode,
            isGroupControlMode = activity.isGroupControlMode(),
            isGroupControlSyncing = activity.sidebarEnabled,
            delayTime = activity.netDelayMs,
            packageLostRate = activity.netStatusCode,
            netLineList = activity.netLineList,
            currentNetLineCode = activity.currentNetLineCode
        )

        // Groups and devices are copied into mutable lists owned by this fragment, and device
        // names are normalised on that copy.
        currentGroupId = menuState.currentGroupId
        groupMenuList = menuState.groupMenuList.toMutableList()
        phoneList = menuState.phoneList.toMutableList().also { list -> list.normalizeInstanceNames() }

        val binding = mViewBind
        // Info and common actions are bound in both modes; after that the mode decides which
        // pickers and which device list are bound.
        bindPhoneInfo(binding)
        bindMenuActions(binding)
        if (menuState.isGroupControlMode) {
            bindGroupControlMode(binding)
        } else {
            bindResolutionList(binding)
            bindGroupList(binding)
            bindPhoneList(binding)
        }
        updateNetworkStatus(menuState.delayTime, menuState.packageLostRate)
        binding.clClose.setOnClick { dismiss() }
        // Runs after the device list is bound so the layout manager exists to scroll.
        binding.scrollToCurrentPhone()

        if (!menuState.isGroupControlMode) {
            // Only in normal mode: with no groups, groups and devices are both fetched; with
            // groups but no devices, only the device side is fetched; with both present, nothing
            // is loaded.
            when {
                groupMenuList.isEmpty() -> refreshMenuData(forceGroupList = true)
                phoneList.isEmpty() -> refreshMenuData(forceGroupList = false)
            }
        }
    }

    override fun createObserver() {}

    // ====== region 弹窗与生命周期 ======

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any activity hosting this dialog must implement PhonePlayMenuListener, or attaching fails
        // immediately.
        host = context as? PhonePlayMenuListener
            ?: throw IllegalStateException("${context::class.java.simpleName} must implement PhonePlayMenuListener")
    }

    /**
     * The dialog is built on the app's DialogBlack style; onStart then sizes its window.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogBlack)
    }

    override fun onStart() {
        super.onStart()
        // Window settings are applied on every start, so the size follows the orientation at that
        // moment.
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            // Sets the window flag that inverts the dialog's input-method focusability.
            addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            setLandscape(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
        }
    }

    override fun onDestroyView() {
        // The popup is anchored to views of this dialog, so it is closed and both references
        // cleared before the view goes away.
        menuPopupWindow?.dismiss()
        menuPopupWindow = null
        menuPopupAnchor = null
        super.onDestroyView()
    }

    /**
     * 设置当前窗口宽高和位置。
     */
    private fun Window.setLandscape(isLandscape: Boolean) {
        val params = attributes
        if (isLandscape) {
            // From Android R the activity's window bounds are used; older versions fall back to
            // the display metrics.
            val screenMetrics = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requireActivity().windowManager.currentWindowMetrics.bounds
            } else {
                null
            }
            val screenWidth = screenMetrics?.width() ?: resources.displayMetrics.widthPixels
            val screenHeight = screenMetrics?.height() ?: resources.displayMetrics.heightPixels
            // In landscape the width is 95% of the screen, and the height is 75% (normal) or 62%
            // (group control). On a 2400×1080 screen that gives 2280×810, or 2280×669.
            val heightRatio = if (menuState.isGroupControlMode) 0.62 else 0.75
            params.apply {
                width = (screenWidth * 0.95).toInt()
                height = (screenHeight * heightRatio).toInt()
            }
            setGravity(Gravity.CENTER)
        } else {
            params.apply {
                // In portrait the dialog wraps its content and sits 30 design units below the top.
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                y = designSizeToPx(30)
            }
            setGravity(Gravity.TOP)
        }
        attributes = params
    }

    // endregion

    // ====== region 网络状态 ======

    fun updateNetworkStatus(delayTime: Int?, packageLostRate: Int) {
        // Returns early when called before initView has set menuState or after the view has gone,
        // so the host can call it at any time.
        if (!::menuState.isInitialized || !isAdded || view == null) return
        val isMobile = AppUtils.isMobileConnected(requireContext())
        // A null delay counts as 0. For example, 150 ms gives yellow, 200 ms gives red, and 98 ms
        // gives green (blue icon on mobile data). Because the range includes its ends, 99 ms is
        // already yellow.
        val delay = delayTime ?: 0
        val delayIconRes = when {
            delay in DELAY_STATUS_GREEN..DELAY_STATUS_YELLOW -> if (isMobile) R.drawable.ic_phone_net_mobile_yellow else R.drawable.ic_phone_net_yellow
            delay > DELAY_STATUS_YELLOW -> if (isMobile) R.drawable.ic_phone_net_mobile_red else R.drawable.ic_phone_net_red
            else -> if (isMobile) R.drawable.ic_phone_net_mobile_blue else R.drawable.ic_phone_net_green
        }
        mViewBind.ivPhoneNetStatus.setImageResource(delayIconRes)
        mViewBind.tvPhoneNetStatus.text = String.format("%s ms", delay.toString())
        // A loss rate of -1 shows "--"; otherwise %% prints a literal percent sign, e.g. 3 becomes
        // "3%" under the label.
        mViewBind.tvPhoneLostStatus.text = String.format("丢包率\n%s%%", if (packageLostRate == -1) "--" else packageLostRate)
    }

    // endregion

    private fun refreshMenuData(forceGroupList: Boolean) {
        // The request is tied to the state layout, and any failure switches it to the error view.
        // With forceGroupList the groups are fetched again; the current group's phones always are.
        mViewBind.state.scopeNetLife {
            refreshMenu(forceGroupList)
        }.catch {
            // The error view is shown before the error is passed to the shared response-error
            // handler.
            mViewBind.state.showError()
            catchResError(it)
        }
    }

    /** 拉取分组并生成分组菜单，首项为所有设备 */
    internal suspend fun buildGroupMenuList(): MutableList<MenuGroupCheckBean> {
        // The total for the first entry adds up each group's instance count but skips any group
        // whose id string is "-99". For example, groups of 3, 2 and 4 (the last with id "-99")
        // give 5.
        val phoneGroups = fetchPhoneGroups(true)
        val phoneCount = phoneGroups.sumOf { info ->
            if (info.groupId.toString() == "-99") {
                0
            } else {
                info.instanceList.size
            }
        }
        // The list starts with the synthetic "所有设备" entry; after it comes one entry per group,
        // using that group's num as its count.
        return phoneGroups.mapTo(ArrayList<MenuGroupCheckBean>().apply { add(MenuGroupCheckBean(phoneCount, "所有设备", "")) }) { MenuGroupCheckBean(it.num, it.name, it.groupId.toString()) }
    }

    private fun showMenuPopup(anchorView: View, menuList: List<MenuTxtCheckBean>, onSelected: (MenuTxtCheckBean) -> Unit) {
        // An empty list opens nothing.
        if (menuList.isEmpty()) {
            return
        }
        // Tapping the same anchor while its popup is open closes it, so the row works as a toggle.
        if (menuPopupWindow?.isShowing == true && menuPopupAnchor === anchorView) {
            menuPopupWindow?.dismiss()
            return
        }
        // Any popup on another anchor is closed first, so at most one is tracked at a time.
        menuPopupWindow?.dismiss()
        val binding = PopupPhonePlayMenuBinding.inflate(layoutInflater)
        binding.rvList.itemAnimator = null
        binding.rvList.linear().setup {
            addType<MenuTxtCheckBean>(R.layout.item_phone_play_float_menu_pop)
            onBind {
                val model = getModel<MenuTxtCheckBean>()
                val itemBinding = getBindingOrNull<ItemPhonePlayFloatMenuPopBinding>()
                if (itemBinding != null) {
                    itemBinding.tvText.text = model.text
                    itemBinding.tvText.isSelected = model.isChecked
                    itemBinding.root.isSelected = model.isChecked
                    itemBinding.root.setOnClickListener {
                        // The popup is closed before the selection callback runs.
                        menuPopupWindow?.dismiss()
                        onSelected(model)
                    }
                }
            }
        }.models = menuList
        // Height is items × 40 plus 8 design units, capped at 208. Three items give 128; six would
        // give 248, so the cap applies and the list scrolls. The width matches the anchor.
        val contentHeight = designSizeToPx(MENU_POPUP_ITEM_HEIGHT) * menuList.size + designSizeToPx(MENU_POPUP_VERTICAL_PADDING)
        val finalHeight = min(contentHeight, designSizeToPx(MENU_POPUP_MAX_HEIGHT))
        val popupWindow = PopupWindow(binding.root, anchorView.width, finalHeight, true)
        popupWindow.isOutsideTouchable = true
        popupWindow.inputMethodMode = PopupWindow.INPUT_METHOD_NOT_NEEDED
        popupWindow.setBackgroundDrawable(ColorDrawable(0))
        popupWindow.elevation = designSizeToPx(MENU_POPUP_ELEVATION).toFloat()
        // The selected look of the anchor is always cleared. The fields are reset only if this
        // popup is still the tracked one, so a late callback from an old popup cannot clear a
        // newer one.
        popupWindow.setOnDismissListener {
            anchorView.isSelected = false
            if (menuPopupWindow === popupWindow) {
                menuPopupWindow = null
                menuPopupAnchor = null
            }
        }
        anchorView.isSelected = true
        menuPopupWindow = popupWindow
        menuPopupAnchor = anchorView
        // The popup drops just below the anchor, offset by 4 design units.
        popupWindow.showAsDropDown(anchorView, 0, designSizeToPx(MENU_POPUP_OFFSET_Y))
    }

    /** 根据当前设备列表定位并滚动到当前设备 */
    internal fun DialogPhonePlayMenuBinding.scrollToCurrentPhone() {
        // Scrolling uses the fragment's own device list, so the index lines up with the adapter's
        // models. Offset 0 puts the current device at the top; nothing happens if it isn't found
        // or the layout manager isn't linear.
        val targetIndex = phoneList.indexOfFirst { it.instanceCode == menuState.currentPhoneCode }
        if (targetIndex >= 0) {
            (rvPhoneList.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(targetIndex, 0)
        }
    }

    internal fun updateGroupTitle(binding: DialogPhonePlayMenuBinding) {
        // When no group matches currentGroupId the title falls back to "全部设备".
        val groupName = groupMenuList.firstOrNull { it.id == currentGroupId }?.groupNameWithNum ?: "全部设备"
        binding.tvPhoneAll.text = groupName
    }
}
