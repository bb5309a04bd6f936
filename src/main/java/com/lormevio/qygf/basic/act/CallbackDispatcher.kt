/*
 * Routes one-argument callbacks from several screens through a single Function1, where the case id
 * fixed at construction picks the branch and decides how the untyped target and argument are cast.
 * Each branch casts target and p1 to the types its caller supplies, so a caller must pair a case
 * id with matching objects or invoke throws ClassCastException. Most branches are click handlers
 * that finish an activity, clear an input or toggle a view, list item binders that get or lazily
 * create a view binding and fill it from the holder's model, request builders that add query
 * parameters to a BodyRequest, or launchers of network coroutines whose failures go to other
 * dispatch objects. Every branch returns Unit, and any id not matched falls into the last branch,
 * which expects a LoginOneKeyActivity.
 */
package com.lormevio.qygf.basic.act

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.nortetec.commonplaysdk.BgsSdk
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.bean.res.UploadTaskResult
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameTypeData
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityDicvoerArticleDetailBinding
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.databinding.ActivityGameWebMineBinding
import com.lormevio.qygf.databinding.ActivityLoginForgetPwdBinding
import com.lormevio.qygf.databinding.ActivityPhoneCdkBinding
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding
import com.lormevio.qygf.databinding.ActivityPhonePlayBinding
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.databinding.ItemFileUploadingBinding
import com.lormevio.qygf.databinding.ItemGameRecommendBinding
import com.lormevio.qygf.databinding.ItemGameSearchBinding
import com.lormevio.qygf.databinding.ItemGameTypeTagBinding
import com.lormevio.qygf.databinding.ItemGameWelfareBinding
import com.lormevio.qygf.ui.act.CLoudSpacePhoneFileUploadActivity
import com.lormevio.qygf.ui.act.CertificationActivity
import com.lormevio.qygf.ui.act.CloudSpacePhoneManagerActivity
import com.lormevio.qygf.ui.act.GameMineActivity
import com.lormevio.qygf.ui.act.GameWelfareActivity
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.PhoneCdkActivity
import com.lormevio.qygf.ui.act.PhoneChangeActivity
import com.lormevio.qygf.ui.act.PhoneMultiSelectActivity
import com.lormevio.qygf.ui.act.PhoneNetCheckActivity
import com.lormevio.qygf.ui.act.PhonePlayBdActivity
import com.lormevio.qygf.ui.act.PhoneRenewMultiSelectActivity
import com.lormevio.qygf.ui.act.MinePageLoader
import com.lormevio.qygf.ui.act.HomeTabsInitializer
import com.lormevio.qygf.ui.act.login.LoginForgetPwdActivity
import com.lormevio.qygf.ui.act.login.LoginOneKeyActivity
import com.lormevio.qygf.ui.act.PhonePlayLoggingCallback
import com.lormevio.qygf.ui.act.LoadPhoneMapContinuation
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import com.lormevio.qygf.ui.act.GameCardClickHandler
import com.lormevio.qygf.ui.act.setting.DispatchLambda
import com.lormevio.qygf.ui.act.PhoneChangeStatusCoroutine
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.ui.act.ClickActionHandler
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showGameTags
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.PhoneGroupControlHelper
import com.lormevio.qygf.utils.helper.PlatListLoader
import app.dispatch.MainThreadTask
import java.lang.reflect.InvocationTargetException

// Dispatches the view and request callbacks of several screens by case index.
class CallbackDispatcher(
    val caseId: Int,
    val target: Any
) : Function1<Any?, Any?> {

    /**
     * Holds no state beyond the two constructor values, so the same instance can be invoked
     * repeatedly; the result is always Unit and callers can ignore it.
     */
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                // Cases 0, 1, 4, 27 and the final branch are close handlers: the View argument is
                // cast but otherwise unused, and finishing the activity is the whole action.
                val targetActivity = target as BasicSettingVBActivity<*>
                val view = p1 as View
                targetActivity.finish()
                return Unit
            }
            1 -> {
                val targetActivity = target as BasicTitleVBActivity<*>
                val view = p1 as View
                targetActivity.finish()
                return Unit
            }
            2 -> {
                val targetActivity = target as CLoudSpacePhoneFileUploadActivity
                val uploadData = p1 as UploadInfo
                // runOnUiThread runs the MainThreadTask at once when already on the main thread
                // and otherwise posts it, so the upload update reaches views on the main thread
                // whichever thread delivered it.
                targetActivity.runOnUiThread(MainThreadTask(5, uploadData, targetActivity))
                return Unit
            }
            3 -> {
                val targetBinding = target as ActivityFileUploadForCloudSpaceBinding
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                // Reuse the cached item binding or bind the item view reflectively
                val fileBinding: ItemFileUploadingBinding? = if (viewHolder.viewBinding == null) {
                    // The static bind method of the generated binding class is found by
                    // reflection; only InvocationTargetException is caught, which turns an
                    // exception thrown inside bind into a null binding and an unfilled item.
                    try {
                        val bound = ItemFileUploadingBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, viewHolder.itemView) as? ItemFileUploadingBinding
                        // Caching the binding on the holder lets later rebinds of the same
                        // recycled view skip reflection and take the else path.
                        viewHolder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewHolder.viewBinding as? ItemFileUploadingBinding
                }
                // With no binding the item is skipped silently rather than failing the whole list.
                if (fileBinding != null) {
                    val uploadItem = viewHolder.getModel<UploadInfo>()
                    fileBinding.fileUploadView.setData(uploadItem)
                    // The delete handler is rebuilt on every bind so it captures the item now
                    // shown in this holder, not one from an earlier use of the recycled view.
                    fileBinding.flDelete.setOnClick(ViewActionHandler(targetBinding, viewHolder, 0, uploadItem))
                }
                return Unit
            }
            4 -> {
                val targetActivity = target as CertificationActivity
                val view = p1 as View
                targetActivity.finish()
                return Unit
            }
            5 -> {
                val targetActivity = target as CloudSpacePhoneManagerActivity
                val taskResult = p1 as UploadTaskResult
                // An empty list returns early, so neither the row update nor the install button
                // check runs.
                if (targetActivity.fileList.isEmpty()) return Unit
                // Pairs the task result with a list entry by comparing instanceId to each entry's
                // instanceCode; only the first match is updated.
                val phone = targetActivity.fileList.find { taskResult.instanceId == it.instanceCode }
                if (phone != null) {
                    // The status is written into the entry in place, then only that row is redrawn
                    // by notifyItemChanged at the entry's index.
                    phone.fileInstallStatus = taskResult.status
                    (targetActivity.mViewBind as ActivityPhoneManagerForFileBinding).rvList.bindingAdapter
                        .notifyItemChanged(targetActivity.fileList.indexOf(phone))
                }
                // The install button is reset to its gradient style, label and white text whenever
                // at least one entry has a status other than 3; if every entry is 3 the button is
                // left untouched. For example statuses [3, 1] reset it, [3, 3] do not.
                if (targetActivity.fileList.any { it.fileInstallStatus != 3 }) {
                    (targetActivity.mViewBind as ActivityPhoneManagerForFileBinding).tvInstall.setBackgroundResource(R.drawable.shape_gradient_bg)
                    (targetActivity.mViewBind as ActivityPhoneManagerForFileBinding).tvInstall.text = "安装"
                    (targetActivity.mViewBind as ActivityPhoneManagerForFileBinding).tvInstall.setTextColor(targetActivity.getColor(R.color.white))
                }
                return Unit
            }
            6 -> {
                val targetBinding = target as ActivityDicvoerArticleDetailBinding
                val view = p1 as View
                // Jumps the article's scroll view straight back to its top instead of animating.
                targetBinding.nestedScrollView.scrollTo(0, 0)
                return Unit
            }
            7 -> {
                // The adapter is the target so the binder can read how many items the list holds.
                val adapter = target as BindingAdapter
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val binding: ItemGameTypeTagBinding? = if (viewHolder.viewBinding == null) {
                    try {
                        val bound = ItemGameTypeTagBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, viewHolder.itemView) as? ItemGameTypeTagBinding
                        viewHolder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewHolder.viewBinding as? ItemGameTypeTagBinding
                }
                if (binding != null) {
                    val tag = viewHolder.getModel<GameTypeData>()
                    // Every tag except the last gets a trailing separator dot. With three tags,
                    // positions 0 and 1 show the name plus the dot and position 2 shows the bare
                    // name; the size is read from the adapter's mutable list at bind time.
                    if (viewHolder.layoutPosition < adapter.mutable.size - 1) {
                        binding.tvTag.text = tag.name + "·"
                    } else {
                        binding.tvTag.text = tag.name
                    }
                }
                return Unit
            }
            8 -> {
                val giftItem = target as GameWelfareInfo
                val params = p1 as BodyRequest
                // Adds the welfare item's id to the outgoing request as gift_id.
                params.addQuery("gift_id", giftItem.id)
                return Unit
            }
            9 -> {
                val recommendBgResMap = target as HashMap<Int, Int>
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val binding: ItemGameRecommendBinding? = if (viewHolder.viewBinding == null) {
                    try {
                        val bound = ItemGameRecommendBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, viewHolder.itemView) as? ItemGameRecommendBinding
                        viewHolder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewHolder.viewBinding as? ItemGameRecommendBinding
                }
                if (binding != null) {
                    val game = viewHolder.getModel<GameInfo>()
                    // Backgrounds cycle over map keys 0, 1 and 2 by position modulo 3, so position
                    // 4 uses key 1; a missing key falls back to ic_game_recommend_bg_1.
                    val resId = recommendBgResMap[viewHolder.layoutPosition % 3] ?: R.drawable.ic_game_recommend_bg_1
                    binding.ivBg.setBackgroundResource(resId)
                    android.support.v4.media.session.f_2.P(binding.ivIcon, game.gameIcon, null, 6)
                    binding.flexboxLayout.showGameTags(game.typeData, 6)
                    binding.tvName.text = game.name
                    com.bumptech.glide.ScreenHelper.bindDownload(binding.downloadView, viewHolder.context, game)
                    // The click handler receives the holder, the game and the number 1; the search
                    // list in case 13 passes 3 to the same handler type.
                    binding.gameRoot.setOnClick(GameCardClickHandler(viewHolder, game, 1))
                }
                return Unit
            }
            10 -> {
                val vb = target as ActivityGameMineBinding
                val params = p1 as BodyRequest
                // Builds a paging request with type "0", the refresh layout's current page index
                // and a page size of 10 sent as a string.
                params.addQuery("type", "0")
                params.addQuery("page", vb.page.index)
                params.addQuery("limit", "10")
                return Unit
            }
            11 -> {
                val vm = target as GameMineActivity
                // Replaces the activity's list with the delivered result; a null result is stored
                // as null, not as an empty list.
                vm.gameList = p1 as List<com.lormevio.qygf.bean.res.PhoneInstance>?
                return Unit
            }
            12 -> {
                val binding = target as GameInfo
                val params = p1 as BodyRequest
                // Adds the game's id to the outgoing request as game_id.
                params.addQuery("game_id", binding.id)
                return Unit
            }
            13 -> {
                val rankingResMap = target as LinkedHashMap<Int, Int>
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val binding: ItemGameSearchBinding? = if (viewHolder.viewBinding == null) {
                    try {
                        val bound = ItemGameSearchBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, viewHolder.itemView) as? ItemGameSearchBinding
                        viewHolder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewHolder.viewBinding as? ItemGameSearchBinding
                }
                if (binding != null) {
                    val game = viewHolder.getModel<GameInfo>()
                    // Positions 0, 1 and 2 show a rank image looked up by position and the hot
                    // marker; from position 3 on the rank is shown as text counted from 1, so
                    // position 3 shows 4 and the hot marker is hidden.
                    if (viewHolder.layoutPosition < 3) {
                        // A missing key gives resource id 0, which leaves the image view without a
                        // drawable.
                        val rankingRes = rankingResMap[viewHolder.layoutPosition] ?: 0
                        binding.ivRanking.setImageResource(rankingRes)
                        binding.ivHot.show()
                    } else {
                        // Binders do not reset views that only the other branch sets, so a
                        // recycled holder keeps the rank text or image it showed before.
                        binding.tvRanking.text = "${viewHolder.layoutPosition + 1}"
                        binding.ivHot.hide()
                    }
                    android.support.v4.media.session.f_2.P(binding.ivIcon, game.gameIcon, null, 6)
                    binding.tvName.text = game.name
                    binding.flexboxLayout.showGameTags(game.typeData, 6)
                    binding.root.setOnClick(GameCardClickHandler(viewHolder, game, 3))
                }
                return Unit
            }
            14 -> {
                val vb = target as ActivityGameSearchBinding
                val view = p1 as View
                // Clears the search field in place; the binding is the target so no activity
                // reference is needed.
                vb.etSearch.setText("")
                return Unit
            }
            15 -> {
                val vb = target as ActivityGameWebMineBinding
                val rlRefresh = p1 as PageRefreshLayout
                // Starts a network coroutine tied to the refresh layout that runs MinePageLoader
                // with the binding; errors go to a DispatchFunction2 with case 10 on the same
                // binding.
                rlRefresh.scopeNetLife(block = MinePageLoader(vb))
                    .catch(DispatchFunction2(10, vb))
                return Unit
            }
            16 -> {
                val activity = target as GameWelfareActivity
                val viewHolder = p1 as BindingAdapter.BindingViewHolder
                val binding: ItemGameWelfareBinding? = if (viewHolder.viewBinding == null) {
                    try {
                        val bound = ItemGameWelfareBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, viewHolder.itemView) as? ItemGameWelfareBinding
                        viewHolder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    viewHolder.viewBinding as? ItemGameWelfareBinding
                }
                if (binding != null) {
                    val welfare = viewHolder.getModel<GameWelfareInfo>()
                    android.support.v4.media.session.f_2.P(binding.ivIcon, welfare.gameIcon, null, 6)
                    binding.tvName.text = welfare.name
                    binding.tvTitle.text = welfare.gameGiftName
                    binding.tvDesc.text = welfare.remake
                    welfare.code
                    // The receive time is shown behind a fixed label prefix.
                    binding.tvReceiveTime.text = "领取时间: " + welfare.useTime
                    // The copy button gets a ClickActionHandler with case 9, the activity and this
                    // item's welfare data.
                    binding.tvCopy.setOnClick(ClickActionHandler(9, activity, welfare))
                }
                return Unit
            }
            17 -> {
                val targetAct = target as HomeActivity
                val rlRefresh = p1 as PageRefreshLayout
                // Two HomeTabsInitializer instances on the same activity are told apart by 0 and
                // 1: the one with 1 goes to loadPlatList, and the one with 0 is passed to the
                // catch handler, DispatchLambda case 29.
                val setup1 = HomeTabsInitializer(targetAct, 0)
                val setup2 = HomeTabsInitializer(targetAct, 1)
                // The coroutine is scoped to the activity; the refresh layout argument is only
                // cast.
                targetAct.scopeNetLife(block = { PlatListLoader.loadPlatList(this, setup2) })
                    .catch(DispatchLambda(29, setup1))
                return Unit
            }
            18 -> {
                val targetAct = target as PhoneCdkActivity
                val view = p1 as View
                // launchForResult makes PhoneRenewMultiSelectActivity return its selection instead
                // of opening the goods screen (case 24), and request code 110 equals the result
                // code that branch sets.
                val intent = Intent(targetAct, PhoneRenewMultiSelectActivity::class.java).apply {
                    putExtra("launchForResult", true)
                }
                targetAct.startActivityForResult(intent, 110)
                return Unit
            }
            19 -> {
                val vb = target as ActivityPhoneCdkBinding
                val view = p1 as View
                // The current state is read from the content's visibility and then flipped; the
                // arrow turns by -90 when collapsing and +90 when expanding, and since rotationBy
                // is relative, two taps bring it back to its starting angle.
                val isExpanded = vb.flContent.visibility == View.VISIBLE
                vb.flContent.setVisible(!isExpanded)
                vb.ivArrow.run {
                    val angle = if (isExpanded) -90f else 90f
                    animate().rotationBy(angle).setDuration(200).start()
                }
                return Unit
            }
            20 -> {
                val activity = target as PhoneChangeActivity
                val view = p1 as View
                // PhoneChangeStatusCoroutine runs in a dialog scope, and the finally handler,
                // DispatchFunction2 case 17, runs whether it succeeds or fails.
                activity.scopeDialog(block = { PhoneChangeStatusCoroutine(activity) })
                    .finally(DispatchFunction2(17, activity))
                return Unit
            }
            21 -> {
                val activity = target as PhoneMultiSelectActivity
                val view = p1 as View
                val selected = activity.selectedInstances
                // An empty selection is rejected first, so first() below cannot throw; in scene
                // code 2 only the first selected instance is then tested with isBdOrRf.
                if (selected.isEmpty()) {
                    AppUtils.showToast("请选择设备~")
                } else if (activity.sceneCode == 2 && selected.first().isBdOrRf()) {
                    AppUtils.showToast("当前设备暂不支持~")
                } else {
                    val data = Intent().apply {
                        // The selection is returned as JSON under phoneList with RESULT_OK, and
                        // the screen closes only on this path.
                        putExtra("phoneList", GsonUtils.toJson2(selected))
                    }
                    activity.setResult(Activity.RESULT_OK, data)
                    activity.finish()
                }
                return Unit
            }
            22 -> {
                val activity = target as PhoneNetCheckActivity
                val view = p1 as View
                // Opens the selector with scene 2, the scene that case 21 checks before it accepts
                // a selection.
                activity.phoneSelectLauncher.launch(Intent(activity, PhoneMultiSelectActivity::class.java).apply {
                    putExtra("PHONE_SELECT_PARAMS_SCENE", 2)
                })
                return Unit
            }
            23 -> {
                val activity = target as PhonePlayBdActivity
                val list = p1 as List<*>
                // Only the first token of the list is used; an empty list and an empty service
                // token both show the same failure toast and close the screen.
                if (list.isNotEmpty()) {
                    val targetToken = list.first() as PhoneServerToken
                    val serviceToken = targetToken.getServiceTokenStr()
                    if (serviceToken.isEmpty()) {
                        AppUtils.showToast("连接失败[获取token失败]")
                        activity.finish()
                    } else {
                        val actB = activity
                        val connectInfo = actB.connectInfo
                        // The loading label is set from connectStepMsg after onSdkInit has been
                        // called on the same connect info.
                        connectInfo.onSdkInit()
                        val dB = actB.mBasicPlayBinding
                        dB.tvLoading.text = connectInfo.connectStepMsg
                        // In group control mode PhoneGroupControlHelper tries to resolve control
                        // tokens from the service token; a non-null result starts control at once
                        // with the uToken, otherwise a network coroutine runs
                        // LoadPhoneMapContinuation and its errors go to DispatchFunction2 case 19.
                        if (actB.isGroupControlMode()) {
                            val uuidVal = targetToken.uToken
                            val resolvedUuids = PhoneGroupControlHelper.resolveControlTokens(serviceToken)
                            if (resolvedUuids != null) {
                                actB.startControl(resolvedUuids, uuidVal)
                            } else {
                                actB.scopeNetLife(block = { LoadPhoneMapContinuation(actB, serviceToken, uuidVal)() })
                                    .catch(DispatchFunction2(19, actB))
                            }
                        } else {
                            val uuidVal = targetToken.uToken
                            // Single mode creates a new BgsSdk for this activity and stores it on
                            // bgsSdk before the startup map is built, so initPhone below runs on
                            // this new instance.
                            actB.bgsSdk = BgsSdk(actB)
                            // The map carries the play view, the uuid, every entry playConfig
                            // adds, the frame rate, a logging callback holding the service token,
                            // and both collection flags set to true.
                            val startupMap = HashMap<String, Any>().apply {
                                put("sdkView", (actB.mViewBind as ActivityPhonePlayBinding).sdkView)
                                put("uuid", uuidVal)
                                // playConfig writes its entries into the same startup
                                // map before fps is added.
                                actB.playConfig(this)
                                // Because fps is put after playConfig runs, it replaces any fps
                                // entry that playConfig wrote.
                                put("fps", actB.frameRate)
                                put("sdkCallback", PhonePlayLoggingCallback(actB, serviceToken))
                                put("useSdkCollectVideo", true)
                                put("useSdkCollectAudio", true)
                            }
                            Log.d("PhonePlayBdActivityTag", "initPhone code = ${actB.currentInstanceCode} ")
                            actB.bgsSdk?.initPhone(startupMap)
                        }
                    }
                } else {
                    AppUtils.showToast("连接失败[获取token失败]")
                    activity.finish()
                }
                return Unit
            }
            24 -> {
                val activity = target as PhoneRenewMultiSelectActivity
                val view = p1 as View
                // When launched by case 18 the selection is returned with result code 110 and the
                // screen closes, returning early; otherwise the selection is passed as JSON to
                // PhoneGoodsNewActivity and this screen closes as well.
                if (activity.intent.getBooleanExtra("launchForResult", false)) {
                    val data = Intent().apply {
                        putExtra("phoneList", GsonUtils.toJson2(activity.selectedInstances))
                    }
                    activity.setResult(110, data)
                    activity.finish()
                    return Unit
                }
                activity.startActivity(
                    Intent(activity, PhoneGoodsNewActivity::class.java).apply {
                        putExtra("params_key_phone_list", GsonUtils.toJson2(activity.selectedInstances))
                    }
                )
                activity.finish()
                return Unit
            }
            25 -> {
                val info = target as DeviceListInfo
                val params = p1 as BodyRequest
                // The token query value is whatever c_2.H returns for the device's accessCode, not
                // the code itself.
                params.addQuery("token", com.bumptech.glide.c_2.H(info.accessCode))
                return Unit
            }
            26 -> {
                val vb = target as ActivityToolsMallBinding
                val params = p1 as BodyRequest
                // Same paging as case 10 but without a type, with the limit added as an Int rather
                // than a string.
                params.addQuery("page", vb.page.index)
                params.addQuery("limit", 10)
                return Unit
            }
            27 -> {
                val targetAct = target as LoginForgetPwdActivity
                val view = p1 as View
                targetAct.finish()
                return Unit
            }
            28 -> {
                val vb = target as ActivityLoginForgetPwdBinding
                val view = p1 as View
                // Clears the phone number field; the binding is the target, so no activity is
                // involved.
                vb.etPhone.setText("")
                return Unit
            }
            else -> { // case 29
                // Reached for case 29 and for any id no earlier branch matches; like the other
                // close handlers it only finishes the activity.
                val targetAct = target as LoginOneKeyActivity
                val view = p1 as View
                targetAct.finish()
                return Unit
            }
        }
    }
}
