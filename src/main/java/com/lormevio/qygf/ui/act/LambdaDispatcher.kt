/*
 * Routes one two-argument call to one of many screen-specific actions, chosen by the kind given at
 * construction. Target and extra are fixed per instance, while first and second are supplied at
 * call time. Most kinds register an item type and a bind handler on a BindingAdapter. Others start
 * a lifecycle-bound network load on a StateLayout, update a form field, switch a cloud phone
 * instance, send the user back to login, or handle a failed connection. No state is kept between
 * calls beyond what the branches write into the objects they receive.
 */
package com.lormevio.qygf.ui.act

import android.app.Dialog
import android.content.Intent
import android.widget.PopupWindow
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.bean.res.ServiceToken
import com.lormevio.qygf.bean.res.ToolsMallGoods
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.ActivityDicvoerArticleDetailBinding
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.databinding.ActivityGameMoreBinding
import com.lormevio.qygf.databinding.ActivityMineModifyMsgBinding
import com.lormevio.qygf.databinding.ActivityMineServiceBinding
import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.databinding.DialogPhoneGamePlayMenuBinding
import com.lormevio.qygf.databinding.LayoutTabHorizontalBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.ui.act.mine.MineModifyMsgActivity
import com.lormevio.qygf.ui.act.pay.GoodsLoader
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import com.lormevio.qygf.ui.act.pay.PhoneRenewGoodsActivity
import com.lormevio.qygf.ui.act.setting.AccountSwitchActivity
import com.lormevio.qygf.ui.act.setting.PhoneConfigActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.MultiActionCallback
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.widgets.TabHorizontalView
import com.smart.sdk.CloudPhoneSdk
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

/**
 * Shared body of several list setup, refresh and callback lambdas; [kind] selects which one runs.
 */
class LambdaDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : (Any?, Any?) -> Any? {

    /**
     * Every argument is cast to the type its kind expects, so passing a kind with mismatched
     * target, extra or arguments fails with a ClassCastException at the first cast. Every kind
     * returns Unit.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        // Any kind outside 0 to 17 and 24 to 26 falls through to the coroutine-context collecting branch.
        when (kind) {
            // Kind 0 refreshes the upload list from the filtered uploads. The result is stored on
            // the activity first, so the list models and the empty check read the same collection.
            0 -> {
                val activity = target as CLoudSpacePhoneFileUploadActivity
                val binding = extra as ActivityFileUploadForCloudSpaceBinding
                activity.uploadFiles = FileOssHelper.filterUploads(true)
                binding.rvList.models = activity.uploadFiles
                // An empty list shows the state layout's empty view, otherwise its content, so
                // each refresh brings the view in line with the latest filter result.
                if (activity.uploadFiles.isEmpty()) binding.state.showEmpty() else binding.state.showContent()
            }

            1 -> {
                val binding = target as ActivityDicvoerArticleDetailBinding
                val articleId = extra as String
                // Kind 1 uses the StateLayout passed as first as the scope owner, so the article
                // load is tied to that layout's lifetime. Failures go to the handler built with
                // code 3 and the binding.
                val layout = first as StateLayout
                layout.scopeNetLife { DiscoverArticleDetailLoader(binding, articleId).run { load() } }
                    .catch(DispatchFunction2(3, binding))
            }

            // Kinds 2, 6, 8, 9, 11, 12, 14, 24 and 26 share one pattern. Each registers the model
            // class with its item layout and then attaches a bind handler built from the same
            // activity or view and its binding, so rows of that model get both layout and
            // behaviour.
            2 -> {
                val activity = target as GameMineActivity
                val binding = extra as ActivityGameMineBinding
                val recycler = first as BindingAdapter
                recycler.addType<GameInfo>(R.layout.item_game_mine)
                recycler.onBind(GameMineItemBindHandler(activity, binding))
            }

            // Kind 3 runs the tab load inside the layout's network scope and hands that scope to
            // the loader. Unlike kinds 1 and 4, it registers no catch handler.
            3 -> {
                val activity = target as GameMoreActivity
                val binding = extra as ActivityGameMoreBinding
                val layout = first as StateLayout
                layout.scopeNetLife { GameMoreTabLoader(activity, binding).load(this) }
            }

            // Kind 4 follows kind 1, but uses the settings loader and handler code 13.
            4 -> {
                val activity = target as MineServiceActivity
                val binding = extra as ActivityMineServiceBinding
                val layout = first as StateLayout
                layout.scopeNetLife { MineServiceSettingsLoader(activity, binding).load(this) }
                    .catch(DispatchFunction2(13, binding))
            }

            5 -> {
                val activity = target as PhoneChangeActivity
                val list = extra as ArrayList<*>
                val adapter = first as BindingAdapter
                // Kind 5 registers Int models with a lambda that picks the layout per item, not a
                // fixed layout id. The bind handler gets the activity, the list from extra, code 6
                // and the adapter itself.
                adapter.addType<Int>(CaseDispatchLambda(16))
                adapter.onBind(ViewActionHandler(activity, list, 6, adapter))
            }

            6 -> {
                val activity = target as PhoneGamePlayActivity
                val dialogBinding = extra as DialogPhoneGamePlayMenuBinding
                val adapter = first as BindingAdapter
                // Resolution rows in the play menu use the dialog's binding, not the activity's,
                // for their click handling.
                adapter.addType<PhoneResolution>(R.layout.item_phone_play_game_resolution)
                adapter.onBind(ClickActionHandler(13, activity, dialogBinding))
            }

            // Kind 7 ignores first and second. Each call launches the search for the keyword in
            // the state layout scope of the activity's own binding.
            7 -> {
                val activity = target as PhoneGroupAddPhoneActivity
                val keyword = extra as String
                activity.mViewBind.state.scopeNetLife { PhoneGroupAddPhoneLoader(activity, keyword).run { load() } }
            }

            8 -> {
                val activity = target as PhoneGroupControlActivity
                val popupWindow = extra as PopupWindow
                val adapter = first as BindingAdapter
                // Command menu rows are bound together with the popup window, so the click handler
                // can reach it.
                adapter.addType<MenuGroupCheckBean>(R.layout.item_phone_group_command_pop)
                adapter.onBind(ClickActionHandler(14, activity, popupWindow))
            }

            9 -> {
                val activity = target as PhoneMultiSelectActivity
                val binding = extra as ActivityPhoneMultiSelectBinding
                val adapter = first as BindingAdapter
                adapter.addType<PhoneGroupExpandInfo>(R.layout.item_phone_select_group)
                adapter.onBind(ClickActionHandler(18, activity, binding))
            }

            10 -> {
                val activity = target as PhonePlayYsActivity
                // Kind 10 reads the instance from extra and the access credentials from second;
                // first is ignored.
                val instance = extra as PhoneInstance
                val token = second as ServiceToken
                // The play state is flagged before the switch. It is therefore set even when sdk
                // is not a CloudPhoneSdk and the safe cast skips changeInstance.
                activity.onPlayStateChanged(true)
                (activity.sdk as? CloudPhoneSdk)?.changeInstance(
                    token.accessKey,
                    token.accessSecretKey,
                    instance.instanceCode
                )
            }

            11 -> {
                val activity = target as SettingDeviceManageActivity
                val binding = extra as ActivitySettingDeviceManageBinding
                val adapter = first as BindingAdapter
                adapter.addType<DeviceListInfo>(R.layout.item_device_manage_device)
                adapter.onBind(ClickActionHandler(22, activity, binding))
            }

            12 -> {
                val activity = target as ToolsMallActivity
                val binding = extra as ActivityToolsMallBinding
                val adapter = first as BindingAdapter
                adapter.addType<ToolsMallGoods>(R.layout.item_mall_goods)
                adapter.onBind(ClickActionHandler(24, activity, binding))
            }

            13 -> {
                val binding = target as ActivityMineModifyMsgBinding
                val activity = extra as MineModifyMsgActivity
                // Kind 13 receives the chosen label as first and the raw value as second. The
                // label is shown in the sex field, and the raw value is kept as the draft to
                // submit.
                val selType = first as String
                val selRawValue = second as String
                // An empty label leaves the submit button, the shown text and the draft exactly as
                // they were.
                if (selType.isEmpty()) return Unit
                binding.tvSubmit.isEnabled = true
                binding.tvSex.text = selType
                activity.sexDraft = selRawValue
            }

            14 -> {
                val activity = target as PhoneGoodsNewActivity
                val binding = extra as ActivityPhoneGoodsNewBinding
                val adapter = first as BindingAdapter
                adapter.addType<PhoneGoodsInfo>(R.layout.item_phone_goods_new)
                adapter.onBind(ClickActionDispatcher(6, activity, binding))
            }

            15 -> {
                val activity = target as PhoneRenewGoodsActivity
                val tag = extra as String
                // Kind 15 follows kind 7, but uses the goods loader and a tag from extra.
                activity.mViewBind.state.scopeNetLife { GoodsLoader(activity, tag).run { load() } }
            }

            16 -> {
                val activity = target as AccountSwitchActivity
                val savedAccount = extra as SavedLoginAccount
                // Kind 16 handles a failed account switch: first is unused and second carries the
                // error.
                val throwable = second as Throwable
                val phone = savedAccount.phone
                // A null message leaves empty brackets, so the tip is still built without any
                // detail.
                val tip = "请重新登录[${throwable.message ?: ""}]"
                val intent = Intent(activity, LoginOneKeyActivity::class.java).apply {
                    putExtra("params_account_login", true)
                    putExtra("params_account_phone", phone)
                    putExtra("params_account_title", "重新登录")
                    putExtra("params_account_tip", tip)
                }
                activity.startActivity(intent)
                // Finishing right after the launch removes this screen from the back stack, so
                // leaving the login screen does not return here.
                activity.finish()
            }

            17 -> {
                // Kind 17 swaps the usual order: the text is the target and the activity is the
                // extra. Both go to the row handler together with code 18 and the adapter.
                val txt = target as String
                val activity = extra as PhoneConfigActivity
                val adapter = first as BindingAdapter
                adapter.addType<MenuTxtCheckBean>(R.layout.item_phone_config)
                adapter.onBind(ViewActionHandler(txt, activity, 18, adapter))
            }

            24 -> {
                val dialog = target as Dialog
                // Kind 24 takes a dialog and a one-argument function instead of an activity and
                // binding. The cast checks only that extra is a Function1, not its parameter or
                // result types.
                val bottomDrawerViewBind = extra as Function1<*, *>
                val adapter = first as BindingAdapter
                adapter.addType<GameWebGame>(R.layout.item_game_web_hot)
                adapter.onBind(MultiActionCallback(3, dialog, bottomDrawerViewBind))
            }

            25 -> {
                val activity = target as BasicPhonePlayActivity<*>
                val callback = extra as () -> Unit
                // Kind 25 handles a failed connection: first is the scope that failed and second
                // is its error.
                val scope = first as AndroidScope
                val throwable = second as Throwable
                // The string template prints a null message as the text null inside the brackets.
                AppUtils.showToast("连接失败[${throwable.message}]")
                // The error is handed back to the scope before the activity finishes. The callback
                // runs last, after finish has been requested.
                scope.handleError(throwable)
                activity.finish()
                callback.invoke()
            }

            26 -> {
                val tabHorizontalView = target as TabHorizontalView
                val viewBind = extra as LayoutTabHorizontalBinding
                val adapter = first as BindingAdapter
                // VIP level items are bound through the tab view and its own layout binding.
                adapter.addType<PhoneVipLevel>(R.layout.item_phone_goods_vip)
                adapter.onBind(MultiActionCallback(8, tabHorizontalView, viewBind))
            }

            else -> {
                // Collects each context element into the array at the running index
                val elements = target as Array<CoroutineContext?>
                // The counter is read and then incremented, so each call fills the next slot. For
                // example, with element 2, slot 2 is written and element becomes 3. The array must
                // be long enough, or the write throws.
                val index = extra as Ref.IntRef
                // The cast only checks that first is Unit; a null first fails it.
                first as Unit
                elements[index.element++] = second as CoroutineContext.Element
            }
        }
        return Unit
    }
}
