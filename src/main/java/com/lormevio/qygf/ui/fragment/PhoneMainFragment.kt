/*
 * Shows the user's cloud phones for the chosen group, either as a paged card carousel or as a 3, 4
 * or 5 column grid, always ending with an entry that opens the purchase page. Every reload goes
 * through a PhoneListRefreshCoordinator, which calls loadPhonePage. That method refreshes the
 * group menu, picks the phones of the current group, reconciles the saved group-control selection
 * and hands the list to renderPhoneList. renderPhoneList picks the card or grid path and then asks
 * the screenshot loader for previews of only the phones near the current card or visible in the
 * grid. The lifecycle callbacks switch screenshot loading on in onResume and off in onPause and
 * onDestroyView, and they cancel any pending grid request.
 */
package com.lormevio.qygf.ui.fragment

import adapter.GameTabsAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.grid
import com.drake.brv.utils.models
import com.drake.brv.utils.setDifferModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.RegisterRewardRes
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhoneMainBinding
import com.lormevio.qygf.net.error.handleResError
import app.activity.CommonUtils2
import com.lormevio.qygf.ui.act.PhoneBatchAppOperationActivity
import com.lormevio.qygf.ui.act.PhoneCommandActivity
import com.lormevio.qygf.ui.act.PhoneGroupControlActivity
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity
import com.lormevio.qygf.ui.act.PhoneOperationActivity
import android.support.v4.media.session.openRenewPage
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import com.lormevio.qygf.utils.helper.PhoneListContentPayload
import com.lormevio.qygf.utils.helper.PhoneListRefreshCoordinator
import com.lormevio.qygf.utils.helper.PhoneScreenShotLoader
import com.lormevio.qygf.utils.helper.PreviewLoadMode
import com.lormevio.qygf.utils.helper.ScreenRefreshReason
import com.lormevio.qygf.utils.helper.SessionManager
import com.lormevio.qygf.utils.helper.getVisibleItemsSublist
import com.lormevio.qygf.utils.helper.requestPagePopups
import com.lormevio.qygf.utils.ext.dp
import com.lormevio.qygf.utils.ext.fetchPhoneGroups
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.getSortedInstances
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.loadIcon
import com.lormevio.qygf.utils.ext.loadScreenShot
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.startPhonePlay
import diff.PhoneItemDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.coroutineContext
import androidx.lifecycle.lifecycleScope
import com.drake.net.request.BodyRequest
import com.drake.net.utils.withIO
import com.drake.net.utils.withMain
import com.lormevio.qygf.bean.res.PhoneFirstOrder
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.utils.helper.VipLevelHolder
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Host fragment of the phone home page; groupId, phoneList and currentDisplayModelId together
 * decide what renderPhoneList and the mode switch draw.
 */
class PhoneMainFragment : BasicVBFragment<FragmentPhoneMainBinding>() {

    /**
     * Largest and smallest card scale used by the pager transformer; side cards shrink toward
     * minScale as they move off-centre.
     */
    private val maxScale = 1.0f
    private val minScale = 0.88f

    /**
     * 列数
     * - 单列模式时则分页，列数无用
     * - 多列模式时，则每页都显示对应的数量
     */
    private var gridCount = 3
    /**
     * Gap between grid cells; displaySizeModel later overwrites the installed divider through
     * setRvSpaceWidth rather than through this field.
     */
    private var gridSpace = 12.dp
    /**
     * Selected group id; an empty string means all devices, which makes findGroupPhones return
     * null so the full sorted list is used.
     */
    private var groupId = ""
    /**
     * The debounced grid screenshot task waiting on rvList, kept so that a newer request or a
     * pause can remove it before it runs.
     */
    private var gridScreenShotRequest: Runnable? = null

    /**
     * 当前显示的数据
     */
    var phoneList = mutableListOf<PhoneInstance>()

    /**
     * 卡片的 fragment
     */
    private var phoneFragments = mutableListOf<Fragment>()
    /**
     * Adapter for the card pager, fed with phoneFragments by displayCardModel only when the
     * fragment list actually changes.
     */
    private val phonePageAdapter by lazy {
        GameTabsAdapter(this)
    }

    /**
     * Cleared by the first refreshPhoneGroups; only that first call may switch to the -99 group
     * when every device is in it.
     */
    private var isFirstRequestPhoneGroup = true
    /**
     * Cleared after the first render so the expiry tip is checked at most once per fragment
     * instance.
     */
    private var isFirstRequestPhoneList = true
    private var isPageVisible = false
    /**
     * False until the first render, so the first grid render always builds the adapter in full
     * instead of diffing.
     */
    private var hasRenderedPhoneList = false
    /**
     * Set while code changes sbGroupControl.isChecked, so the switch listener ignores changes it
     * did not get from the user.
     */
    private var updatingGroupControlSwitch = false
    /**
     * Assigned in initView; every refresh path, including refreshPage, requires initView to have
     * run first.
     */
    private lateinit var refreshCoordinator: PhoneListRefreshCoordinator

    /**
     * 首页左上角菜单下的分组列表
     */
    private var homeGroupMenuList = mutableListOf<MenuGroupCheckBean>()

    /**
     * 当前的展示模式
     */
    var currentDisplayModelId = DISPLAY_MODEL_BIG

    /**
     * Display mode menu entries, built on first use by getDisplayModels and reused after that.
     */
    private var displayMenus: MutableList<DisplayMenuBean>? = null

    /**
     * Lazily created screenshot loader; its active flag and reset calls follow onResume and
     * onPause.
     */
    private val screenShotRequestController by lazy { PhoneScreenShotLoader(this) }

    companion object {

        /**
         * Delay before the page refreshes after RegisterRewardRequest completes.
         */
        private const val AUTO_REFRESH_DELAY_MS = 3000L

        /**
         * A grid screenshot request waits this long, and each new request within the window
         * replaces the pending one.
         */
        private const val GRID_SCREEN_SHOT_DEBOUNCE_MS = 200L

        //单卡片模式
        const val DISPLAY_MODEL_CARD = 0

        //大图模式，每行3个
        const val DISPLAY_MODEL_BIG = 1

        //中图模式，每行4个
        const val DISPLAY_MODEL_MIDDLE = 2

        //小图模式，每行5个
        const val DISPLAY_MODEL_SMALL = 3

        const val TAG = "PhoneMainFragment"

    }

    /**
     * Restores the saved display mode before the views are set up, so initRv and the first render
     * already use it; the coordinator must exist before initViewClick and initRegisterReward can
     * trigger refreshPage.
     */
    override fun initView(savedInstanceState: Bundle?) {
        currentDisplayModelId = PrefsManager.getInstance().prefs.getInt("params_display_model_id", DISPLAY_MODEL_BIG)
        initRv()
        initViewPager()
        initPageRefresh()
        initRefreshCoordinator()
        initViewClick()
        initRegisterReward()
    }

    /**
     * Marks the page hidden and drops the loader state and pending grid task before the binding
     * goes away, so a delayed Runnable never touches a dead view.
     */
    override fun onDestroyView() {
        isPageVisible = false
        screenShotRequestController.reset()
        cancelGridScreenShotRequest()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        isPageVisible = false
        screenShotRequestController.reset()
        cancelGridScreenShotRequest()
    }

    /**
     * Re-enables preview loading and re-syncs the group-control switch, because group control may
     * have been turned on or off in another screen while this one was paused.
     */
    override fun onResume() {
        super.onResume()
        setPageVisible(true)
        screenShotRequestController.active = true
        if (isBindingInitialized()) {
            updatingGroupControlSwitch = true
            mViewBind.sbGroupControl.isChecked = PhoneGroupControlHelper.isGroupControlEnabled()
            updatingGroupControlSwitch = false
        }
        requestPagePopups("home", childFragmentManager)
    }

    fun getGroupId(): String = groupId

    /**
     * Numbers only real phone entries, skipping the add entry; with three phones where the code is
     * the second, the result is "2/3", an unknown code gives "0/3", and an empty list gives "".
     */
    fun getPageIndex(phoneInstanceCode: String): String {
        if (phoneList.isEmpty()) return ""
        val list = phoneList.filter { it.type == "phone_type_instance" }
        if (list.isEmpty()) return ""
        val phone = list.firstOrNull { phoneInstanceCode == it.instanceCode }
        val index = list.indexOf(phone) + 1
        return "$index/${list.size}"
    }

    /**
     * 刷新当前首页
     */
    fun refreshPage() {
        refreshCoordinator.requestRefresh(ScreenRefreshReason.OPERATION_RESULT)
    }

    /**
     * 界面是否显示
     */
    fun isPageVisible(): Boolean = isPageVisible

    fun setPageVisible(isVisible: Boolean) {
        isPageVisible = isVisible
    }

    /**
     * The coordinator gets three callbacks: the loader, a start hook that covers the page with a
     * loading view only for the first load and for group switches, and an error handler whose
     * visibility depends on the reason.
     */
    private fun initRefreshCoordinator() {
        refreshCoordinator = PhoneListRefreshCoordinator(
            viewLifecycleOwner,
            { reason -> loadPhonePage(reason) },
            { reason ->
                if (reason == ScreenRefreshReason.INITIAL || reason == ScreenRefreshReason.GROUP_CHANGED) {
                    mViewBind.page.showLoading(refresh = false)
                }
            },
            { reason, error ->
                when (reason) {
                    ScreenRefreshReason.INITIAL, ScreenRefreshReason.GROUP_CHANGED -> {
                        mViewBind.page.showError(error, true)
                        error.handleResError()
                    }

                    ScreenRefreshReason.USER, ScreenRefreshReason.OPERATION_RESULT -> {
                        mViewBind.page.showError(error)
                        error.handleResError()
                    }

                    // Background refreshes keep whatever the page currently shows and only pass
                    // the error on with handleResError(false).
                    ScreenRefreshReason.AUTO_POLL -> {
                        error.handleResError(false)
                    }

                    ScreenRefreshReason.RESUME -> {
                        error.handleResError(false)
                    }
                }
            }
        )
    }

    /**
     * Steps run in order: VIP levels are requested, groups are refreshed (skipped on auto-poll
     * unless a group is selected), the shown list is picked, group control is checked against all
     * devices, the switch is synced, and the list is rendered.
     */
    private suspend fun loadPhonePage(reason: ScreenRefreshReason) {
        requestVipLevelList()
        val shouldRefreshGroups = reason != ScreenRefreshReason.AUTO_POLL
        // groupPhoneList stays null when groups were not refreshed or when no group is selected,
        // and the fallback below then loads every device.
        val groupPhoneList = if (shouldRefreshGroups || groupId.isNotEmpty()) {
            refreshPhoneGroups()
        } else {
            null
        }
        //没有分组数据时取全部设备
        val phoneList = groupPhoneList ?: getSortedInstances("")
        //群控开启时，用全部设备校验群控设备
        val allPhoneList = if (!PhoneGroupControlHelper.isGroupControlEnabled()) {
            null
        } else if (groupPhoneList == null) {
            phoneList
        } else {
            getSortedInstances("")
        }
        // Only an auto-poll with no group selected reaches this; it compares the all-devices menu
        // count with the fetched list and refreshes the menu when they differ, so counts stay
        // correct without refreshing on every poll.
        if (!shouldRefreshGroups && groupId.isEmpty()) {
            val groupBean = homeGroupMenuList.firstOrNull { it.id == groupId }
            if (groupBean == null || groupBean.num != phoneList.size) {
                refreshPhoneGroups()
            }
        }
        // Stops here if the refresh was cancelled while the network calls ran, before shared state
        // or views are touched.
        coroutineContext.ensureActive()

        // Keeps only selected codes that still exist. For example, with selection [A, B, C],
        // master A and existing phones A and B, [A, B] is saved and masterTokens keep only B. If
        // the master is missing or nothing remains, group control is cleared.
        if (allPhoneList != null && PhoneGroupControlHelper.isGroupControlEnabled()) {
            val listCodes = allPhoneList.asSequence()
                .filter { it.type == "phone_type_instance" }
                .map { it.instanceCode }
                .toSet()
            val selectedGroupCodes = PhoneGroupControlHelper.getGroupCodes()
            val retainedGroupCodes = selectedGroupCodes.filter { it in listCodes }
            val masterCode = PhoneGroupControlHelper.getMasterCode()
            if (masterCode in listCodes && retainedGroupCodes.isNotEmpty()) {
                if (retainedGroupCodes != selectedGroupCodes) {
                    PrefsManager.getInstance().putString(
                        PhoneGroupControlHelper.buildKey("phone_group_control_controlled_codes"),
                        GsonUtils.toJson2(retainedGroupCodes)
                    )
                    val retained = (retainedGroupCodes - masterCode).toSet()
                    PhoneGroupControlHelper.masterTokens = PhoneGroupControlHelper.masterTokens.filterKeys { it in retained }.toMutableMap()
                }
            } else {
                PhoneGroupControlHelper.clearGroupControl()
            }
        }
        // Sets the switch from the possibly cleared group-control state with the listener muted,
        // so this does not reopen the control screen or clear control again.
        updatingGroupControlSwitch = true
        mViewBind.sbGroupControl.isChecked = PhoneGroupControlHelper.isGroupControlEnabled()
        updatingGroupControlSwitch = false
        renderPhoneList(phoneList, reason)
    }

    private suspend fun doOnFirstOrderRequested(scope: CoroutineScope) {
        runCatching {
            scope.PhoneOrderListRequest("user/first-order").await()
        }
    }

    /**
     * Rebuilds homeGroupMenuList from the server groups, puts an all-devices entry at index 0,
     * restores the selection (falling back to that entry) and returns the selected group's phones.
     */
    private suspend fun refreshPhoneGroups(): MutableList<PhoneInstance>? {
        //获取分组信息
        val phoneGroups = fetchPhoneGroups(true)
        coroutineContext.ensureActive()
        homeGroupMenuList.clear()
        //默认展示所有设备
        var phoneCountAll = 0
        var goneCount = 0
        //add 显示分组
        phoneGroups.forEach { phoneGroup ->
            if (phoneGroup.groupId.toString() == "-99") {
                goneCount = phoneGroup.instanceList?.size ?: 0//已隐藏设备数量
            } else {
                phoneCountAll += phoneGroup.instanceList?.size ?: 0
            }
            homeGroupMenuList.add(
                MenuGroupCheckBean(
                    num = phoneGroup.num,
                    text = phoneGroup.name,
                    id = phoneGroup.groupId.toString()
                )
            )
        }
        //增加所有设备
        homeGroupMenuList.add(0, MenuGroupCheckBean(phoneCountAll, "所有设备", ""))
        //获取默认选中的分组
        var currentGroup = homeGroupMenuList.firstOrNull { it.id == groupId }
        // On the very first load, when no device is outside the -99 group but that group has
        // phones, it is selected directly and the statement check runs.
        if (phoneCountAll == 0 && goneCount > 0 && isFirstRequestPhoneGroup) {
            currentGroup = homeGroupMenuList.find { it.id == "-99" }
            currentGroup?.let {
                context?.let { context -> checkPhoneAuthedStatementStatus(context) }
                groupId = it.id
            }
        }
        if (currentGroup == null) {
            currentGroup = homeGroupMenuList.first()
            groupId = currentGroup.id
        }
        // The chosen entry is marked checked for the popup, and its label is shown on the title.
        currentGroup.isChecked = true
        mViewBind.tvAll.text = currentGroup.groupNameWithNum
        isFirstRequestPhoneGroup = false
        return findGroupPhones(phoneGroups, groupId)
    }

    /**
     * 取出指定分组下的设备，未指定分组时返回 null
     */
    private fun findGroupPhones(groupList: List<PhoneGroupExpandInfo>, targetGroupId: String): MutableList<PhoneInstance>? {
        if (targetGroupId.isEmpty()) return null
        val group = groupList.firstOrNull { it.groupId.toString() == targetGroupId }
        return group?.instanceList?.toMutableList() ?: mutableListOf()
    }

    /**
     * The expiry check and the empty flag are computed before the add entry is appended, so a list
     * with no phones still renders as the single add card.
     */
    private fun renderPhoneList(phoneList: MutableList<PhoneInstance>, reason: ScreenRefreshReason) {
        phoneList.normalizeInstanceNames()
        val isEmptyList = phoneList.isEmpty()
        this.phoneList = phoneList.toMutableList()
        checkAnyPhoneSoonExpire(isEmptyList)
        mViewBind.tvRenew.setVisible(!isEmptyList)
        mViewBind.llGroupControl.setVisible(!isEmptyList && groupId != "-99")
        val phoneRawList = phoneList.map { it.instanceCode }
        val addPhoneBean = PhoneInstance(type = "phone_type_add")
        this.phoneList.add(addPhoneBean)
        // Set to false when there are no phones and true again when phones return.
        refreshCoordinator.canRefresh = !isEmptyList
        mViewBind.page.showContent()
        //更新首页的数据
        if (currentDisplayModelId == DISPLAY_MODEL_CARD || isEmptyList) {
            displayCardModel()
            if (!isEmptyList) {
                requestCardScreenShots(phoneRawList, reason.forceScreenShot)
            }
        } else {
            if (!hasRenderedPhoneList) {
                displaySizeModel()
                scheduleGridScreenShotRequest(reason.forceScreenShot)
            } else if (!mViewBind.viewPager2.isVisible) {
                updateGridModelsSilently(reason.forceScreenShot)
            } else {
                displaySizeModel()
                scheduleGridScreenShotRequest(reason.forceScreenShot)
            }
        }
        hasRenderedPhoneList = true
    }

    /**
     * 检查是否有手机到期。
     */
    private fun checkAnyPhoneSoonExpire(isEmptyList: Boolean) {
        val isShowed = PrefsManager.getInstance().getStringOrEmpty("params_is_showed_expired_phone_tip")
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val today = dateFormat.format(Date())
        //此处要考虑当天第一次访问时提醒即可
        if (!isEmptyList && isFirstRequestPhoneList
            && isShowed != today
        ) {
            if (phoneList.isNotEmpty()) {
                val isExpire = phoneList.all { it.surplusTime >= 259200 }
                if (!isExpire) {
                    //提示
                    mViewBind.tvExpiredTip.show()
                    mViewBind.vRedTip.show()
                    mViewBind.tvExpiredTip.postDelayed({
                        mViewBind.tvExpiredTip.hide()
                    }, 3000)
                    PrefsManager.getInstance().putString("params_is_showed_expired_phone_tip", today)

                }
            }
        }
        isFirstRequestPhoneList = false
    }

    /**
     * LoadGradeListTask launches on lifecycleScope, so this coroutineScope returns without waiting
     * for the grade list request.
     */
    private suspend fun requestVipLevelList() {
        coroutineScope {
            LoadGradeListTask()
        }
    }

    /**
     * 跳转到云手机详情
     */
    fun onPhoneHomeClick(phoneInstance: PhoneInstance) {
        context?.apply {
            if (PhoneGroupControlHelper.isGroupControlEnabled()) {
                if (PhoneGroupControlHelper.isMasterCode(phoneInstance.instanceCode)) {
                    startPhonePlay(this, phoneInstance)
                } else {
                    AppUtils.showToast("群控中，仅主控设备可进入，如需单独操作请关闭群控。")
                }
            } else {
                startActivity(Intent(this, PhoneCommandActivity::class.java).apply {
                    putExtra("params_key_phone", GsonUtils.toJson2(phoneInstance))
                    putExtra("params_key_phone_group_id", groupId)
                })
            }
        }
    }

    /**
     * True when the list has no item of type phone_type_instance, for example when it holds only
     * the add entry.
     */
    private fun isPhoneInstanceEmpty() : Boolean {
        //只有 item 是云手机的时候才认为正常显示
        if (phoneList.isNotEmpty()) {
            phoneList.forEach {
                if (it.type == "phone_type_instance"){
                    return false
                }
            }
        }
        return true
    }

    /**
     * 卡片模式
     */
    private fun displayCardModel() {
        val currentPosition = mViewBind.viewPager2.currentItem
        val currentPhoneInstance = phoneFragments.getOrNull(currentPosition)
            ?.let { it as? PhoneInstanceFragment }
            ?.data
        val currentCode = currentPhoneInstance?.instanceCode

        // If two fragments share an instanceCode, associateBy keeps the last one.
        val reusableInstances = phoneFragments
            .filterIsInstance<PhoneInstanceFragment>()
            .associateBy({ it.data?.instanceCode }, { it })

        val reusableAdd = phoneFragments.filterIsInstance<PhoneAddFragment>().firstOrNull()

        val next: MutableList<Fragment> = phoneList.map { phone ->
            when (phone.type) {
                "phone_type_instance" -> {
                    val fragment = reusableInstances[phone.instanceCode]
                    if (fragment != null) {
                        fragment.update(phone)
                        fragment
                    } else {
                        val args = Bundle().apply {
                            putString("instance", GsonUtils.toJson2(phone))
                        }
                        PhoneInstanceFragment().apply {
                            arguments = args
                            phoneInstance = phone
                        }
                    }
                }
                else -> {
                    reusableAdd ?: PhoneAddFragment()
                }
            }
        }.toMutableList()
        //刷新页码数据
        val dataChanged = phoneFragments.size != next.size || phoneFragments.indices.any { phoneFragments[it] !== next[it] }
        phoneFragments = next
        if (dataChanged) {
            phonePageAdapter.setFragments(phoneFragments)
        }

        mViewBind.rvList.hide()
        mViewBind.viewPager2.show()
        var targetIndex = if (currentCode != null) {
            phoneList.indexOfFirst { it.instanceCode == currentCode }.takeIf { it >= 0 } ?: currentPosition
        } else {
            currentPosition
        }
        // Keeps the target index inside the list, and inside 0 when the list is empty, since a
        // removed phone can leave currentPosition past the end.
        targetIndex = targetIndex.coerceIn(0, phoneList.lastIndex.coerceAtLeast(0))
        mViewBind.viewPager2.setCurrentItem(targetIndex, false)
        // The saved mode switches to card only when real phones exist, so an empty list forced
        // into the pager does not overwrite the user's grid choice.
        if (!isPhoneInstanceEmpty()) {
            //更新为卡片模式
            currentDisplayModelId = DISPLAY_MODEL_CARD
        }
    }

    /**
     * Requests previews for the current card and its neighbours. Position 0 in a list of five
     * codes asks for indices 0 to 1, and position 2 asks for 1 to 3. The add card's position lies
     * outside phoneRawList, so it asks for nothing.
     */
    internal fun requestCardScreenShots(phoneRawList: List<String>, force: Boolean = false) {
        val position = mViewBind.viewPager2.currentItem
        val targetCodes = if (position in phoneRawList.indices) {
            val start = (position - 1).coerceAtLeast(0)
            val end = (position + 1).coerceAtMost(phoneRawList.lastIndex)
            phoneRawList.subList(start, end + 1)
        } else {
            emptyList()
        }
        screenShotRequestController.loadScreenShots(targetCodes, force) { requestedCodes, context ->
            updateFragmentScreenShot(requestedCodes, context)
        }
    }

    /**
     * Debounced: any pending task is removed and a new one posted 200 ms later, so fast scrolls or
     * repeated renders lead to one load of only the codes visible at that moment.
     */
    internal fun scheduleGridScreenShotRequest(force: Boolean = false) {
        if (!isPageVisible || !isBindingInitialized()) return

        val recycler = mViewBind.rvList
        gridScreenShotRequest?.let { recycler.removeCallbacks(it) }
        val request = Runnable {
            gridScreenShotRequest = null
            // Checked again when the task runs, because the page may have been hidden or the view
            // detached during the delay.
            if (!isPageVisible || !isBindingInitialized() || !recycler.isAttachedToWindow) return@Runnable
            val phoneRawList = phoneList.filter { it.type == "phone_type_instance" }.map { it.instanceCode }
            val visibleCodes = recycler.getVisibleItemsSublist(phoneRawList)
            screenShotRequestController.loadScreenShots(visibleCodes, force) { requestedCodes, context ->
                updateVisibleGridScreenShots(requestedCodes, context)
            }
        }
        recycler.postDelayed(request, GRID_SCREEN_SHOT_DEBOUNCE_MS)
        gridScreenShotRequest = request
    }

    private fun cancelGridScreenShotRequest() {
        val request = gridScreenShotRequest ?: return
        if (isBindingInitialized()) {
            mViewBind.rvList.removeCallbacks(request)
        }
        gridScreenShotRequest = null
    }

    /**
     * 分类大小模式
     */
    private fun displaySizeModel() {
        when (currentDisplayModelId) {
            DISPLAY_MODEL_BIG -> {//每行3个
                gridCount = 3
                setRvSpaceWidth(12.dp)
            }

            DISPLAY_MODEL_MIDDLE -> {//每行4个
                gridCount = 4
                setRvSpaceWidth(9.dp)
            }

            DISPLAY_MODEL_SMALL -> {//每行5个
                gridCount = 5
                setRvSpaceWidth(7.dp)
            }
        }
        // Item animations are switched off, so the full model swap does not animate.
        mViewBind.rvList.itemAnimator =null
        mViewBind.rvList.grid(gridCount)
        mViewBind.viewPager2.hide()
        mViewBind.rvList.show()
        mViewBind.rvList.models = phoneList
    }

    /**
     * Diffs the new list into the existing grid through PhoneItemDiffCallback and schedules
     * previews only after the diff has been applied.
     */
    private fun updateGridModelsSilently(force: Boolean = false) {
        val recycler = mViewBind.rvList

        recycler.setDifferModels(phoneList, false) {
            scheduleGridScreenShotRequest(force)
        }
    }

    /**
     * Updates only bound card fragments whose phone was part of this load; fragments without a
     * view yet are skipped.
     */
    private fun updateFragmentScreenShot(requestedCodes: Collection<String>, context: PreviewLoadMode) {
        phoneFragments.forEach { fragment ->
            if (fragment is PhoneInstanceFragment && fragment.data?.instanceCode in requestedCodes && fragment.isBindingInitialized()) {
                fragment.updateScreenShot(context.loadRemote)
            }
        }
    }

    /**
     * Walks only attached children; a child without an adapter position, or one showing the add
     * entry, is skipped by the getOrNull and type check.
     */
    private fun updateVisibleGridScreenShots(requestedCodes: Collection<String>, context: PreviewLoadMode) {
        val recycler = mViewBind.rvList
        for (i in 0 until recycler.childCount) {
            val child = recycler.getChildAt(i)
            val position = recycler.getChildAdapterPosition(child)
            val phone = phoneList.getOrNull(position)?.takeIf { it.type == "phone_type_instance" } ?: continue
            if (phone.instanceCode !in requestedCodes) continue
            child.findViewById<ImageView>(R.id.ivPhoneScreen)?.loadScreenShot(phone, context.loadRemote)
        }
    }

    /**
     * 初始化 recyclerView
     */
    private fun initRv() {
        mViewBind.rvList.grid(gridCount).dividerSpace(gridSpace, DividerOrientation.GRID).setup {
            setItemDifferCallback(PhoneItemDiffCallback())
            addType<PhoneInstance> {
                if (type == "phone_type_instance") {
                    when (gridCount) {
                        3 -> R.layout.item_phone_grid_3
                        4 -> R.layout.item_phone_grid_4
                        else -> R.layout.item_phone_grid_5
                    }
                } else {
                    when (gridCount) {
                        3 -> R.layout.item_phone_add_3
                        4 -> R.layout.item_phone_add_4
                        else -> R.layout.item_phone_add_5
                    }
                }
            }
            // A full bind reloads the screenshot; exceptions are printed so one broken item does
            // not crash the list.
            onBind {
                try {
                    bindGridPhoneItem(itemView, getModel<PhoneInstance>(), loadScreenShot = true)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // A content payload from the diff rebinds text and badges from the newest payload
            // without reloading the screenshot.
            onPayload { payloads ->
                payloads.filterIsInstance<PhoneListContentPayload>().lastOrNull()?.let { payload ->
                    bindGridPhoneItem(itemView, payload.phone, loadScreenShot = false)
                }
            }
        }
        mViewBind.rvList.addOnScrollListener(PhoneMainScrollListener(this))
    }

    /**
     * The add entry only gets a click to the purchase page; phone entries get badges, countdown,
     * name, icon, status and auth labels. The red top bar shows for the master phone or when the
     * countdown is under two days.
     */
    private fun bindGridPhoneItem(itemView: View, model: PhoneInstance, loadScreenShot: Boolean) {
        val isAddEntry = model.type != "phone_type_instance"
        if (isAddEntry) {
            itemView.setOnClick { context?.let { PhoneGoodsActivity.start(it) } }
            return
        }

        val isControlMaster = PhoneGroupControlHelper.isMasterCode(model.instanceCode)
        if (loadScreenShot) {
            itemView.findViewById<ImageView>(R.id.ivPhoneScreen)!!.loadScreenShot(model)
        }
        itemView.findViewById<View>(R.id.vTopRedBg)?.setVisible(model.isCountDownTimeLessThanTwoDay() || isControlMaster)

        itemView.findViewById<View>(R.id.vGroupControlMasterBorder)?.setVisible(isControlMaster)
        itemView.findViewById<TextView>(R.id.tvCountDownTime)!!.text = getString(R.string.phone_count_down_time, formatDuration(model.surplusTime))
        itemView.findViewById<TextView>(R.id.tvPhoneName)!!.text = model.userInstanceName
        itemView.findViewById<ImageView>(R.id.ivIcon)!!.loadIcon(model)

        itemView.setOnClick { onPhoneHomeClick(model) }

        itemView.findViewById<View>(R.id.tvGroupControlMaster)?.setVisible(isControlMaster)

        if (model.isDisable() || model.isReInit()) {
            itemView.findViewById<View>(R.id.llPhoneStatus)!!.show()
            itemView.findViewById<ImageView>(R.id.ivPhoneStatus)!!.setImageResource(model.statusIconForGrid)
            itemView.findViewById<TextView>(R.id.tvPhoneStatus)!!.text = model.statusTxt
        } else {
            itemView.findViewById<View>(R.id.llPhoneStatus)!!.hide()
        }

        itemView.findViewById<TextView>(R.id.tvAuth)?.apply {
            isInvisible = !model.isStatusAuth()
            text = model.statusAuthTxt
        }
        itemView.findViewById<View>(R.id.tvGonnaMaintenance)!!.setVisible(model.isStatusGonnaMaintenance())
    }


    /**
     * 初始化刷新器
     */
    private fun initPageRefresh() {
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh {
            refreshCoordinator.requestRefresh(ScreenRefreshReason.USER)
        }
    }

    /**
     * 初始化 view 点击
     */
    private fun initViewClick() {
        mViewBind.apply {
            clAll.setOnClick {
                //展示分组的切换
                showGroupPopup(this)
            }
            ivMenu.setOnClick {
                showHomeMenuPopup(this)
            }

            // Starts the page's own refresh animation, which in turn calls the onRefresh handler
            // above.
            ivRefresh.setOnClick {
                page.autoRefresh()
            }

            // Opening renewal also hides the red dot shown by the expiry check.
            tvRenew.setOnClick {
                context?.let { openRenewPage(it) }
                if (vRedTip.isVisible) {
                    vRedTip.hide()
                }

            }

            // Switching off clears group control and refreshes. Switching on does not enable
            // control here; it opens the control screen for the current group, and onResume syncs
            // the switch afterwards.
            sbGroupControl.isChecked = PhoneGroupControlHelper.isGroupControlEnabled()
            sbGroupControl.setOnCheckedChangeListener { _, isChecked ->
                if (updatingGroupControlSwitch) return@setOnCheckedChangeListener
                if (!isChecked) {
                    PhoneGroupControlHelper.clearGroupControl()
                    AppUtils.showToast("群控已关闭")
                    refreshPage()
                } else {
                    context?.let {
                        it.startActivity(
                            Intent(it, PhoneGroupControlActivity::class.java).putExtra("extra_group_id", groupId)
                        )
                    }
                }
            }

        }
    }

    /**
     * Loads cached login info if none is in memory. The reward request runs only for new
     * customers, who are checked again after it returns; the flag is cleared and saved before the
     * dialog, so the dialog cannot show a second time.
     */
    private fun initRegisterReward() {
        if (SessionManager.loginInfo == null) {
            //获取缓存
            val loginCache = PrefsManager.getInstance().getString("params_login")
            loginCache?.let {
                SessionManager.loginInfo = GsonUtils.fromJson(it, LoginInfo::class.java)
            }
        }
        if (SessionManager.loginInfo?.isNewCustomer != 1) return
        scopeNetLife {
            val registerRewardRes = Post<RegisterRewardRes>("login/get-reward-switch").await()
            if (registerRewardRes.registerRewardSwitch > 0) {
                //再次确认是新客
                if (SessionManager.getLoginInfo()?.isNewCustomer != 1) return@scopeNetLife
                val context = this@PhoneMainFragment.context ?: return@scopeNetLife
                //更新值
                SessionManager.getLoginInfo()?.apply {
                    //全局修改
                    isNewCustomer = 0
                    SessionManager.loginInfo = this
                    PrefsManager.getInstance().putObject(this, "params_login")
                }
                //弹窗提示,可能登录是新客，但是首页没有开关
                val time = registerRewardRes.registerRewardTime.toString()
                DialogUtils.showRegisterRewardDialog(context, time) {
                    refreshPage()
                }
            }
        }
    }


    /**
     * 显示调整模式布局
     */
    private fun showDisplayModelDialog() {
        val context = context ?: return
        DialogUtils.showDisplayModelDialog(context, currentDisplayModelId, getDisplayModels()) { modelId ->
            if (modelId != currentDisplayModelId) {
                switchDisplayModel(modelId)
            }
        }
    }

    /**
     * 切换展示模式
     */
    private fun switchDisplayModel(modelId: Int) {
        currentDisplayModelId = modelId
        PrefsManager.getInstance().prefs.edit { putInt("params_display_model_id", modelId) }
        if (isPhoneInstanceEmpty()) return
        if (currentDisplayModelId == DISPLAY_MODEL_CARD) {
            displayCardModel()
            val phoneRawList = phoneList.filter { it.type == "phone_type_instance" }.map { it.instanceCode }
            requestCardScreenShots(phoneRawList, force = false)
        } else {
            displaySizeModel()
            scheduleGridScreenShotRequest(force = false)
        }
    }

    /**
     * 显示分组列表
     */
    private fun showGroupPopup(binding: FragmentPhoneMainBinding) {
        val context = context ?: return
        DialogUtils.showGroupPopup(context, binding.title, homeGroupMenuList) { selectedGroupId, name ->
            if (selectedGroupId == "menu_check_group_manager") {
                //进入分组管理
                context.startActivity(Intent(context, PhoneGroupManagerActivity::class.java).apply {
                    putExtra("params_key_phone_code", "")
                })
            } else {
                groupId = selectedGroupId
                refreshCoordinator.requestRefresh(ScreenRefreshReason.GROUP_CHANGED)
                binding.tvAll.text = name
                if (selectedGroupId == "-99") {
                    checkPhoneAuthedStatementStatus(context)
                }
            }
        }
    }


    /**
     * 显示帮助的菜单列表
     */
    private fun showHomeMenuPopup(binding: FragmentPhoneMainBinding) {
        val context = context ?: return
        val homeMenuList: MutableList<MenuBean> = getHomeMenuList()
        DialogUtils.showHomeMenuPopup(context, binding.title, homeMenuList) { (it as? MenuBean)?.callBack?.invoke(it) }
    }

    private fun getHomeMenuList(): MutableList<MenuBean> {
        val menuList = mutableListOf(
            MenuBean(R.drawable.ic_home_menu_pop_phone_add, "新增云手机") {
                context?.let { PhoneGoodsActivity.start(it) }
            },
            MenuBean(R.drawable.ic_home_menu_pop_phone_renew, "云手机续费") {
                context?.let { openRenewPage(it) }
            },
            MenuBean(R.drawable.ic_home_menu_pop_file_upload, "批量上传") {
                context?.let { CommonUtils2.openCloudSpace(it) }
            },
            MenuBean(R.drawable.ic_home_menu_pop_phone_batch, "批量操作") {
                context?.startPhoneBatchOperationActivity()
            },
            MenuBean(R.drawable.ic_home_menu_pop_phone_show_model, "显示模式") {
                showDisplayModelDialog()
            },
            MenuBean(R.drawable.ic_phone_batch_operation_app_launch, "批量启动应用") {
                context?.startBatchAppOperationActivity("launch")
            },
            MenuBean(R.drawable.ic_phone_batch_operation_app_close, "批量关闭应用") {
                context?.startBatchAppOperationActivity("close")
            },
            MenuBean(R.drawable.ic_phone_batch_operation_app_restart, "批量重启应用") {
                context?.startBatchAppOperationActivity("restart")
            },
            MenuBean(R.drawable.ic_phone_batch_operation_app_uninstall, "批量卸载应用") {
                context?.startBatchAppOperationActivity("uninstall")
            }
        )
        return menuList
    }

    /**
     * The list is built once and cached; the cast only undoes the nullable type.
     */
    private fun getDisplayModels(): List<DisplayMenuBean> {
        if (displayMenus == null) {
            displayMenus = mutableListOf(
                DisplayMenuBean(R.drawable.ic_phone_display_model_card, "单卡片模式", DISPLAY_MODEL_CARD),
                DisplayMenuBean(R.drawable.ic_phone_display_model_big, "大图模式", DISPLAY_MODEL_BIG),
                DisplayMenuBean(R.drawable.ic_phone_display_model_middle, "中图模式", DISPLAY_MODEL_MIDDLE),
                DisplayMenuBean(R.drawable.ic_phone_display_model_small, "小图模式", DISPLAY_MODEL_SMALL),

                )
        }
        return displayMenus as MutableList<DisplayMenuBean>
    }

    /**
     * 初始化 viewPager
     */
    private fun initViewPager() {

        mViewBind.viewPager2.apply {
            offscreenPageLimit = 1
        }

        val recyclerView = mViewBind.viewPager2.getChildAt(0) as RecyclerView
        val padding = 36.dp
        //设置padding，内容不被遮挡
        recyclerView.setPadding(padding, 0, padding, 0)
        //需要把clipToPadding属性设置为false，表示在ViewPager2内边距区域内，允许显示被剪切的内容
        recyclerView.clipToPadding = false
        //添加切换效果
        mViewBind.viewPager2.setPageTransformer { page, position ->
            // 判断边界，不然左右会多出空白
            val pos = if (position < -1) -1f else if (position > 1) 1f else position
            // 判断向左还是向右滑动，跟进距离位置进行
            if (pos < 0) { // 向左滑动
                val distance = maxScale - minScale
                val scaleFactor = 1 + pos // pos当前值以每页为基准，开始是-1 结束是0
                page.scaleX = minScale + scaleFactor * distance
                page.scaleY = minScale + scaleFactor * distance
            } else { // 向右滑动
                val distance = maxScale - minScale
                val scaleFactor = 1 - pos
                page.scaleX = minScale + scaleFactor * distance
                page.scaleY = minScale + scaleFactor * distance
            }
        }
        //添加适配器
        mViewBind.viewPager2.adapter = phonePageAdapter
        //添加监听
        mViewBind.viewPager2.registerOnPageChangeCallback(PhoneMainPageListener(this))

    }

    /**
     * 设置列表间的间距
     */
    private fun setRvSpaceWidth(space: Int) {
        val itemDecorationCount = mViewBind.rvList.itemDecorationCount
        for (i in 0 until itemDecorationCount) {
            val itemDecoration = mViewBind.rvList.getItemDecorationAt(i)
            if (itemDecoration is DefaultDecoration) {
                itemDecoration.setDivider(space)
            }
        }
    }

    /**
     * 检查用户是否已同意授权声明，如果未同意则显示声明对话框
     */
    private fun checkPhoneAuthedStatementStatus(context: Context) {
        if (!PrefsManager.getInstance().prefs.getBoolean("isAgreedAuthedStatement", false)) {
            DialogUtils.showAuthedStatementDialog(
                context,
                {
                    // 拒绝后回到所有设备
                    groupId = ""
                    refreshCoordinator.requestRefresh(ScreenRefreshReason.GROUP_CHANGED)
                },
                {
                    // 记录已同意
                    PrefsManager.getInstance().putBoolean("isAgreedAuthedStatement", true)
                }
            )
        }
    }

    private fun Context.startPhoneBatchOperationActivity() {
        startActivity(Intent(this, PhoneOperationActivity::class.java))
    }

    /** The batch app screen lists the phones of this page; [type] is the action it runs on the apps chosen next. */
    private fun Context.startBatchAppOperationActivity(type: String) {
        startActivity(Intent(this, PhoneBatchAppOperationActivity::class.java).apply {
            putExtra("type", type)
            putExtra("phoneList", GsonUtils.toJson2(phoneList.filter { it.type == "phone_type_instance" }))
        })
    }

    suspend fun CoroutineScope.PhoneOrderListRequest(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)? = null
    ) = Post<MutableList<PhoneFirstOrder>>(path, tag, block)

    fun RegisterRewardRequest(
        path: String,
        tag: Any? = null,
        block: (BodyRequest.() -> Unit)? = null
    ) = lifecycleScope.launch {
        Post<RegisterRewardRes>(path, tag, block).await()
        // 延迟后在主线程刷新页面
        launch {
            withIO { delay(AUTO_REFRESH_DELAY_MS) }
            withMain { refreshPage() }
        }
    }

    /**
     * Fetches the grade list only when VipLevelHolder has no grade images yet. Cancellation is
     * rethrown so the lifecycle can stop the coroutine, and other failures are printed and
     * ignored.
     */
    protected fun LoadGradeListTask() {
        lifecycleScope.launch {
            try {
                val gradeCodeList = VipLevelHolder.gradeImages
                if (gradeCodeList.isEmpty()) {
                    val vipList = Post<MutableList<PhoneVipLevel>>("order/grade-list").await()
                    VipLevelHolder.updateVipLevels(vipList)
                }
            } catch (cancelEx: CancellationException) {
                throw cancelEx
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

}
