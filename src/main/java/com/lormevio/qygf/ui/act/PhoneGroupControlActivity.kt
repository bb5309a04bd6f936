/*
 * Shows a group's phone instances in a three-column grid so the user can pick devices for group
 * control, in a MASTER step or a CONTROLLED step. Each refresh goes through refreshPhoneList,
 * which loads groups and phones, drops maintenance and error phones, and keeps earlier selections
 * by instance code. It then hands item models to the list and schedules a delayed screenshot task.
 * The item binder, the helper objects built with this activity, and updateNextState all share
 * selectedPhones, mode and currentPhone.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.support.v4.media.session.Q
import android.support.v4.media.session.S
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGroupControlBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupControlSelectBinding
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.fetchPhoneGroups
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.getSortedInstances
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.CompanyKind
import com.lormevio.qygf.utils.helper.PhoneListRefreshCoordinator
import com.lormevio.qygf.utils.helper.PhoneScreenShotLoader
import com.lormevio.qygf.utils.helper.ScreenRefreshReason
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

/**
 * Activity that holds the selection state; its fields are public so the helper objects built with
 * `this` in onContentInit can reach them.
 */
class PhoneGroupControlActivity : BasicTitleVBActivity<ActivityPhoneGroupControlBinding>() {

    enum class ControlMode { MASTER, CONTROLLED }

    val screenLoader by lazy { PhoneScreenShotLoader(this) }
    /**
     * Assigned only at the end of onContentInit, so any use before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var refreshCoordinator: PhoneListRefreshCoordinator

    var currentPhone: PhoneInstance? = null
    var mode = ControlMode.MASTER
    /**
     * An empty id stands for the all-devices entry that loadGroupPhones inserts at index 0.
     */
    var groupId = ""
    /**
     * Holds every listed phone, not just the chosen ones; a phone counts as chosen through its
     * isSelected flag.
     */
    var selectedPhones = mutableListOf<PhoneInstance>()
    val groupList = ArrayList<MenuGroupCheckBean>()
    /**
     * Written only by updateNextState in CONTROLLED mode.
     */
    var checkedPhones = listOf<PhoneInstance>()
    /**
     * The pending delayed runnable, kept so a newer schedule or onDestroy can cancel it.
     */
    var screenShotTask: PhoneListRefreshTask? = null

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        setTitleBg(R.drawable.ic_phone_main_top_bg)
        groupId = intent.getStringExtra("extra_group_id") ?: ""
        title("群控功能")
        mViewBind.rvList.itemAnimator = null
        mViewBind.rvList.grid(3).dividerSpace(10.designSizeToPx(), DividerOrientation.GRID)
            .setup(PhoneGroupControlHandler(this, 2))
        mViewBind.page.setRv(mViewBind.rvList)
        // Load-more is off because each refresh delivers the whole list at once.
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh(PhoneGroupControlAction(this, 2))
        mViewBind.rvList.addOnScrollListener(PhoneGroupControlScrollListener(this))
        mViewBind.tvGroup.setOnClick(ClickActionHandler(15, this, mViewBind))
        mViewBind.cbAll.setOnCheckedChangeListener(SelectAllCheckListener(this, mViewBind, 1))
        mViewBind.tvNext.setOnClick(PhoneGroupControlAction(this, 1)) //下一步
        // Sets the tab state with Next disabled before any phones have loaded.
        updateModeTabs() //更新模式

        // Built after the list and page are wired, and handed the pager, refresh and failure
        // callbacks as helper objects.
        refreshCoordinator = PhoneListRefreshCoordinator(
            activity = this,
            pageLoader = GroupControlPageLoader(this),
            onRefresh = PhoneGroupControlAction(this, 0),
            onAutoLoadFailure = PhoneGroupControlHandler(this, 1),
        )
    }

    override fun onResume() {
        super.onResume()
        screenLoader.active = true

    }


    override fun onDestroy() {
        screenLoader.reset()
        screenShotTask?.let { mViewBind.rvList.removeCallbacks(it) }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        screenLoader.reset()
    }

    suspend fun refreshPhoneList(reason: ScreenRefreshReason) {
        val autoRefresh = reason == ScreenRefreshReason.AUTO_POLL
        // A manual refresh, or any refresh with a specific group chosen, reloads the groups;
        // loadGroupPhones returns null when the all-devices entry ends up selected, which falls
        // through to getSortedInstances.
        var phones = if (!autoRefresh || groupId.isNotEmpty()) {
            loadGroupPhones()
        } else {
            null
        }
        if (phones == null) {
            phones = getSortedInstances(groupId)
        }

        // Auto polling skips reloading the groups, so reload them when the device count changed
        if (autoRefresh && groupId.isEmpty()) {
            val currentGroup = groupList.firstOrNull { it.id == groupId }
            if (currentGroup == null || currentGroup.num != phones.size) {
                loadGroupPhones()
            }
        }
        // Throws CancellationException if the coroutine was cancelled during loading, so a stale
        // refresh never touches the views.
        currentCoroutineContext().ensureActive()
        val visiblePhones = phones.filterNot { it.isStatusMaintenance() || it.isStatusError() }.toMutableList()
        visiblePhones.normalizeInstanceNames()

        // Codes are captured before selectedPhones is replaced by freshly loaded objects, since
        // selection survives only by instanceCode match. If phone A was selected and is still
        // listed and controllable, it stays selected; if it became uncontrollable, it is cleared.
        val previousSelectedCodes = selectedPhones
            .filter { it.isSelected }
            .map { it.instanceCode }
            .toSet()

        // In CONTROLLED mode the current phone itself is left out of the list.
        selectedPhones = visiblePhones
            .filterNot { mode != ControlMode.MASTER && it.instanceCode == currentPhone?.instanceCode }
            .toMutableList()
        selectedPhones.forEach { phone ->
            phone.isSelected = phone.instanceCode in previousSelectedCodes && isPhoneControllable(phone)
        }

        val adapterModels = selectedPhones.map { phone ->
            GroupControlPhoneItem(
                phone = phone,
                step = mode,
                selectable = isPhoneControllable(phone)
            )
        }
        // The coordinator may refresh only while at least one phone is listed.
        refreshCoordinator.canRefresh = selectedPhones.isNotEmpty()
        if (selectedPhones.isEmpty()) {
            mViewBind.rvList.models = adapterModels
            mViewBind.page.showEmpty()
            updateNextState()
            return
        }

        // After the first load, the list is diffed instead of replaced, and the screenshot is
        // scheduled in the callback that runs once the diff is applied.
        if (mViewBind.page.loaded) {
            mViewBind.rvList.setDifferModels(adapterModels, false) {
                scheduleScreenShot(withScreenShot = reason.forceScreenShot)
            }
        } else {
            mViewBind.rvList.models = adapterModels
            scheduleScreenShot(withScreenShot = reason.forceScreenShot)
        }
        mViewBind.page.showContent()
        updateNextState()
    }

    /**
     * refreshScreen is false when an item is rebound after a click, so the screen image on
     * ivPhoneScreen is not reloaded.
     */
    fun ItemPhoneGroupControlSelectBinding.bindPhoneItem(
        item: GroupControlPhoneItem,
        refreshScreen: Boolean,
    ) {
        val phone = item.phone
        if (refreshScreen) {
            ivPhoneScreen.Q(phone)
        }
        ivIcon.S(phone)
        tvPhoneName.text = phone.userInstanceName
        tvCountDownTime.text = getString(R.string.phone_count_down_time, phone.surplusTime.formatDuration())
        val controllable = item.selectable
        flUnsupported.setVisible(!controllable)
        ivSelected.setVisible(controllable)
        ivSelected.setImageResource(if (phone.isSelected) R.drawable.ic_phone_square_selected else R.drawable.ic_phone_square_un_select)
        clRoot.isSelected = phone.isSelected
        clRoot.setOnClickListener {
            // Items that are not controllable ignore clicks, matching their hidden select icon and
            // the visible unsupported overlay.
            if (!controllable) return@setOnClickListener
            if (phone.isSelected) {
                phone.isSelected = false
            } else {
                phone.isSelected = true
            }
            // Rebinds only this item's views in place, then re-evaluates the Next button and
            // select-all box.
            bindPhoneItem(item, false)
            updateNextState()
        }
    }

    /**
     * MASTER accepts any phone whose company kind resolves. CONTROLLED requires the same kind as
     * currentPhone and returns false when currentPhone is null or its kind is unresolved. For
     * example, with a GUO_YING target, a BdOrRf phone with an empty serverToken resolves to null
     * and is rejected.
     */
    fun isPhoneControllable(phone: PhoneInstance): Boolean {
        when (mode) {
            ControlMode.MASTER -> {
                val type = when {
                    phone.isGy() -> CompanyKind.GUO_YING
                    phone.isBdOrRf() && phone.serverToken.isNotEmpty() -> CompanyKind.BGS
                    else -> null
                }
                return type != null
            }

            ControlMode.CONTROLLED -> {
                val targetPhone = currentPhone ?: return false
                val targetType = when {
                    targetPhone.isGy() -> CompanyKind.GUO_YING
                    targetPhone.isBdOrRf() && targetPhone.serverToken.isNotEmpty() -> CompanyKind.BGS
                    else -> null
                } ?: return false
                val type = when {
                    phone.isGy() -> CompanyKind.GUO_YING
                    phone.isBdOrRf() && phone.serverToken.isNotEmpty() -> CompanyKind.BGS
                    else -> null
                }
                return type == targetType
            }
        }
    }

    /**
     * Rebuilds groupList and re-selects groupId, returning null for all devices or that group's
     * phones otherwise; it returns an empty list when no group matches.
     */
    suspend fun loadGroupPhones(): List<PhoneInstance>? {
        val groups = fetchPhoneGroups(showErrorToast = false)
        currentCoroutineContext().ensureActive()
        groupList.clear()
        // The group whose id string is "-99" adds nothing to the total. Groups of 3 and 5 plus a
        // "-99" group of 2 give 8.
        val totalPhones = groups.fold(0) { total, group ->
            total + if (group.groupId.toString() == "-99") 0 else group.instanceList.size
        }

        groups.forEach { group ->
            groupList.add(
                MenuGroupCheckBean(
                    num = group.num,
                    text = group.name,
                    id = group.groupId.toString()
                )
            )
        }
        groupList.add(
            0,
            MenuGroupCheckBean(
                num = totalPhones,
                text = "所有设备",
                id = ""
            )
        )

        // If the stored groupId no longer exists, selection falls back to the first entry, which
        // resets groupId to "".
        val selectedGroup = groupList.firstOrNull { it.id == groupId } ?: groupList.firstOrNull()
        groupId = selectedGroup?.id ?: ""
        selectedGroup?.isChecked = true
        updateGroupTitle()
        if (groupId.isEmpty()) {
            return null
        }

        return groups
            .firstOrNull { it.groupId.toString() == groupId }
            ?.instanceList
            ?.toMutableList()
            ?: mutableListOf()
    }

    /** Screenshots for the visible phones, as a refresh of [force] asks. */
    fun refreshScreenShots(force: Boolean) = scheduleScreenShot(force)

    /**
     * Debounces screenshot work by cancelling any pending task and posting a new one 200 ms later.
     * Three calls within 200 ms run only the last task.
     */
    fun scheduleScreenShot(withScreenShot: Boolean) {
        screenShotTask?.let { mViewBind.rvList.removeCallbacks(it) }
        val task = PhoneListRefreshTask(this, 0, withScreenShot)
        mViewBind.rvList.postDelayed(task, 200L)
        screenShotTask = task
    }

    /**
     * MASTER enables Next when any phone is selected; CONTROLLED also records checkedPhones and
     * syncs the select-all box.
     */
    fun updateNextState() {
        when (mode) {
            ControlMode.MASTER -> {
                mViewBind.tvNext.isEnabled = selectedPhones.any { it.isSelected }
            }

            ControlMode.CONTROLLED -> {
                checkedPhones = selectedPhones.filter { it.isSelected }
                val controllablePhones = selectedPhones
                    .filter { isPhoneControllable(it) }
                // The box shows checked only when the checked codes equal exactly the first 199
                // controllable codes. With 250 controllable phones and exactly those first 199
                // checked, it is checked; with 5 controllable phones, all 5 must be checked.
                mViewBind.cbAll.isChecked = controllablePhones.isNotEmpty() && run {
                    val controllableCodes = controllablePhones.map { it.instanceCode }
                    val checkedCodes = checkedPhones.map { it.instanceCode }
                    val limitedCodes = controllableCodes.take(199)
                    limitedCodes.size == checkedCodes.size && checkedCodes.containsAll(limitedCodes)
                }
                mViewBind.tvNext.isEnabled = checkedPhones.isNotEmpty()
            }
        }
    }



    /**
     * Falls back to the all-devices label when groupId matches no entry.
     */
    fun updateGroupTitle() {
        mViewBind.tvGroup.text = groupList.firstOrNull { it.id == groupId }?.groupNameWithNum ?: "所有设备"
    }

    /**
     * Resets Next and the select-all box without clearing any phone's isSelected flag.
     */
    fun updateModeTabs() {
        mViewBind.tvSelectMaster.isSelected = mode == ControlMode.MASTER
        mViewBind.tvSelectControlled.isSelected = mode == ControlMode.CONTROLLED
        mViewBind.cbAll.setVisible(mode == ControlMode.CONTROLLED)
        mViewBind.tvNext.text = if (mode == ControlMode.MASTER) "下一步" else "确定"
        mViewBind.tvNext.isEnabled = false
        mViewBind.cbAll.isChecked = false
    }


}
