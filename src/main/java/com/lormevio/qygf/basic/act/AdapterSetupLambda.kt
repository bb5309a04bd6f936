/*
 * Acts as a two-argument function that holds three values and a case index, and on each call casts
 * them to one screen's types. It then either starts a lifecycle-bound load on a view or registers
 * item types and bind callbacks on a BindingAdapter. Bind and load work is handed to separate
 * handler classes, each given its own case number. The result is always Unit.
 */
package com.lormevio.qygf.basic.act

import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityBasicVipLevelBinding
import com.lormevio.qygf.databinding.ActivityMineMsgCenterDetailBinding
import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding
import com.lormevio.qygf.databinding.ActivityToolsMallGoodsDetailBinding
import com.lormevio.qygf.databinding.ItemPhoneCacheClearGroupBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding
import com.lormevio.qygf.ui.act.PhoneCacheClearActivity
import com.lormevio.qygf.ui.act.PhoneCommandHandler
import com.lormevio.qygf.ui.act.PhoneGroupManagerActivity
import com.lormevio.qygf.ui.act.PhoneMultiSelectActivity
import com.lormevio.qygf.ui.act.ToolsMallGoodsDetailActivity
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.ui.act.loadGoodsDetail
import androidx.viewbinding.ViewBinding
import com.lormevio.qygf.ui.act.PhoneGroupManagerActionLambda
import com.lormevio.qygf.ui.act.mine.MineMsgCenterDetailActivity
import com.lormevio.qygf.ui.act.mine.MsgDetailLoader
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import com.lormevio.qygf.ui.act.pay.LoadGoodsCoroutine
import com.lormevio.qygf.ui.act.setting.PhonePermissionDetailActivity
import com.lormevio.qygf.ui.act.setting.PhoneLayoutCallback
import com.lormevio.qygf.utils.MultiActionCallback
import com.lormevio.qygf.utils.PopupBindingLambda
import com.zhpan.bannerview.BannerViewPager

// Adapter setup, loading and refresh callbacks of several screens, chosen by caseIndex.
class AdapterSetupLambda(
    private val first: Any?,
    private val second: Any?,
    private val caseIndex: Int,
    private val third: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Each case casts first, second, third and arg1 to the types it expects, and a mismatch throws
     * ClassCastException. Callers must pass values in the order the chosen case reads them. arg2
     * is not read.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Only the listed indexes have their own branches, so 8, like any other unlisted value,
        // falls to the else branch.
        when (caseIndex) {
            0 -> {
                val binding = first as ActivityBasicVipLevelBinding
                val activity = second as BasicVipLevelActivity<ViewBinding>
                // The bundle may be null, for example when the screen was opened without extras.
                val bundle = third as Bundle?
                val view = arg1 as View
                // Exceptions from the load block are passed to DispatchFunction2 case 1 together
                // with the same binding.
                view.scopeNetLife(block = { VipLevelLoadBlock(activity, binding, bundle) })
                    .catch(DispatchFunction2(1, binding))
            }

            // In the adapter cases, addType registers the row layout for PhoneInstance items
            // before onBind attaches the handler that fills each row.
            1 -> {
                val activity = first as PhoneCacheClearActivity
                val info = second as PhoneGroupExpandInfo
                val binding = third as ItemPhoneCacheClearGroupBinding
                val adapter = arg1 as BindingAdapter
                adapter.addType<PhoneInstance>(R.layout.item_phone_select_child)
                adapter.onBind(ViewActionHandler(activity, info, 5, binding))
            }

            // Reads binding before info, the reverse of case 1, so callers must swap those two
            // arguments to match.
            2 -> {
                val activity = first as PhoneGroupManagerActivity
                val binding = second as ItemPhoneGroupManagerBinding
                val info = third as PhoneGroupExpandInfo
                val adapter = arg1 as BindingAdapter
                adapter.addType<PhoneInstance>(R.layout.item_phone_select_child)
                adapter.onBind(
                    PhoneGroupManagerActionLambda(
                        activity,
                        binding,
                        info,
                        3
                    )
                )
            }

            // Uses a child layout meant for multi-select, unlike the layout in cases 1 and 2, with
            // ViewActionHandler case 12.
            3 -> {
                val activity = first as PhoneMultiSelectActivity
                val info = second as PhoneGroupExpandInfo
                val binding = third as ActivityPhoneMultiSelectBinding
                val adapter = arg1 as BindingAdapter
                adapter.addType<PhoneInstance>(R.layout.item_phone_multi_select_child)
                adapter.onBind(ViewActionHandler(activity, info, 12, binding))
            }

            // Same pattern as case 0: the load is tied to the view's lifecycle, and its exceptions
            // go to DispatchFunction2 case 24 with the binding.
            4 -> {
                val activityToolsMallGoodsDetailBinding =
                    first as ActivityToolsMallGoodsDetailBinding
                val toolsMallGoodsDetailActivity = second as ToolsMallGoodsDetailActivity
                val bannerViewPager = third as BannerViewPager<String>
                val view = arg1 as View
                view.scopeNetLife(block = { loadGoodsDetail(activityToolsMallGoodsDetailBinding, toolsMallGoodsDetailActivity, bannerViewPager) })
                    .catch(DispatchFunction2(24, activityToolsMallGoodsDetailBinding))
            }

            // The loader object is created on each call and invoked with the coroutine scope as
            // its argument; arg1 must be a StateLayout here.
            5 -> {
                val activity = first as MineMsgCenterDetailActivity
                val binding = second as ActivityMineMsgCenterDetailBinding
                val extra = third as String
                val stateLayout = arg1 as StateLayout

                stateLayout.scopeNetLife(block = { MsgDetailLoader(activity, binding, extra).invoke(this) })
            }

            // arg1 is not read; the coroutine runs on the binding's stateLayout through scope
            // rather than scopeNetLife, and the list may be null.
            6 -> {
                val binding = first as ActivityPhoneGoodsNewBinding
                val activity = second as PhoneGoodsNewActivity
                val list = third as List<PhoneInstance>?

                binding.stateLayout.scope(block = LoadGoodsCoroutine(activity, list, binding))
            }

            // Puts the binding before the activity, unlike most cases, and passes the title to
            // ViewActionHandler case 19.
            7 -> {
                val phonePermissionDetailBinding = first as ActivityPhonePermissionDetailBinding
                val phonePermissionDetailActivity = second as PhonePermissionDetailActivity
                val title = third as String
                val adapter = arg1 as BindingAdapter
                adapter.addType<PhoneInstance>(R.layout.item_phone_permission_toggle)
                adapter.onBind(
                    ViewActionHandler(
                        phonePermissionDetailBinding,
                        phonePermissionDetailActivity,
                        19,
                        title
                    )
                )
            }

            // The third value must itself be an AdapterSetupLambda; it is passed on to
            // PopupBindingLambda case 0.
            9 -> {
                val popupWindow = first as PopupWindow
                val list = second as List<MenuGroupCheckBean>
                val handler = third as AdapterSetupLambda
                val adapter = arg1 as BindingAdapter
                adapter.addType<MenuGroupCheckBean>(R.layout.item_phone_group_menu_pop)
                adapter.onBind(PopupBindingLambda(popupWindow, list, 0, handler))
            }

            // Uses PopupBindingLambda's three-argument constructor with the command handler first,
            // and no case number.
            10 -> {
                val commandHandler = first as PhoneCommandHandler
                val popupWindow = second as PopupWindow
                val list = third as List<MenuGroupCheckBean>
                val adapter = arg1 as BindingAdapter
                adapter.addType<MenuGroupCheckBean>(R.layout.item_phone_group_command_pop)
                adapter.onBind(PopupBindingLambda(commandHandler, popupWindow, list))
            }

            // Any single-argument function is accepted as the callback; PopupBindingLambda case 1
            // receives it.
            11 -> {
                val popupWindow = first as PopupWindow
                val list = second as List<MenuCheckBean>
                val callback = third as Function1<*, *>
                val adapter = arg1 as BindingAdapter
                adapter.addType<MenuCheckBean>(R.layout.item_check_menu_pop)
                adapter.onBind(PopupBindingLambda(popupWindow, list, 1, callback))
            }

            else -> {
                // The item layout comes from PhoneLayoutCallback case 1 rather than a fixed layout
                // id, and rows are bound by MultiActionCallback case 5 with the action and list.
                val text = first as String
                val action = second as () -> Unit
                val recyclerView = third as RecyclerView
                val adapter = arg1 as BindingAdapter
                adapter.addType<PhoneInstance>(PhoneLayoutCallback(text, 1))
                adapter.onBind(MultiActionCallback(5, action, recyclerView))
            }

        }
        // Every branch ends here, so callers get the same Unit whatever case ran.
        return Unit
    }
}
