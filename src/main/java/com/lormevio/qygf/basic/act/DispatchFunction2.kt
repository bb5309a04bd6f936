/*
 * Routes many unrelated screen callbacks through one Function2 object. Each instance carries a
 * case number and one captured value, and invoke casts that value and its two arguments to the
 * types the chosen case expects. Most cases are error handlers: they receive a coroutine scope and
 * a Throwable, switch a page's state view to its error view, and pass the error to handleError or
 * catchResError. Other cases set up RecyclerView adapters by registering item layouts and a bind
 * callback, start network loads tied to a view's lifetime, wire click listeners, or build the
 * parameter map that initialises the cloud-phone SDK. Callers must pair each case number with the
 * matching captured and argument types, because most mismatches fail with ClassCastException only
 * when invoke runs.
 */
package com.lormevio.qygf.basic.act

import android.app.Dialog
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.drake.net.time.Interval
import com.drake.net.utils.scope
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.ServiceToken
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityBasicVipLevelBinding
import com.lormevio.qygf.databinding.ActivityDicvoerArticleDetailBinding
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.databinding.ActivityGameWebMineBinding
import com.lormevio.qygf.databinding.ActivityGameWelfareBinding
import com.lormevio.qygf.databinding.ActivityMineServiceBinding
import com.lormevio.qygf.databinding.ActivityPhoneCdkRecordBinding
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding
import com.lormevio.qygf.databinding.ActivityPhoneOrderFirstBinding
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.databinding.ActivityToolsMallGoodsDetailBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.CaseDispatchLambda
import com.lormevio.qygf.ui.act.ClickDispatcher
import com.lormevio.qygf.ui.act.GameMineActivity
import com.lormevio.qygf.ui.act.GameWebActivity
import com.lormevio.qygf.ui.act.GameWebClickHandler
import com.lormevio.qygf.ui.act.GameWelfareActivity
import com.lormevio.qygf.ui.act.PhoneCdkActivity
import com.lormevio.qygf.ui.act.PhoneChangeActivity
import com.lormevio.qygf.ui.act.PhoneGroupDetailActivity
import com.lormevio.qygf.ui.act.PhonePlayBdActivity
import com.lormevio.qygf.ui.act.PhonePlayYsActivity
import com.lormevio.qygf.ui.act.ToolsMallActivity
import com.lormevio.qygf.ui.act.PhoneGroupDetailBinder
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.ui.act.PhoneCdkRecordLoader
import com.lormevio.qygf.ui.act.PhonePlayYsSdkCallback
import com.lormevio.qygf.ui.act.pay.OrderCdkBinder
import com.lormevio.qygf.ui.act.pay.OrderDetailActivity
import com.lormevio.qygf.ui.act.pay.OrderPayActivity
import com.lormevio.qygf.ui.act.pay.OrderPayStatusChecker
import com.lormevio.qygf.ui.act.pay.PhoneOrderFirstLoader
import com.lormevio.qygf.ui.act.DeviceListLoader
import com.lormevio.qygf.ui.act.PhoneChangeAction
import com.lormevio.qygf.ui.act.PhoneFreeChangeRequest
import com.lormevio.qygf.utils.ext.confirmPhoneChange
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.AppUtils
import com.smart.sdk.CloudPhoneCtrlSdk
import com.smart.sdk.CloudPhoneSdk
import com.zhpan.bannerview.BannerViewPager
import app.dispatch.MainThreadTask
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import kotlin.Function2
import kotlin.reflect.typeOf
import com.lormevio.qygf.basic.act.CallbackDispatcher as DispatchFunction1

/**
 * Shared two-argument callback for several screens; [caseIndex] selects the handler
 * that runs with [capturedValue].
 */
class DispatchFunction2(caseIndex: Int, capturedValue: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Fixed at construction and picks the branch of invoke that runs; any value outside 0 to 28
     * falls through to the else branch.
     */
    val caseIndex: Int
    /**
     * Screen-specific object the chosen branch needs, such as an activity, a view binding, a
     * dialog, a map or a banner; it is cast without checks, so it must match the case number.
     */
    val capturedValue: Any?

    init {
        this.caseIndex = caseIndex
        this.capturedValue = capturedValue
    }

    /**
     * Shortcut for the banner error case: it fixes caseIndex to 23 and captures only the banner,
     * so the activity argument is not kept.
     */
    constructor(activity: ToolsMallActivity, b: BannerViewPager<*>) : this(23, b)

    /**
     * The arguments are untyped because one class serves adapter setup (BindingAdapter,
     * RecyclerView), error callbacks (AndroidScope, Throwable), layout callbacks (View), interval
     * ticks and SDK tokens (String, ServiceToken); every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // Receives a group id and that group's phones; the group id is cast but not used
                // afterwards.
                val thisActivity = capturedValue as BasicPhonePlayActivity<*>
                val groupId = p1 as String
                val phoneList = p2 as List<PhoneInstance>
                // Logs, at error level, the same membership test that the following condition
                // repeats.
                Log.e(
                    "BasicPhonePlayActivityTag",
                    "currentPhoneInstance = " + thisActivity.currentInstance?.id + " phoneList =" + phoneList + " isTrue = " + phoneList.any { instance: PhoneInstance ->
                        instance.instanceCode == thisActivity.currentInstance?.instanceCode
                    })
                // The shared sameGroupInstances is replaced only when the list contains the
                // instance being played. For example, with current code X, a list holding X and Y
                // becomes the shared group, while a list of Y and Z leaves the previous value
                // untouched. If currentInstance is null, a match needs an instance whose code is
                // also null.
                if (phoneList.any { instance: PhoneInstance ->
                        instance.instanceCode == thisActivity.currentInstance?.instanceCode
                    }) {
                    BasicPhonePlayActivity.sameGroupInstances = phoneList
                }
                return Unit
            }

            1 -> {
                val binding = capturedValue as ActivityBasicVipLevelBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // Error handler: the scene state shows its error view before the scope's own error
                // handling runs.
                binding.sceneState.showError()
                scope.handleError(e)
                return Unit
            }

            2 -> {
                val binding = capturedValue as ActivityFileUploadForCloudSpaceBinding
                val addBindItem0 = p1 as BindingAdapter
                val onBind0 = p2 as RecyclerView
                // UploadInfo items get a layout resolver in the adapter's interface pool instead
                // of a fixed layout; CaseDispatchLambda(0) receives the item, and its result is
                // cast to Int as the layout id.
                addBindItem0.interfacePool[typeOf<UploadInfo>()] = { CaseDispatchLambda(0)(this, it) as Int }
                // Per-item binding for the upload list is delegated to CallbackDispatcher case 3,
                // which holds the same binding.
                addBindItem0.onBind(DispatchFunction1(3, binding))
                return Unit
            }

            3 -> {
                val binding = capturedValue as ActivityDicvoerArticleDetailBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.stateLayout.showError()
                scope.handleError(e)
                return Unit
            }

            4 -> {
                val binding = capturedValue as ActivityGameDetailBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // Here the error goes to catchResError before the state layout shows its error
                // view, the reverse of the order most other error branches use.
                scope.catchResError(e)
                binding.stateLayout.showError()
                return Unit
            }

            5 -> {
                val thisActivity = capturedValue as GameMineActivity
                val thisLayout = p1 as View
                // tvJump may be absent from the inflated layout, so the click listener is attached
                // only when the view is found; ClickDispatcher case 0 holds the activity.
                val view = thisLayout.findViewById<View>(R.id.tvJump)
                if (view != null) {
                    view.setOnClickListener(ClickDispatcher(0, thisActivity))
                }
                return Unit
            }

            6 -> {
                val map = capturedValue as HashMap<*, *>
                val addBindItem1 = p1 as BindingAdapter
                val onBind1 = p2 as RecyclerView
                // Game recommendation rows use item_game_recommend, and their binding goes to
                // CallbackDispatcher case 9 with the captured map.
                addBindItem1.addType<GameInfo>(R.layout.item_game_recommend)
                addBindItem1.onBind(DispatchFunction1(9, map))
                return Unit
            }

            7 -> {
                val binding = capturedValue as ActivityGameMineBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.page.showError()
                scope.catchResError(e)
                return Unit
            }

            8 -> {
                val binding = capturedValue as ActivityGameSearchBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // The search error is only printed, not passed to the scope's error handlers; the
                // state view still switches to its error page.
                e.printStackTrace()
                binding.state.showError()
                return Unit
            }

            9 -> {
                val thisActivity = capturedValue as GameWebActivity
                val thisLayout = p1 as View
                val view = thisLayout.findViewById<View>(R.id.msg)
                // The safe call skips wiring when the msg view is missing; clicks go to
                // GameWebClickHandler variant 2.
                view?.setOnClick(GameWebClickHandler(thisActivity, 2))
                return Unit
            }

            10 -> {
                val binding = capturedValue as ActivityGameWebMineBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.page.showError()
                scope.catchResError(e)
                return Unit
            }

            11 -> {
                val thisActivity = capturedValue as GameWelfareActivity
                val addBindItem2 = p1 as BindingAdapter
                val onBind2 = p2 as RecyclerView
                // Welfare rows use item_game_welfare and are bound through CallbackDispatcher case
                // 16, which holds the activity.
                addBindItem2.addType<GameWelfareInfo>(R.layout.item_game_welfare)
                addBindItem2.onBind(DispatchFunction1(16, thisActivity))
                return Unit
            }

            12 -> {
                val binding = capturedValue as ActivityGameWelfareBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.page.showError()
                scope.catchResError(e)
                return Unit
            }

            13 -> {
                val binding = capturedValue as ActivityMineServiceBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.state.showError()
                scope.catchResError(e)
                return Unit
            }

            14 -> {
                val dialog = capturedValue as Dialog
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // Dismisses the captured dialog, then reports the error through catchResError.
                dialog.dismiss()
                scope.catchResError(e)
                return Unit
            }

            15 -> {
                val thisActivity = capturedValue as PhoneCdkActivity
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // On failure the pool data is reset rather than shown as an error: the pool list
                // is emptied, the selected pool id cleared and the pool section hidden, so no
                // earlier pool stays selected. The Throwable is not read.
                thisActivity.poolList.clear()
                thisActivity.selectedPoolId = null
                val binding = thisActivity.mViewBind
                binding.clPhonePool.hide()
                return Unit
            }

            16 -> {
                val binding = capturedValue as ActivityPhoneCdkRecordBinding
                val thisLayout = p1 as View
                // Starts a network coroutine bound to the layout's lifecycle; its body runs
                // PhoneCdkRecordLoader with the record binding.
                thisLayout.scopeNetLife(block = { PhoneCdkRecordLoader(binding) })
                return Unit
            }

            17 -> {
                val thisActivity = capturedValue as PhoneChangeActivity
                val scope = p1 as AndroidScope
                val e = p2 as Throwable?
                val selectionIndex = thisActivity.selectedPosition
                // selectedPosition is used as a remaining-change count. Below 1, a toast reports
                // that today's changes are used up and the method returns without any request.
                if (selectionIndex < 1) {
                    AppUtils.showToast("今日更换次数已用完")
                    return Unit
                }
                // Once a change has already happened (isChanged), the next one goes through
                // confirmPhoneChange with the instance code, a free-change request and
                // PhoneChangeAction variant 1; without an instance nothing happens.
                if (thisActivity.isChanged) {
                    val instance = thisActivity.phoneInstance
                    if (instance != null) {
                        thisActivity.confirmPhoneChange(
                            instance.instanceCode,
                            PhoneFreeChangeRequest(thisActivity),
                            PhoneChangeAction(thisActivity, 1)
                        )
                    }
                } else {
                    // Otherwise the count is shown in a confirm dialog; for example, a count of 2
                    // is passed as the string "2" to tip_phone_change_num. Confirming runs
                    // PhoneChangeAction variant 0.
                    val content = thisActivity.getString(
                        R.string.tip_phone_change_num,
                        selectionIndex.toString()
                    )
                    DialogUtils.showConfirmDialog(
                        thisActivity, R.drawable.ic_action_tip, "提示", content,
                        positiveCallback = PhoneChangeAction(thisActivity, 0)
                    )
                }
                return Unit
            }

            18 -> {
                val thisActivity = capturedValue as PhoneGroupDetailActivity
                val addBindItem3 = p1 as BindingAdapter
                val onBind3 = p2 as RecyclerView
                // Group-detail rows show PhoneInstance items with item_phone_group_detail and are
                // bound through PhoneGroupDetailBinder variant 0.
                addBindItem3.addType<PhoneInstance>(R.layout.item_phone_group_detail)
                addBindItem3.onBind(PhoneGroupDetailBinder(thisActivity, 0))
                return Unit
            }

            19 -> {
                val thisActivity = capturedValue as PhonePlayBdActivity
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // A failed request on this play screen reports the error and then closes the
                // activity instead of showing an error page.
                scope.catchResError(e)
                thisActivity.finish()
                return Unit
            }

            20 -> {
                val thisActivity = capturedValue as PhonePlayYsActivity
                val uToken = p1 as String
                val thisToken = p2 as ServiceToken
                try {
                    // Group control mode creates the control SDK; otherwise the single-phone SDK
                    // is created. An UnsatisfiedLinkError prints its trace, shows an
                    // unsupported-device toast and finishes the activity, and the code below still
                    // runs after that.
                    thisActivity.sdk =
                        if (thisActivity.isGroupControlMode()) CloudPhoneCtrlSdk(
                            thisActivity
                        ) else CloudPhoneSdk(thisActivity)
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                    AppUtils.showToast("云手机不支持在当前设备运行")
                    thisActivity.finish()
                }
                val paramMap: HashMap<String, Any?> = HashMap()
                val binding = thisActivity.mViewBind
                // The SDK's init reads the keys of this map; sdkView and uid are always set, and
                // uid comes from the first argument.
                paramMap["sdkView"] = binding.sdkView
                paramMap["uid"] = uToken
                val selectedResolution =
                    thisActivity.findSelectedResolution()
                Objects.toString(selectedResolution)
                // Width, height and bitrate are sent only when a resolution is selected; otherwise
                // those keys are absent.
                if (selectedResolution != null) {
                    paramMap["width"] = selectedResolution.width
                    paramMap["height"] = selectedResolution.height
                    paramMap["bitrate"] = selectedResolution.bitRate
                }
                // The fps key takes pollIntervalSec as its value.
                paramMap["fps"] = thisActivity.pollIntervalSec
                if (PhoneConfigHelper.getBooleanSetting(
                        "params_phone_config_input_type",
                        false
                    )
                ) {
                    // inputMode is added as 1 only when the stored input-type setting is true; it
                    // is left out when the setting is false or missing, since the default passed
                    // is false.
                    paramMap["inputMode"] = 1
                }
                paramMap["instanceNo"] = thisActivity.currentInstanceCode
                paramMap["routeAutoSwitchEnabled"] = true //设置自动切线
                if (thisActivity.isGroupControlMode()) {
                    // The controlled list starts with the current instance, followed by the
                    // helper's controlled codes, and empty codes are then dropped. For current A
                    // plus controlled B and an empty code, the array becomes A, B.
                    val s = (
                        listOf(
                            thisActivity.currentInstanceCode
                        ) + PhoneGroupControlHelper.getControlledCodes()
                    )
                    val nonEmpty = s.filter { st -> (st as String).length > 0 }
                    paramMap["instanceNos"] = (nonEmpty.toList() as Collection<String>).toTypedArray()
                    paramMap["notScreenRotation"] = true
                    paramMap["reconnectable"] = true
                    paramMap["sdkStreamLevel"] = "APPLY_FOR_MANIPULATE"
                    // 60 * 1000 evaluates to 60000.
                    paramMap["pauseTimeout"] = 60 * 1000
                    // protocolMode is 1 when the switch-protocol setting is true and 2 otherwise,
                    // including when the setting is missing.
                    paramMap["protocolMode"] =
                        if (PhoneConfigHelper.getBooleanSetting("params_phone_config_switch_protocol_model", false)) 1 else 2
                }
                // The SDK callback gets the activity and the service token from the second
                // argument.
                paramMap["sdkCallback"] =
                    PhonePlayYsSdkCallback(thisActivity, thisToken)
                thisActivity.sdk?.setAutoShowKeyBoard(true)
                // init runs only when sdk is non-null; the type checks test CloudPhoneCtrlSdk
                // before CloudPhoneSdk and call init on whichever type matches.
                if (thisActivity.sdk != null) {
                    if (thisActivity.sdk is CloudPhoneCtrlSdk) {
                        (thisActivity.sdk as CloudPhoneCtrlSdk?)!!.init(paramMap)
                    } else if (thisActivity.sdk is CloudPhoneSdk) {
                        (thisActivity.sdk as CloudPhoneSdk?)!!.init(paramMap)
                    }
                }
                return Unit
            }

            21 -> {
                val binding = capturedValue as ActivitySettingDeviceManageBinding
                val thisLayout = p1 as StateLayout
                // Loads the device list in a coroutine scope tied to the StateLayout, passing that
                // scope to DeviceListLoader.load.
                thisLayout.scope(block = { DeviceListLoader(binding).load(this) })
                return Unit
            }

            22 -> {
                val binding = capturedValue as ActivityToolsMallBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.page.showError()
                scope.handleError(e)
                return Unit
            }

            23 -> {
                val view = capturedValue as BannerViewPager<*>
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // The list is created empty, so this check always passes and the banner always
                // receives one default BannerInfo; the Throwable is not read.
                val data: MutableList<BannerInfo> = ArrayList()
                if (data.isEmpty()) {
                    data.add(BannerInfo())
                }
                // The refresh is posted to the view's message queue as MainThreadTask case 21, so
                // it runs on the UI thread.
                view.post(MainThreadTask(21, view, data)) //刷新数据
                return Unit
            }

            24 -> {
                val binding = capturedValue as ActivityToolsMallGoodsDetailBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                binding.stateLayout.showError()
                scope.catchResError(e)
                return Unit
            }

            25 -> {
                val thisActivity = capturedValue as LoginOneKeyActivity
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // Shows the error message as a toast and hides the one-key login loading
                // indicator; the scope's error handlers are not called.
                AppUtils.showToast(e.message)
                thisActivity.getAuthHelper().hideLoginLoading()
                return Unit
            }

            26 -> {
                val binding = capturedValue as ActivityPhoneOrderDetailBinding
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                scope.catchResError(e)
                binding.state.showError()
                return Unit
            }

            27 -> {
                val activity = capturedValue as OrderDetailActivity
                val addBindItem = p1 as BindingAdapter
                val v = p2 as RecyclerView
                // Order CDK codes are plain strings shown with item_order_cdk and bound through
                // OrderCdkBinder variant 1.
                addBindItem.addType<String>(R.layout.item_order_cdk)
                addBindItem.onBind(OrderCdkBinder(activity, 1))
                return Unit
            }

            28 -> {
                val thisActivity = capturedValue as OrderPayActivity
                val interval2 = p1 as Interval
                // Called on each Interval tick. Each tick starts a new network-lifecycle scope on
                // the activity that runs OrderPayStatusChecker.check; the Interval argument itself
                // is not used.
                thisActivity.scopeNetLife(block = { OrderPayStatusChecker(thisActivity).check(this) })
                return Unit
            }

            else -> {
                // Every caseIndex outside 0 to 28, including negatives, lands here and loads the
                // first order page through PhoneOrderFirstLoader.
                val binding = capturedValue as ActivityPhoneOrderFirstBinding
                val thisLayout = p1 as View
                thisLayout.scopeNetLife(block = { PhoneOrderFirstLoader(binding).load(this) })
                return Unit
            }
        }
    }
}
