/*
 * Shows the user's cloud phone devices as swipeable pages, with a group picker in the title and a
 * grid of device actions below. refreshPhoneList drives most of the screen: it reloads groups or
 * the full device list, reuses page fragments by device code, restores the selected device and
 * requests previews for the visible pages. The title click and the group popup change
 * selectedGroupId and then refresh. onResume saves that id through PhoneConfigHelper and may open
 * a pending device. selectedInstance, phoneInstances and fragments are shared by the pager
 * callback, the menu and the refresh path, so they must be replaced together.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.showToast
import adapter.GameTabsAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.c_2
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.utils.withDefault
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuStatusBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneCommandBinding
import com.lormevio.qygf.ui.fragment.PhoneInstanceCommandFragment
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.InstanceSortFetcher
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.fetchPhoneGroups
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import com.lormevio.qygf.utils.helper.PhoneScreenShotLoader
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PhoneListRefreshCoordinator
import com.lormevio.qygf.utils.helper.ScreenRefreshReason
import java.util.concurrent.CancellationException
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class PhoneCommandActivity : BasicTitleVBActivity<ActivityPhoneCommandBinding>() {

    companion object{
        /**
         * 待打开的设备编码，在 onResume 中判断并清空它。
         */
        var pendingPhoneCode: String = ""
    }
    /**
     * Device whose page is current; the menu is bound against it, and it is kept by instanceCode
     * across refreshes.
     */
    internal var selectedInstance: PhoneInstance? = null

    lateinit var refreshCoordinator: PhoneListRefreshCoordinator

    /**
     * Set from the order-bind switch request; it decides whether entry 6 appears in the menu.
     */
    private var changeEnabled: Boolean = false
    /**
     * An empty id means the "所有设备" entry, which loadGroups always inserts at index 0.
     */
    internal var selectedGroupId: String = ""
    private val groups: ArrayList<MenuGroupCheckBean> = ArrayList()
    private var phoneInstances: List<PhoneInstance> = ArrayList()
    internal var fragments = ArrayList<Fragment>()

    private val pagerAdapter by lazy {
        GameTabsAdapter(this)
    }

    private val screenShotLoader by lazy {
        PhoneScreenShotLoader(this)
    }

    /**
     * Ids 1, 4 and 6 match the renew, factory reset and change-device entries built in
     * buildMenuItems.
     */
    internal val restrictedMenuIds = arrayListOf(1,4,6)

    @SuppressLint("NotifyDataSetChanged")
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        // An absent or empty extra leaves no device selected, so the first page is chosen after
        // loading.
        selectedInstance = intent.getStringExtra("params_key_phone")?.let {
            if (it.isNotEmpty()) GsonUtils.gson.fromJson(it, (object: TypeToken<PhoneInstance>() {}).type) else null
        }
        selectedGroupId = c_2.H(intent.getStringExtra("params_key_phone_group_id"))
        rightIcon(R.drawable.ic_home_refresh, {lifecycleScope.launch {refreshPhoneList(ScreenRefreshReason.USER)}})
        setTitleBg(R.drawable.ic_phone_main_top_bg)
        titleClick {
            // With a stored group id, a click on the title switches back to that group unless
            // "所有设备" is already checked. Without one, it opens the group popup, but only once
            // groups have loaded.
            if(PhoneConfigHelper.getLocalGroupId().isNotEmpty()){
                if(groups.find { it.isChecked }?.id == ""){
                    showToast("当前已是默认分组")
                }else{
                    groups.forEach {
                        it.isChecked = it.id == PhoneConfigHelper.getLocalGroupId()
                    }
                    title(groups.find { it.isChecked }?.groupNameWithNum ?: "")
                    selectedGroupId = PhoneConfigHelper.getLocalGroupId()
                    // The stored id is cleared once it has been used here.
                    PhoneConfigHelper.setLocalGroupId("")
                    lifecycleScope.launch {
                        refreshPhoneList(ScreenRefreshReason.USER)
                    }
                }
            }else{
                if(groups.isNotEmpty()){
                    changeGroup()
                }
            }
        }
        mViewBind.page.setEnableLoadMore(false)
        mViewBind.page.onRefresh { lifecycleScope.launch{refreshPhoneList(ScreenRefreshReason.USER)} }

        mViewBind.viewPager.apply {
            // Side padding with clipToPadding off lets neighbouring pages show at the edges, and a
            // limit of 1 keeps those neighbours built.
            offscreenPageLimit = 1
            (this.getChildAt(0) as RecyclerView).apply {
                val padding = designSizeToPx( 47)
                setPadding(padding, 0, padding, 0)
                clipToPadding = false
            }
            setPageTransformer(ResetScaleTransformer())
            adapter = pagerAdapter
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Position indexes phoneInstances, so the pager adapter must always hold
                    // fragments in the same order as that list.
                    selectedInstance = phoneInstances[position]
                    refreshMenu(selectedInstance)
                    requestScreenShots(false)
                }
            })
        }

        mViewBind.rvMenu.grid(5).setup {
            addType<MenuStatusBean>(R.layout.item_phone_manager_menu)
            // Binds each entry's enabled state from the selected device; a click runs that entry.
            onBind(ClickActionHandler(11, this@PhoneCommandActivity, this))
        }

        // The first callback turns a refresh request into a launched refreshPhoneList call. The
        // second rebuilds the menu unless the activity is finishing.
        refreshCoordinator = PhoneListRefreshCoordinator(
            this,
            CommandPageLoader(this),
            { reason -> lifecycleScope.launch { refreshPhoneList(reason) } },
            { _, _ ->
                if (!isFinishing){
                    val menuItems = buildMenuItems()
                    mViewBind.rvMenu.setModels(menuItems)
                }
            },
        )
    }

    /**
     * The list always has entries 0 through 5 and 7; entry 6 goes before 7 only while
     * changeEnabled is true.
     */
    private fun buildMenuItems(): ArrayList<MenuStatusBean> =
        arrayListOf(
            MenuStatusBean(0, R.drawable.ic_phone_manager_connect,
                R.drawable.ic_phone_manager_connect_disable, "进入设备"),
            MenuStatusBean(1, R.drawable.ic_phone_manager_renew,
                R.drawable.ic_phone_manager_renew_disable, "续费"),
            MenuStatusBean(2, R.drawable.ic_phone_manager_modify_name,
                R.drawable.ic_phone_manager_modify_name_disable, "修改备注"),
            MenuStatusBean(3, R.drawable.ic_phone_manager_restart,
                R.drawable.ic_phone_manager_restart_disable, "重启设备"),
            MenuStatusBean(4, R.drawable.ic_phone_manager_reset,
                R.drawable.ic_phone_manager_reset_disable, "恢复出厂"),
            MenuStatusBean(5, R.drawable.ic_phone_manager_file_upload,
                R.drawable.ic_phone_manager_file_upload_disable, "文件上传"),
        ).apply {
            if (changeEnabled) {
                add(MenuStatusBean(6, R.drawable.ic_phone_manager_change,
                    R.drawable.ic_phone_manager_change_disable, "更换设备"))
            }
            add(MenuStatusBean(7, R.drawable.ic_phone_manager_auth,
                R.drawable.ic_phone_manager_auth_disable, "设备授权"))
        }

    /**
     * The first entry is the "所有设备" total, built by adding up every group except "-99". For
     * example, groups with 3 and 2 devices give 5. Returns null when that entry is selected, so
     * the caller fetches the full list instead.
     */
    private suspend fun loadGroups(): MutableList<PhoneInstance>? {
        val groupList = fetchPhoneGroups(true)
        // Stops here if the refresh was cancelled during the fetch, before the shared groups list
        // is cleared.
        coroutineContext.ensureActive()
        groups.clear()

        var totalCount = 0
        groupList.forEach {
            // 分组 "-99" 不计入所有设备数量
            if (it.groupId.toString() != "-99") totalCount += it.instanceList.size
            groups.add(MenuGroupCheckBean(it.num, it.name, it.groupId.toString()))
        }
        groups.add(0, MenuGroupCheckBean(totalCount, "所有设备", ""))
        // An id that no longer exists falls back to index 0, "所有设备", and that choice is stored as
        // the local group id.
        val selectedGroup = groups.firstOrNull { it.id == selectedGroupId }
            ?: groups.first().also {
                selectedGroupId = it.id
                PhoneConfigHelper.setLocalGroupId(selectedGroupId)
            }
        selectedGroup.isChecked = true
        title(selectedGroup.groupNameWithNum)
        getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_down_black,0)

        if (selectedGroupId.isEmpty()) return null
        // A selected id with no matching group yields an empty list, which leads to the empty
        // state.
        return groupList.find { it.groupId.toString() == selectedGroupId }?.instanceList?.let { ArrayList(it) } ?: ArrayList()
    }

    private fun changeGroup(){
        // The arrow points up while the popup is open; selecting a group turns it back down.
        getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_up_black,0)
        DialogUtils.showGroupPopup(this, getTitleTextView(), groups) { id, _ ->
            // The group-manager entry is not one of the groups and changes nothing.
            val group = groups.firstOrNull { it.id == id } ?: return@showGroupPopup
            title(group.groupNameWithNum)
            getTitleTextView().setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.ic_arrow_down_black,0)
            selectedGroupId = group.id
            lifecycleScope.launch {
                refreshPhoneList(ScreenRefreshReason.USER)
            }
        }
    }

    private suspend fun fetchChangeStatus(){
        try {
            val status = coroutineScope { with(OrderBindSwitchRequest()) { invoke() } }
            changeEnabled = status.switch
        } catch (error: CancellationException) {
            throw error
        } catch (error: Throwable) {
            error.printStackTrace()
        } finally {
            // The menu is rebuilt whether the request succeeded or not.
            mViewBind.rvMenu.setModels(buildMenuItems())
        }
    }

    internal suspend fun refreshPhoneList(reason: ScreenRefreshReason) {
        // Automatic polls skip the change-status request and, when every device is shown, skip
        // reloading groups too.
        val requestMenu = reason != ScreenRefreshReason.AUTO_POLL
        if (requestMenu) fetchChangeStatus()

        val phoneData = when {
            !requestMenu && selectedGroupId.isEmpty() -> withDefault { with(InstanceSortFetcher) { fetch("") } }
            else -> loadGroups() ?: withDefault { with(InstanceSortFetcher) { fetch("") } }
        }
        // During a poll of every device, groups reload only when the stored total differs from
        // what was fetched. For example, if "所有设备" shows 5 and 6 devices arrive, the title count
        // is corrected.
        if (!requestMenu && selectedGroupId.isEmpty()) {
            val selectedGroup = groups.firstOrNull { it.id == selectedGroupId }
            if (selectedGroup == null || selectedGroup.num != phoneData.size) {
                loadGroups()
            }
        }
        coroutineContext.ensureActive()

        phoneData.normalizeInstanceNames()
        phoneInstances = phoneData
        refreshCoordinator.canRefresh = phoneInstances.isNotEmpty()

        if (phoneInstances.isNotEmpty()) {
            val currentPhoneCode = selectedInstance?.instanceCode
            val newFragments = ArrayList<Fragment>()
            // Existing fragments are matched by instanceCode and updated in place, so pages keep
            // their state across refreshes.
            val reusableFragments = fragments.filterIsInstance<PhoneInstanceCommandFragment>()
                .associateBy { it.data?.instanceCode }
            phoneInstances.forEach { phone ->
                val fragment = reusableFragments[phone.instanceCode]?.apply {
                    updatePhoneInstance(phone)
                } ?: PhoneInstanceCommandFragment().apply {
                    arguments = androidx.core.os.bundleOf(
                        "instance_code" to phone.instanceCode,
                        "instance_id" to phone.id
                    )
                    phoneInstance = phone
                }
                newFragments.add(fragment)
            }

            val currentFragments = ArrayList(newFragments)
            // Compares by identity and position, so the adapter is reset only when devices were
            // added, removed or reordered.
            val changed = fragments.size != currentFragments.size ||
                    fragments.indices.any { fragments[it] !== currentFragments[it] }
            fragments = currentFragments
            if (changed) {
                pagerAdapter.setFragments(fragments)
            }
            // If the previously selected device is gone, indexOfFirst gives -1, which becomes 0,
            // so the first device is selected.
            val selectedIndex = phoneInstances.indexOfFirst { it.instanceCode == currentPhoneCode }.coerceAtLeast(0)
            selectedInstance = phoneInstances[selectedIndex]
            mViewBind.viewPager.setCurrentItem(selectedIndex, false)
            refreshMenu(selectedInstance)
            mViewBind.page.showContent()
            // Only user-driven reasons may set forceScreenShot; otherwise previews are loaded
            // without a forced request.
            requestScreenShots(reason.forceScreenShot)
        } else {
            // An empty result clears every page so no stale fragment remains.
            fragments = ArrayList()
            pagerAdapter.setFragments(fragments)
            mViewBind.page.showEmpty()
        }
    }

    private fun requestScreenShots(sendRequest: Boolean) {
        val phoneCodes = phoneInstances.map { it.instanceCode }
        val currentItem = mViewBind.viewPager.currentItem
        // 只取当前页及左右相邻页的设备编码
        val visibleCodes = if (currentItem in phoneCodes.indices) {
            // Takes at most three codes around the current page, clamped at both ends. With 5
            // devices, page 0 gives codes 0–1 and page 4 gives codes 3–4.
            phoneCodes.subList((currentItem - 1).coerceAtLeast(0), (currentItem + 1).coerceAtMost(phoneCodes.lastIndex) + 1)
        } else {
            emptyList()
        }
        screenShotLoader.loadScreenShots(visibleCodes, sendRequest) { phoneCodes, source ->
            if (!isFinishing) {
                onPreviewsUpdated(phoneCodes.toSet(), source)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    internal fun refreshMenu(position: PhoneInstance?) {
        // The argument is only checked for null; rebinding every cell lets each entry's enabled
        // state follow the new selectedInstance.
        if(position == null || isFinishing){ return}
        mViewBind.rvMenu.bindingAdapter.notifyDataSetChanged()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Everything super saved is discarded, so a recreated activity starts with an empty
        // bundle.
        outState.clear()
    }

    override fun onPause() {
        super.onPause()
        // Preview loading stops while the activity is paused and is re-enabled in onResume.
        screenShotLoader.reset()
    }

    override fun onResume() {
        super.onResume()
        screenShotLoader.active = true
        // 判断屏幕是否亮着，且有待打开的设备
        val powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
        // When the screen is off, the pending code is kept for a later resume. When it is on, the
        // code is cleared even if no loaded device matches it.
        if (powerManager.isInteractive && pendingPhoneCode.isNotEmpty()) {
            phoneInstances.find { it.instanceCode == pendingPhoneCode }?.let {
                c_2.b0(this, it)
            }
            pendingPhoneCode = ""
        }
        // Stores the current group so that a title click can switch back to it later.
        PhoneConfigHelper.setLocalGroupId(selectedGroupId)
    }
}
