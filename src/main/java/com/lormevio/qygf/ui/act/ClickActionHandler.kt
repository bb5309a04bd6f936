/*
 * Routes click, item-bind, paging and request callbacks for many screens through one function
 * object whose integer action picks the branch to run. Each instance holds an action code plus two
 * untyped values, target and extra, which every branch casts to the activity, binding, model or
 * timer it expects. The argument passed to invoke may be a list view holder, a request, a result
 * list or an ignored click value, depending on the branch. Bind branches build further handlers
 * for rows, including new instances of this class for cases 19, 23 and 25. Page branches return a
 * Boolean, and every other branch returns Unit.
 */
package com.lormevio.qygf.ui.act

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.CountDownTimer
import android.support.v4.media.session.loadImage
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.bumptech.glide.formatOriginPrice
import com.bumptech.glide.formatPrice
import com.bumptech.glide.isPhone
import com.bumptech.glide.isUrl
import com.bumptech.glide.sha256
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.mutable
import com.drake.brv.utils.setup
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuStatusBean
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.PhoneServerToken
import com.lormevio.qygf.bean.res.ServiceToken
import com.lormevio.qygf.bean.res.ToolsMallGoods
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.bean.res.game.GameWelfareInfo
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.databinding.ActivityCertificationBinding
import com.lormevio.qygf.databinding.ActivityCloudSpaceBinding
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.databinding.ActivityGameWebMineBinding
import com.lormevio.qygf.databinding.ActivityGameWelfareBinding
import com.lormevio.qygf.databinding.ActivityLoginForgetPwdBinding
import com.lormevio.qygf.databinding.ActivityLoginPwdBinding
import com.lormevio.qygf.databinding.ActivityLoginSetPasswordBinding
import com.lormevio.qygf.databinding.ActivityPhoneGroupControlBinding
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.databinding.ActivityPhoneNetCheckBinding
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.databinding.DialogPhoneGamePlayMenuBinding
import com.lormevio.qygf.databinding.DialogPhoneGroupCommandPopBinding
import com.lormevio.qygf.databinding.ItemDeviceManageDeviceBinding
import com.lormevio.qygf.databinding.ItemGameDetailWelfareBinding
import com.lormevio.qygf.databinding.ItemMallGoodsBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupMenuPopBinding
import com.lormevio.qygf.databinding.ItemPhoneManagerMenuBinding
import com.lormevio.qygf.databinding.ItemPhonePlayGameResolutionBinding
import com.lormevio.qygf.databinding.ItemPhoneSelectGroupBinding
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.ui.act.login.LoginPasswordCoroutine
import com.lormevio.qygf.ui.act.login.LoginForgetPwdActivity
import com.lormevio.qygf.ui.act.login.LoginPwdActivity
import com.lormevio.qygf.ui.act.login.LoginSetPasswordActivity
import com.lormevio.qygf.ui.act.login.SetPwdCoroutine
import com.lormevio.qygf.ui.fragment.CloudSpaceListFragment
import com.lormevio.qygf.ui.fragment.GamePhoneListDialogFragment
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.copyToClipboard
import com.lormevio.qygf.utils.ext.dp2px
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.navigateToStartPage
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showPhoneDialog
import com.lormevio.qygf.utils.helper.SessionManager
import com.smart.sdk.checklink.CheckLinkHelper

/**
 * Shared click and item-bind callbacks of several screens; [action] selects the behaviour,
 * [target] and [extra] carry the values it works on.
 */
class ClickActionHandler(val action: Int, val target: Any?, val extra: Any?) : Function1<Any?, Any?> {

    /**
     * Builds the expand and collapse handler for a group row, which is case 19, with the group as
     * target and the row binding as extra. Case 18 uses it so that each bound row toggles its own
     * model and views.
     */
    constructor(info: PhoneGroupExpandInfo, binding: ItemPhoneSelectGroupBinding, activity: PhoneMultiSelectActivity) : this(19, info, binding)

    /**
     * Each branch casts target and extra to the types its caller passed, so a wrong pairing of
     * code and values fails with ClassCastException at click time. Codes 6, 8, 10 and 26 return a
     * Boolean. Any code not matched, including out-of-range values, falls into the set-password
     * branch at the end.
     */
    override fun invoke(p: Any?): Any? {
        when (action) {
            0 -> {
                val countDownTimer = target as CountDownTimer
                val activity = extra as AdActivity
                // The timer is cancelled before leaving so that its finish callback cannot start a
                // second navigation after the user has already moved on.
                countDownTimer.cancel()
                activity.navigateToStartPage()
                return Unit
            }
            1 -> {
                val binding = target as ActivityCertificationBinding
                val activity = extra as CertificationActivity
                // The card number comes from the binding passed in, while the name is read through
                // the activity's own view binding. Both are trimmed before the submit job runs
                // inside a dialog scope, and any failure goes to CaseDispatchLambda case 1.
                val cardNum = binding.etIdCard.text.toString().trim().toString()
                val cardName = (activity.mViewBind as ActivityCertificationBinding).etName.text.toString().trim().toString()
                activity.scopeDialog { CertificationSubmitJob(activity, cardName, cardNum).run(this) }.catch(CaseDispatchLambda(1))
                return Unit
            }
            2 -> {
                val activity = target as CloudSpaceActivity
                val binding = extra as ActivityCloudSpaceBinding
                // The mode is flipped before the current tab's fragment is notified, so the rows
                // redraw in the new mode. The bottom bar and the label then follow the same flag.
                activity.manageMode = !activity.manageMode
                (activity.fragments[activity.currentTab] as CloudSpaceListFragment).notifyDataSetChanged()
                binding.clBottom.setVisible(activity.manageMode)
                binding.tvManage.text = if (activity.manageMode) "取消" else "管理"
                return Unit
            }
            3 -> {
                val binding = target as ActivityGameDetailBinding
                val data = extra as List<*>
                // The welfare list toggles between two items and the full data. If it shows
                // exactly two items, it expands to all of them, and any other count collapses it
                // to the first two. subList(0, 2) needs data to hold at least two entries.
                if (binding.rvWelfare.mutable.size == 2) {
                    binding.rvWelfare.models = data
                    binding.tvMoreToggle.text = "收起"
                    binding.tvMoreToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_top_purple, 0)
                } else {
                    binding.rvWelfare.models = data.subList(0, 2)
                    binding.tvMoreToggle.text = "更多礼包"
                    binding.tvMoreToggle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_download_purple, 0)
                }
                return Unit
            }
            4 -> {
                val context = target as GameDetailActivity
                val binding = extra as ActivityGameDetailBinding
                val holder = p as BindingAdapter.BindingViewHolder
                val viewBinding = holder.getBindingOrNull<ItemGameDetailWelfareBinding>()
                if (viewBinding != null) {
                    val model = holder.getModel<GameWelfareInfo>()
                    viewBinding.tvName.text = model.gameGiftName
                    viewBinding.tvContent.text = model.remake
                    viewBinding.tvProgress.text = model.remainingProportion
                    // The progress text is assumed to be a whole number with a percent sign. For
                    // example, "35%" becomes "35" and then the integer 35. Text that does not
                    // parse after removing the sign throws NumberFormatException.
                    viewBinding.progressBar.setProgress(model.remainingProportion.replace("%", "").toInt(), true)
                    viewBinding.tvTime.text = context.getString(R.string.tip_game_welfare_cycle, model.startTime, model.endTime)
                    // A received gift disables the button and shows the received label. The click
                    // listener is still attached with the holder, binding and model for the
                    // receive action.
                    viewBinding.tvReceive.isEnabled = !model.isReceived()
                    viewBinding.tvReceive.text = if (model.isReceived()) "已领取" else "领取"
                    viewBinding.tvReceive.setOnClick(ClickActionListener(context, holder, binding, model, 0))
                }
                return Unit
            }
            5 -> {
                val activity = target as GameMineActivity
                val model = extra as GameInfo
                // A null or empty game list shows the empty-tip dialog with PhoneActionRunner case
                // 2. Otherwise, the phone list dialog fragment opens with the list and the chosen
                // game under the "phoneList" tag.
                if (activity.gameList.isNullOrEmpty()) {
                    DialogUtils.showEmptyTipDialog(activity, PhoneActionRunner(2, activity))
                } else {
                    GamePhoneListDialogFragment(activity.gameList, model).show(activity.supportFragmentManager, "phoneList")
                }
                return Unit
            }
            6 -> {
                val page = target as ListPageResponse<*>
                val binding = extra as ActivityGameMineBinding
                // Reports whether another page can be loaded. For example, totalPage 5 and page
                // index 3 give true, and an index of 5 gives false, so loading stops once the
                // index reaches the total.
                return page.totalPage > binding.page.index
            }
            7 -> {
                val context = target as GameWebMineActivity
                val model = extra as GameWebGame
                // The game screen opens only when the address is non-empty and passes isUrl. The
                // whole model travels as a JSON string under the "game" extra, so the receiver
                // must parse the same type.
                if (model.gameUrl.isNotEmpty() && isUrl(model.gameUrl)) {
                    val intent = Intent(context, GameWebActivity::class.java)
                    intent.putExtra("game", GsonUtils.toJson(model))
                    context.startActivity(intent)
                } else {
                    AppUtils.showToast("游戏地址异常")
                }
                return Unit
            }
            8 -> {
                val page = target as ListPageResponse<*>
                val binding = extra as ActivityGameWebMineBinding
                // Uses the same page test as case 6, applied to the web game list's page state.
                return page.totalPage > binding.page.index
            }
            9 -> {
                val activity = target as GameWelfareActivity
                val model = extra as GameWelfareInfo
                // Copies the welfare code to the clipboard and confirms with a toast. The code
                // value is not checked for being empty.
                activity.copyToClipboard(model.code)
                AppUtils.showToast("复制成功")
                return Unit
            }
            10 -> {
                val page = target as ListPageResponse<*>
                val binding = extra as ActivityGameWelfareBinding
                // Uses the same page test as case 6, applied to the welfare list's page state.
                return page.totalPage > binding.page.index
            }
            11 -> {
                val context = target as PhoneCommandActivity
                val bindingAdapter = extra as BindingAdapter
                val holder = p as BindingAdapter.BindingViewHolder

                val menu = holder.getModel<MenuStatusBean>()
                val viewBinding = holder.getBindingOrNull<ItemPhoneManagerMenuBinding>()
                if (viewBinding != null) {
                    // The menu is enabled when no instance is selected. With a selection, it is
                    // disabled in three cases: the instance is disabled, it is authed and the menu
                    // id is in restrictedMenuIds, or it is authing and the menu id is 6. Otherwise
                    // it stays enabled.
                    val enable = if (context.selectedInstance != null) {
                        if (context.selectedInstance!!.isDisable()) {
                            false
                        } else {
                            if (context.selectedInstance!!.isStatusAuthed() && context.restrictedMenuIds.contains(menu.menuId)) {
                                false
                            } else {
                                if (context.selectedInstance!!.isStatusAuthing() && menu.menuId == 6) {
                                    false
                                } else {
                                    true
                                }
                            }
                        }
                    } else {
                        true
                    }
                    // The icon, the enabled state and the click handler are all set from that one
                    // flag. The click goes to ViewActionHandler case 7 with the adapter and
                    // holder.
                    viewBinding.ivIcon.setImageResource(if (enable) menu.icon else menu.disableIcon)
                    viewBinding.root.isEnabled = enable
                    viewBinding.tvText.text = menu.text
                    viewBinding.root.setOnClick(ViewActionHandler(bindingAdapter, holder, 7, context))
                }
                return Unit
            }
            12 -> {
                val context = target as PhoneCommandActivity
                val content = extra as String
                val fileUpload = p as BodyRequest
                // Fills the upload request's query with the selected instance's code and the given
                // name before the request is sent.
                fileUpload.addQuery("instanceCode", context.selectedInstance?.instanceCode)
                fileUpload.addQuery("name", content)
                return Unit
            }
            13 -> {
                val context = target as PhoneGamePlayActivity
                val binding = extra as DialogPhoneGamePlayMenuBinding
                val holder = p as BindingAdapter.BindingViewHolder

                val model = holder.getModel<PhoneResolution>()
                val viewBinding = holder.getBindingOrNull<ItemPhonePlayGameResolutionBinding>()
                if (viewBinding != null) {
                    val currentId = context.selectedResolution?.id
                    viewBinding.tvText.text = model.text
                    // A row counts as selected when its id equals the activity's selected
                    // resolution id. The text's selected state and the check icon follow that
                    // single comparison.
                    viewBinding.tvText.isSelected = currentId == model.id
                    viewBinding.ivSelected.setVisible(currentId == model.id)
                    viewBinding.root.setOnClick(ViewActionHandler(context, model, 9, binding))
                }
                return Unit
            }
            14 -> {
                val context = target as PhoneGroupControlActivity
                val popupWindow = extra as PopupWindow

                val holder = p as BindingAdapter.BindingViewHolder
                val model = holder.getModel<MenuGroupCheckBean>()
                val viewBinding = holder.getBindingOrNull<ItemPhoneGroupMenuPopBinding>()
                if (viewBinding != null) {
                    viewBinding.tvText.text = model.groupNameWithNum
                    // The row's selected look mirrors the model's isChecked flag. Its click is
                    // passed to ViewActionHandler case 10 together with the popup, so the handler
                    // can dismiss it.
                    viewBinding.tvText.isSelected = model.isChecked
                    viewBinding.root.setOnClick(ViewActionHandler(context, model, 10, popupWindow))
                }
                return Unit
            }
            15 -> {
                val activity = target as PhoneGroupControlActivity
                val binding = extra as ActivityPhoneGroupControlBinding
                val anchorView = binding.tvGroup
                val contentBinding = DialogPhoneGroupCommandPopBinding.inflate(LayoutInflater.from(activity))
                // The popup fills the width and is dp2px(300) tall. Being focusable lets it take
                // touches and be dismissed by back. The group list inside is bound through
                // LambdaDispatcher case 8.
                val popupWindow = PopupWindow(contentBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, dp2px(300), true)
                // rv布局
                contentBinding.rvList.linear().setup(LambdaDispatcher(8, activity, popupWindow)).models = activity.groupList
                // Tapping the mask area of the popup content dismisses the popup.
                contentBinding.vMask.setOnClickListener { popupWindow.dismiss() }
                val location = IntArray(2)
                anchorView.getLocationOnScreen(location)
                // An animation style of 0 shows the popup without a window animation.
                popupWindow.animationStyle = 0
                // The popup is placed on screen just under the anchor's bottom edge. For example,
                // an anchor at screen y 200 and 48 px tall gives a top of 248, left-aligned at x
                // 0.
                popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, 0, location[1] + anchorView.height)
                return Unit
            }
            16 -> {
                val context = target as PhoneGroupDetailActivity
                val model = extra as PhoneInstance
                val code = model.instanceCode
                val intent = Intent(context, PhoneGroupManagerActivity::class.java)
                // Passes only the instance code under "params_key_phone_code", so the manager
                // screen must look the instance up from that code.
                intent.putExtra("params_key_phone_code", code)
                context.startActivity(intent)
                return Unit
            }
            17 -> {
                val context = target as PhoneGroupManagerActivity
                val model = extra as PhoneGroupExpandInfo
                // The confirm dialog runs UiActionDispatcher case 2 with the activity and the
                // group only when the positive button is pressed.
                DialogUtils.showConfirmDialog(context, 0, "确定删除分组", "删除分组后，分组内的设备不会被删除，会被统一归入“未分组”中。", positiveCallback = UiActionDispatcher(2, context, model))
                return Unit
            }
            18 -> {
                val activity = target as PhoneMultiSelectActivity
                val binding = extra as ActivityPhoneMultiSelectBinding
                val holder = p as BindingAdapter.BindingViewHolder
                val viewBinding = holder.getBindingOrNull<ItemPhoneSelectGroupBinding>()
                if (viewBinding != null) {
                    val model = holder.getModel<PhoneGroupExpandInfo>()
                    if (model.isCustomerExpand) {
                        viewBinding.rvChild.show()
                        viewBinding.ivArrow.rotation = 90F
                    } else {
                        viewBinding.rvChild.hide()
                        viewBinding.ivArrow.rotation = 0F
                    }
                    viewBinding.tvName.text = "${model.name}(${model.num})"
                    viewBinding.rvChild.linear().setup(AdapterSetupLambda(activity, model, 3, binding)).models = model.instanceList
                    viewBinding.clParentRoot.setOnClick(ClickActionHandler(model, viewBinding, activity))
                }
                return Unit
            }
            19 -> {
                val model = target as PhoneGroupExpandInfo
                val binding = extra as ItemPhoneSelectGroupBinding
                if (model.isCustomerExpand) {
                    binding.rvChild.hide()
                    binding.ivArrow.animate().rotationBy(-90F).setDuration(200).start()
                } else {
                    binding.rvChild.show()
                    binding.ivArrow.animate().rotationBy(90F).setDuration(200).start()
                }
                model.isCustomerExpand = !model.isCustomerExpand
                return Unit
            }
            20 -> {
                val activity = target as PhoneNetCheckActivity
                val binding = extra as ActivityPhoneNetCheckBinding
                // The checking flag and all UI state are set before the helper starts, so the
                // start button stays disabled while the check runs.
                activity.checking = true
                binding.tvCheckTitle.show()
                binding.ivDoneIcon.hide()
                binding.ivCheckStatus.isEnabled = false
                binding.ivCheckStatus.isActivated = true
                binding.tvStart.isEnabled = false
                binding.tvStart.isActivated = true
                binding.llEmpty.hide()
                binding.tvStart.text = "重新检测"
                binding.tvCheckTitle.text = "设备检测中..."

                // A new helper is created on every start and stored on the activity, replacing any
                // earlier one. Delay and callback are set before checkLinkInfo is called, because
                // the callback must be in place to receive the result.
                activity.checkLinkHelper = CheckLinkHelper.create(activity.application)
                activity.checkLinkHelper?.setDelay(true)
                activity.checkLinkHelper?.setCheckLinkCallback(NetCheckCallback(activity, binding))
                activity.checkLinkHelper?.checkLinkInfo(activity.selectedPhone?.instanceCode)
                return Unit
            }
            21 -> {
                // 获取token成功回调
                val activity = target as Activity
                @Suppress("UNCHECKED_CAST")
                val onTokenSuccess = extra as (Any?, ServiceToken) -> Unit
                // Only the first entry of the result list is used. An empty list, or a first entry
                // without the service token object, shows the failure toast and finishes the
                // activity, so the caller never gets a partial token.
                val result = p as List<*>
                if (result.isNotEmpty()) {
                    val serverTokenObj = result.first() as PhoneServerToken
                    val serviceTokenYsObj = serverTokenObj.getServiceTokenYsObj()
                    if (serviceTokenYsObj == null) {
                        AppUtils.showToast("连接失败[获取token失败]")
                        activity.finish()
                    } else {
                        // On success, the callback receives the entry's uToken together with the
                        // service token object.
                        onTokenSuccess.invoke(serverTokenObj.uToken, serviceTokenYsObj)
                    }

                } else {
                    AppUtils.showToast("连接失败[获取token失败]")
                    activity.finish()
                }
                return Unit
            }
            22 -> {
                val context = target as SettingDeviceManageActivity
                val binding = extra as ActivitySettingDeviceManageBinding
                val holder = p as BindingAdapter.BindingViewHolder
                val viewBinding = holder.getBindingOrNull<ItemDeviceManageDeviceBinding>()
                if (viewBinding != null) {
                    val model = holder.getModel<DeviceListInfo>()
                    // When the in-memory login info is null, it is restored from the saved
                    // "params_login" JSON. This gives the comparison below an access token to
                    // hash.
                    if (SessionManager.loginInfo == null) {
                        val tokenInfo = PrefsManager.getInstance()
                            .getString("params_login")
                        if (tokenInfo != null) {
                            SessionManager.loginInfo = GsonUtils.fromJson(
                                tokenInfo,
                                LoginInfo::class.java
                            )
                        }
                    }
                    // A row belongs to the current device when the sha256 of the stored access
                    // token equals the row's access code. With no login info, the hash input is
                    // null.
                    val isCurrent = sha256(SessionManager.loginInfo?.accessToken) == model.accessCode
                    viewBinding.tvName.text = String.format("%s-%s", model.deviceBrand, model.deviceModel)
                    viewBinding.tvCurrentStatus.setVisible(isCurrent)
                    viewBinding.tvMsg.text = String.format("%s  |  %s", model.createTime, model.deviceAddress)
                    // The current device shows its status badge and hides the delete icon, so only
                    // other devices offer deletion through ViewActionHandler case 13.
                    viewBinding.ivDelete.setVisible(!isCurrent)
                    viewBinding.ivDelete.setOnClick(ViewActionHandler(context, binding, 13, model))
                    // Tapping the row opens the detail screen through case 23.
                    viewBinding.root.setOnClick(ClickActionHandler(23, context, model))
                }
                return Unit
            }
            23 -> {
                val context = target as SettingDeviceManageActivity
                val model = extra as DeviceListInfo
                val intent = Intent(context, SettingDeviceManageDetailActivity::class.java)
                // The detail screen receives the whole device entry as JSON under the "info"
                // extra.
                intent.putExtra("info", GsonUtils.toJson(model))
                context.startActivity(intent)
                return Unit
            }
            24 -> {
                val activity = target as ToolsMallActivity
                val binding = extra as ActivityToolsMallBinding
                val holder = p as BindingAdapter.BindingViewHolder
                val viewBinding = holder.getBindingOrNull<ItemMallGoodsBinding>()
                if (viewBinding != null) {
                    // Rows are recycled, so the timer left in the tag by the row's previous
                    // binding is cancelled first. Without this, an old countdown would keep
                    // writing into a row that now shows a different item.
                    val timer = viewBinding.tvSaleTime.tag as CountDownTimer?
                    timer?.cancel()
                    val model = holder.getModel<ToolsMallGoods>()
                    val img = model.lookImages.firstOrNull() as String?
                    if (img != null) {
                        viewBinding.ivGoodsImg.loadImage(img)
                    }
                    // The sale time is scaled by 1000 before it is handed to the timer. For
                    // example, 90 becomes 90000.
                    val time = (model.sellTime * 1000)
                    val countDownTimer = OrderCountDownTimer(viewBinding, model, binding, time, 0)
                    // The new timer is stored in the view's tag so the next bind of this row can
                    // find and cancel it.
                    viewBinding.tvSaleTime.tag = countDownTimer
                    countDownTimer.start()

                    viewBinding.ivPreSale.setVisible(model.isPreSale)
                    viewBinding.tvSaleTime.setVisible(model.isPreSale)
                    viewBinding.tvSaleTime.text = model.preSaleTimeTxt
                    viewBinding.tvTag.setVisible(model.tagTxt.isNotEmpty())
                    viewBinding.tvTag.text = model.tagTxt
                    // A non-null tag background string is converted to an integer and used as a
                    // resource id.
                    if (model.tagBg != null) viewBinding.tvTag.setBackgroundResource(model.tagBg!!.toInt())
                    viewBinding.ivSoldOut.setVisible(model.isSoldOut)
                    // Sold-out items show the sold-out mark and dim the image to 0.45 alpha. Every
                    // other item resets it to full alpha, since the view may be reused.
                    viewBinding.ivGoodsImg.alpha = if (model.isSoldOut) 0.45f else 1f
                    viewBinding.tvPrice.text = formatPrice(model.price)
                    viewBinding.tvOriginPrice.text = formatOriginPrice(model.originPrice)
                    // Adding the flag keeps the paint's other flags, such as anti-aliasing.
                    viewBinding.tvOriginPrice.paint.flags = viewBinding.tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    // Pre-sale items hide the original price and the sold count and instead show
                    // the pre-sale icon and the countdown text.
                    viewBinding.tvOriginPrice.setVisible(!model.isPreSale)
                    viewBinding.tvSoldCount.setVisible(!model.isPreSale)
                    viewBinding.tvSoldCount.text = model.soldCountTxt
                    viewBinding.tvGoodsName.text = model.getGoodsNameFormat(activity)
                    // Tapping the row opens the goods detail screen through case 25.
                    viewBinding.root.setOnClick(ClickActionHandler(25, activity, model))
                }
                return Unit
            }
            25 -> {
                val context = target as ToolsMallActivity
                val model = extra as ToolsMallGoods
                val id = model.id
                val intent = Intent(context, ToolsMallGoodsDetailActivity::class.java)
                // Only the goods id is passed under "goodsId", and the detail screen loads the
                // rest.
                intent.putExtra("goodsId", id)
                context.startActivity(intent)
                return Unit
            }
            26 -> {
                val page = target as ListPageResponse<*>
                val binding = extra as ActivityToolsMallBinding
                // Uses the same page test as case 6, applied to the mall list's page state.
                return page.totalPage > binding.page.index
            }
            27 -> {
                val binding = target as ActivityLoginForgetPwdBinding
                val activity = extra as LoginForgetPwdActivity
                val phone = binding.etPhone.text.toString()
                // A number that fails isPhone stops at a toast. A valid one opens the phone dialog
                // with the "password" type and UiActionDispatcher case 4, which carries the
                // number.
                if (!isPhone(phone)) {
                    AppUtils.showToast(activity.getString(R.string.error_phone_format))
                } else {
                    activity.showPhoneDialog(phone, "password", UiActionDispatcher(4, activity, phone))
                }
                return Unit
            }
            28 -> {
                val binding = target as ActivityLoginPwdBinding
                val activity = extra as LoginPwdActivity
                val phone = binding.etPhone.text.toString()
                // The checks run in order: phone format, then a password length of at least 8,
                // then the agreement box. Only the first failure is shown. For example, a valid
                // number with a 7-character password toasts the length error without checking the
                // box.
                if (!isPhone(phone)) {
                    AppUtils.showToast(activity.getString(R.string.error_phone_format))
                } else {
                    val pwd = binding.etPwd.text.toString()
                    if (pwd.length < 8) {
                        AppUtils.showToast(activity.getString(R.string.error_pwd_length_format))
                    } else {
                        if (!binding.cpAgree.isChecked) {
                            AppUtils.showToast(activity.getString(R.string.error_privacy_agree))
                        } else {
                            // The login coroutine runs in a dialog scope, and its errors go to
                            // LoginFunctionDispatcher case 0.
                            activity.scopeDialog { LoginPasswordCoroutine(activity, phone, pwd).login(this) }.catch(LoginFunctionDispatcher(0))
                        }
                    }
                }
                return Unit
            }
            else -> {
                val activity = target as LoginSetPasswordActivity
                val phone = extra as String
                val pwd1 = (activity.mViewBind as ActivityLoginSetPasswordBinding).etPwd.text.toString()
                val pwd2 = (activity.mViewBind as ActivityLoginSetPasswordBinding).etPwd2.text.toString()
                when {
                    // The first password must be 8 to 15 characters long. For example, a
                    // 16-character input fails here, and the regex check is never reached.
                    pwd1.length !in 8..15 -> {
                        (activity.mViewBind as ActivityLoginSetPasswordBinding).tvPwdTip.text = activity.getString(R.string.error_pwd_length_format)
                    }
                    // Only a password of valid length is tested against the activity's
                    // passwordRegex. Clearing the first tip happens only after both checks pass.
                    !LoginSetPasswordActivity.passwordRegex.matches(pwd1) -> {
                        (activity.mViewBind as ActivityLoginSetPasswordBinding).tvPwdTip.text = activity.getString(R.string.error_initial_pwd_format)
                    }
                    else -> {
                        (activity.mViewBind as ActivityLoginSetPasswordBinding).tvPwdTip.text = ""
                        when {
                            // The two entries are compared only after the first one is valid. A
                            // mismatch writes its message into the second tip and does not submit.
                            pwd1 != pwd2 -> {
                                (activity.mViewBind as ActivityLoginSetPasswordBinding).tvPwdTip2.text = activity.getString(R.string.error_pwd_not_same)
                            }
                            else -> {
                                (activity.mViewBind as ActivityLoginSetPasswordBinding).tvPwdTip2.text = ""
                                // When both entries are valid and equal, the second tip is cleared
                                // and SetPwdCoroutine runs in a dialog scope. Its errors go to
                                // LoginFunctionDispatcher case 2.
                                activity.scopeDialog(block = SetPwdCoroutine(activity, phone, pwd1, pwd2)).catch(LoginFunctionDispatcher(2))
                            }
                        }
                    }
                }
                return Unit
            }
        }
    }
}
