/*
 * Dispatches one of four callbacks for the phone group-control screen, chosen by action: 0 reacts
 * to a screen refresh reason, 1 handles the confirm click, 2 handles pull-to-refresh, and any
 * other value binds a list row. The click path has two steps. In MASTER mode it records the chosen
 * master and switches to CONTROLLED. In CONTROLLED mode it gathers compatible selected peers,
 * persists the group through PrefsManager and PhoneGroupControlHelper, then tries to open the
 * master. All state lives on the activity, which each callback reads and changes directly.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.bumptech.glide.goTokenAndFinishIfAvailable
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ItemPhoneGroupControlSelectBinding
import com.lormevio.qygf.ui.act.PhoneGroupControlActivity.ControlMode
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.CompanyKind
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import com.lormevio.qygf.utils.helper.ScreenRefreshReason

class PhoneGroupControlAction(
    val activity: PhoneGroupControlActivity,
    val action: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (action) {
            0 -> {
                // The loading overlay is shown only on INITIAL or GROUP_CHANGED; other reasons
                // refresh without it.
                it as ScreenRefreshReason
                if (
                    it == ScreenRefreshReason.INITIAL ||
                    it == ScreenRefreshReason.GROUP_CHANGED
                ) {
                    activity.mViewBind.page.showLoading(null, false)
                }
            }
            1 -> {
                it as View
                when (activity.mode) {
                    ControlMode.MASTER -> {
                        // The first selected phone becomes the master, or null if none is
                        // selected; CONTROLLED mode then returns early on a null master.
                        activity.currentPhone = activity.selectedPhones.firstOrNull {
                            it.isSelected
                        }
                        activity.mode = ControlMode.CONTROLLED
                        // Selections are cleared so the next step starts picking controlled peers
                        // from scratch.
                        activity.selectedPhones.forEach {
                            it.isSelected = false
                        }
                        activity.updateModeTabs()
                        activity.refreshCoordinator.requestRefresh(
                            ScreenRefreshReason.OPERATION_RESULT
                        )
                    }

                    ControlMode.CONTROLLED -> {
                        val phoneInstance = activity.currentPhone
                            ?: return
                        fun getCompanyKind(phoneInstance: PhoneInstance): CompanyKind? {
                            return when {
                                phoneInstance.isGy() -> CompanyKind.GUO_YING
                                // BGS also needs a non-empty serverToken; a phone that matches
                                // neither branch has no kind.
                                phoneInstance.isBdOrRf() && phoneInstance.serverToken.isNotEmpty() ->
                                    CompanyKind.BGS

                                else -> null
                            }
                        }
                        
                        // 只保留与主控设备同一类型的已选设备
                        val kind = getCompanyKind(phoneInstance)
                        // A peer with no kind never matches, and if the master has no kind no peer
                        // matches, so the group is just the master.
                        val controlled = activity.selectedPhones.filter { peer ->
                            peer.isSelected && getCompanyKind(peer)?.let { kind == it } == true
                        }
                        // The master counts toward the cap: 199 peers make 200 and proceed, while
                        // 200 peers make 201 and are rejected with nothing saved.
                        if (controlled.size + 1 > 200) {
                            AppUtils.showToast("群控设备总数最多200台")
                            return
                        }
                        val controlledCodes = controlled.map { it.instanceCode }
                        PrefsManager.getInstance().putBoolean(
                            PhoneGroupControlHelper.buildKey("phone_group_control_enabled"),
                            true
                        )
                        PrefsManager.getInstance().putString(
                            PhoneGroupControlHelper.buildKey("phone_group_control_master_code"),
                            phoneInstance.instanceCode
                        )
                        PrefsManager.getInstance().putString(
                            PhoneGroupControlHelper.buildKey("phone_group_control_controlled_codes"),
                            GsonUtils.toJson2(controlledCodes)
                        )
                        // The token map is built only for BdOrRf masters, keyed by instanceCode
                        // and skipping empty tokens; for example, a master with a token plus one
                        // peer without a token gives one entry.
                        PhoneGroupControlHelper.masterTokens = if (phoneInstance.isBdOrRf()) {
                            listOf(phoneInstance)
                                .plus(controlled)
                                .filter { it.serverToken.isNotEmpty() }
                                .associate { it.instanceCode to it.serverToken }
                        } else {
                            emptyMap()
                        }
                        // Prefs and masterTokens are already written at this point, so a failed
                        // launch calls clearGroupControl instead of leaving the screen.
                        if (goTokenAndFinishIfAvailable(activity, phoneInstance)) {
                            activity.finish()
                        } else {
                            PhoneGroupControlHelper.clearGroupControl()
                        }
                    }
                }
            }
            2 -> {
                it as PageRefreshLayout
                activity.refreshCoordinator.requestRefresh(ScreenRefreshReason.USER)
            }
            else -> {
                it as BindingAdapter.BindingViewHolder
                val itemBinding = it.getBindingOrNull<ItemPhoneGroupControlSelectBinding>()
                if (itemBinding != null) {
                    with(activity) {
                        // bindPhoneItem is a member extension of the activity, so it is called
                        // inside with(activity).
                        itemBinding.bindPhoneItem(
                            it.getModel<GroupControlPhoneItem>(),
                            true
                        )
                    }
                }
            }
        }
    }
}
