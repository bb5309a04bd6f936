/*
 * Turns one integer action code into one piece of screen behaviour for many activities: binding
 * list rows, reacting to clicks, filling in a request, checking a form or refreshing a page. The
 * object is built with three context values plus actionId, and invoke branches on actionId to
 * decide what each of the three values must be cast to. In the row-binding cases the argument
 * passed to invoke is a BindingViewHolder. In case 4 it is a BodyRequest being built, in case 8 an
 * UploadInfo and in case 14 a PageRefreshLayout. Many branches hand their captured values on to
 * further listener or coroutine objects, which do the follow-up work when the user taps or the
 * request finishes.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.support.v4.media.session.f_2
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.c_2
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.mutable
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.MenuStatusBean
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.bean.PhoneResolution
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.game.GameInfo
import com.lormevio.qygf.bean.res.game.GameSearchHistoryInfo
import com.lormevio.qygf.bean.upload.UploadInfo
import com.lormevio.qygf.databinding.ActivityFileUploadForCloudSpaceBinding
import com.lormevio.qygf.databinding.ActivityGameMineBinding
import com.lormevio.qygf.databinding.ActivityGameSearchBinding
import com.lormevio.qygf.databinding.ActivityLoginResetPwdBinding
import com.lormevio.qygf.databinding.ActivityLoginVerifyCodeBinding
import com.lormevio.qygf.databinding.ActivityMineMsgCenterBinding
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import com.lormevio.qygf.databinding.ActivitySettingLogoffCodeVerifyBinding
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdBinding
import com.lormevio.qygf.databinding.ActivityToolsMallBinding
import com.lormevio.qygf.databinding.DialogPhoneGamePlayMenuBinding
import com.lormevio.qygf.databinding.ItemPhoneCacheClearGroupBinding
import com.lormevio.qygf.databinding.ItemPhoneChangeModelBinding
import com.lormevio.qygf.databinding.ItemPhoneChangeServerRoomBinding
import com.lormevio.qygf.databinding.ItemPhoneConfigBinding
import com.lormevio.qygf.databinding.ItemPhoneGoodsChangeCurrentPhoneBinding
import com.lormevio.qygf.databinding.ItemPhoneManagerForCloudSpaceBinding
import com.lormevio.qygf.databinding.ItemPhoneMultiSelectChildBinding
import com.lormevio.qygf.databinding.ItemPhonePermissionToggleBinding
import com.lormevio.qygf.databinding.ItemPhoneSelectChildBinding
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher
import com.lormevio.qygf.ui.act.login.ResetPwdCoroutine
import com.lormevio.qygf.ui.act.login.LoginResetPwdActivity
import com.lormevio.qygf.ui.act.login.LoginVerifyCodeActivity
import com.lormevio.qygf.ui.act.mine.MineMsgCenterActivity
import com.lormevio.qygf.ui.act.mine.MsgCenterSetupHandler
import com.lormevio.qygf.ui.act.setting.ModifyPasswordCoroutine
import com.lormevio.qygf.ui.act.setting.LogoffVerifyContinuation
import com.lormevio.qygf.ui.act.setting.PhoneConfigActivity
import com.lormevio.qygf.ui.act.setting.PhonePermissionDetailActivity
import com.lormevio.qygf.ui.act.setting.SettingItemClickListener
import com.lormevio.qygf.ui.act.setting.SettingLogoffCodeVerifyActivity
import com.lormevio.qygf.ui.act.setting.SettingModifyPwdActivity
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.designDpToPx
import com.lormevio.qygf.utils.ext.formatDuration
import com.lormevio.qygf.utils.ext.highlightKeywords
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showFactoryResetDialog
import com.lormevio.qygf.utils.ext.showPhoneDialog
import com.lormevio.qygf.utils.ext.showRestartDeviceDialog
import com.lormevio.qygf.utils.helper.FileOssHelper
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import com.lormevio.qygf.utils.helper.ScreenRefreshReason
import com.lormevio.qygf.bean.res.BannerInfo
import com.zhpan.bannerview.BannerViewPager

/**
 * A function object whose meaning depends wholly on actionId. owner, extra and payload are held
 * untyped and are cast with `as` inside invoke, so building it with values of the wrong types for
 * the chosen actionId raises ClassCastException only when it is invoked, not when it is
 * constructed.
 */
class ViewActionHandler(
    val owner: Any?,
    val extra: Any?,
    val actionId: Int,
    val payload: Any?
) : (Any?) -> Any? {

    /**
     * Returns Unit. Any actionId not listed, including negative values or values above 21, does
     * nothing.
     */
    override fun invoke(p: Any?): Any? {
        // Each branch reads its context from owner, extra and payload in a fixed way for that
        // actionId. Branches 1, 4, 5, 6, 8, 12, 14, 18 and 19 also cast the invoke argument p, and
        // the rest ignore it.
        when (actionId) {
            0 -> {
                val binding = owner as ActivityFileUploadForCloudSpaceBinding
                val holder = extra as BindingAdapter.BindingViewHolder
                val info = payload as UploadInfo
                // The row is removed from the adapter's model list at the holder's current
                // layoutPosition before the full refresh, so the position must still match the
                // model list when this runs. The upload itself is cancelled only after the row is
                // gone.
                binding.rvList.mutable.removeAt(holder.layoutPosition)
                binding.rvList.bindingAdapter.notifyDataSetChanged()
                FileOssHelper.cancelUpload(info)
            }
            1 -> {
                val host = owner as CloudSpacePhoneManagerActivity
                val adapter = extra as BindingAdapter
                val binding = payload as ActivityPhoneManagerForFileBinding
                // Acts as a row binder: p is the holder being bound, and the apply block below
                // runs only when getBindingOrNull yields the cloud-space phone item binding.
                val holder = p as BindingAdapter.BindingViewHolder
                holder.getBindingOrNull<ItemPhoneManagerForCloudSpaceBinding>()?.apply {
                    val model = holder.getModel<PhoneInstance>()

                    // set name and id
                    tvName.text = model.userInstanceName
                    tvId.text = "ID:${model.id}"

                    // show remaining time
                    tvTime.text = holder.context.getString(
                        R.string.phone_count_down_time2,
                        model.surplusTime.formatDuration()
                    )

                    // check current item
                    root.isSelected = model.isSelected

                    // grade icon
                    f_2.S(ivPhoneGrade, model)

                    // set phone state
                    tvPhoneStatus.setVisible(model.isDisable() || model.isStatusAuth())
                    if (model.isStatusAuth()) {
                        tvPhoneStatus.text = model.statusAuthTxt
                    } else {
                        tvPhoneStatus.text = model.statusTxt
                    }

                    // update view state
                    root.isEnabled = !model.isDisable()
                    // Both branches set the icon filter, the enabled flag and the background
                    // explicitly, because a recycled row view would otherwise keep the grey look
                    // of a disabled phone it showed earlier.
                    if (model.isDisable()) {
                        ivPhoneGrade.colorFilter = ColorMatrix().apply {
                            setSaturation(0f)
                        }.run {
                            ColorMatrixColorFilter(this)
                        }
                        root.background =
                            DrawableCreator.Builder().setCornersRadius(10f.designDpToPx())
                                .setSolidColor(host.getColor(R.color.color_e6e6e6)).build()
                    } else {
                        ivPhoneGrade.colorFilter = null
                        root.setBackgroundResource(R.drawable.selector_multi_check_bg)
                    }

                    // install or upload result of the file on this phone
                    val isApkFile = CloudSpacePhoneManagerActivity.getFileRecord(host.intent)?.isAppFile() ?: true
                    var promptText: String? = null
                    // fileInstallStatus picks both the prompt text and its colour. For example,
                    // status 3 with a non-app file gives the in-progress upload text in
                    // color_606060, and status 1 with an app file gives the install-success text
                    // in color_00d175.
                    val promptColor = when (model.fileInstallStatus) {
                        2 -> {
                            promptText = if (isApkFile) "安装失败" else "上传失败"
                            host.getColor(R.color.color_ec2020)
                        }

                        3 -> {
                            promptText = if (isApkFile) "安装中..." else "上传中..."
                            host.getColor(R.color.color_606060)
                        }

                        1 -> {
                            promptText = if (isApkFile) "安装成功" else "上传成功"
                            host.getColor(R.color.color_00d175)
                        }

                        else -> {
                            // Any other status leaves promptText null, so the 0 colour is never
                            // applied and the install-status view is hidden below.
                            0
                        }
                    }

                    // 设置状态
                    tvInstallStatus.setVisible(!promptText.isNullOrEmpty())
                    if (!promptText.isNullOrEmpty()) {
                        tvInstallStatus.text = promptText
                        tvInstallStatus.setTextColor(promptColor)
                    }

                    // The row click is handed to ClickListener with the model, adapter, screen
                    // binding and host, using mode 0.
                    root.setOnClickListener(ClickListener(model, adapter, binding, host, 0))
                }
            }
            2 -> {
                val host = owner as GameMineActivity
                val binding = extra as ActivityGameMineBinding
                val item = payload as GameInfo
                // The delete runs inside a dialog-backed coroutine scope bound to the activity,
                // and any failure is routed to CaseDispatchLambda(6).
                host.scopeDialog { deleteGameLogCoroutine(binding, item) }
                    .catch(CaseDispatchLambda(6))
            }
            3 -> {
                val binding = owner as ActivityGameSearchBinding
                val item = extra as GameSearchHistoryInfo
                val host = payload as GameSearchActivity
                // 把点击的历史项设置到输入框并触发搜索
                binding.etSearch.setText(item.searchTitle)
                // The cursor is moved to the end of the restored history text, so the selection
                // index equals the string length.
                binding.etSearch.setSelection(item.searchTitle.length)
                // The search starts only after the field has been filled, so searchWithHint sees
                // the tapped history title.
                host.searchWithHint()
            }
            4 -> {
                val instanceId = owner as String
                val host = extra as PhoneBatchAppSelectActivity
                val packageName = payload as String
                val req = p as BodyRequest

                // p is a request still being built. This branch only adds query parameters and
                // does not send anything.
                req.addQuery("instance_id", instanceId)

                // map the selected batch action to the server's operate type
                val op = when (host.actionType) {
                    "close" -> "stop"
                    "uninstall" -> "unInstall"
                    "restart" -> "restart"
                    else -> "start"
                }
                // With actionType "uninstall" this adds operate_type=unInstall. "close" becomes
                // "stop", "restart" stays "restart", and any other value, including null, falls
                // back to "start".
                req.addQuery("operate_type", op)
                // An empty packageName leaves out the package_name parameter entirely rather than
                // sending an empty value.
                if (packageName.isNotEmpty()) {
                    req.addQuery("package_name", packageName)
                }
            }
            5 -> {
                val host = owner as PhoneCacheClearActivity
                val child = extra as PhoneGroupExpandInfo
                val group = payload as ItemPhoneCacheClearGroupBinding
                val holder = p as BindingAdapter.BindingViewHolder

                // Binds one phone row of the cache-clear list. child and group are passed on to
                // the click handler so that a tap can update the owning group.
                holder.getBindingOrNull<ItemPhoneSelectChildBinding>()?.apply {
                    val model = holder.getModel<PhoneInstance>()

                    // set phone name
                    tvName.text = model.userInstanceName
                    // set grade icon
                    f_2.S(ivIcon, model)

                    // phone id
                    tvId.text = model.id

                    // Selection state comes from the model on every bind, so recycled rows never
                    // keep a stale checked look.
                    clChildRoot.isSelected = model.isSelected

                    // remaining phone duration
                    val surplus = model.surplusTime.formatDuration()
                    val surplusTxt = String.format("剩余:%s", surplus)
                    tvMsg.text = surplusTxt

                    // Only when surplusTime is below 24*60*60 = 86,400 is the formatted remaining
                    // part recoloured red inside the message. A value of 86,399 is highlighted,
                    // while 86,400 is not.
                    if (model.surplusTime < 24 * 60 * 60) {
                        // less than one day left
                        tvMsg.highlightKeywords(
                            surplusTxt,
                            listOf(surplus),
                            host.getColor(R.color.color_ff0000)
                        )
                    }

                    // check phone state
                    val colorRes: Int
                    // The checks run in order and the first match wins. A phone that is both
                    // authorised and in error shows the authorisation text in color_3e77f6, and a
                    // phone matching none of the checks gets empty text on a transparent colour.
                    val textTxt: String?
                    when {
                        model.isStatusAuth() -> {
                            colorRes = R.color.color_3e77f6
                            textTxt = model.statusAuthTxt
                        }

                        model.isStatusMaintenance() -> {
                            colorRes = R.color.color_15a767
                            textTxt = "维护中"
                        }

                        model.isStatusRecycle() -> {
                            colorRes = R.color.color_ef9014
                            textTxt = "休眠中"
                        }

                        model.isStatusError() -> {
                            colorRes = R.color.color_f63e3e
                            textTxt = "异常"
                        }

                        model.isStatusChanging() -> {
                            textTxt = "更换中"
                            colorRes = R.color.color_bb51d5
                        }

                        model.isStatusReset() -> {
                            colorRes = R.color.color_1473ef
                            textTxt = "重置中"
                        }

                        model.isStatusRestart() -> {
                            colorRes = R.color.color_1473ef
                            textTxt = "重启中"
                        }

                        else -> {
                            textTxt = ""
                            colorRes = R.color.transparent
                        }
                    }
                    // The status badge is shown only for phones that isDisableForClear rejects.
                    // For selectable phones the computed text and colour are not used at all.
                    if (model.isDisableForClear()) {
                        clChildRoot.isEnabled = false
                        val colorFilter = ColorMatrix().apply {
                            setSaturation(0f)
                        }.run {
                            ColorMatrixColorFilter(this)
                        }
                        ivIcon.colorFilter = colorFilter

                        tvStatus.show()
                        tvStatus.text = textTxt
                        // The badge gets rounded corners only on the first and last of the four
                        // corner arguments, each 10 design dp.
                        tvStatus.background = DrawableCreator.Builder()
                            .setSolidColor(
                                host.getColor(colorRes)
                            ).setCornersRadius(
                                10f.designDpToPx(),
                                0f,
                                0f,
                                10f.designDpToPx()
                            ).build()
                    } else {
                        // This resets everything the disabled branch changes, because the row view
                        // may be recycled from a disabled phone.
                        clChildRoot.isEnabled = true
                        ivIcon.colorFilter = null
                        tvStatus.hide()
                    }

                    // set click listener
                    clChildRoot.setOnClick(PhoneSelectClickHandler(this, model, host, child, group))
                }

            }
            6 -> {
                val host = owner as PhoneChangeActivity
                val dataList = extra as ArrayList<Any?>
                val parent = payload as BindingAdapter
                val holder = p as BindingAdapter.BindingViewHolder
                holder.getBindingOrNull<ItemPhoneGoodsChangeCurrentPhoneBinding>()?.apply {
                    // When host.phoneInstance is null, the grade, name and id passed on are all
                    // null.
                    val gradeFile = host.phoneInstance?.gradeName
                    f_2.T(ivIcon, gradeFile)
                    tvName.text = host.phoneInstance?.userInstanceName
                    tvMsg.text =
                        host.phoneInstance?.id
                }
                holder.getBindingOrNull<ItemPhoneChangeModelBinding>()?.apply {
                    // Exactly one of the two mode buttons is selected, as decided by
                    // host.isChanged: false selects tvNew and true selects tvChangeData.
                    tvNew.isSelected = !host.isChanged
                    tvChangeData.isSelected = host.isChanged
                    // The comparison with true keeps the change-data option visible when
                    // phoneInstance is null or isBVip returns null or false, and hides it only for
                    // a true result.
                    tvChangeData.setVisible(host.phoneInstance?.isBVip() != true)
                    // click change phone mode
                    tvNew.setOnClick(PhoneChangeModeListener(host, this, dataList, parent, 0))
                    // Both buttons share one listener class, and its last argument tells them
                    // apart: 0 for tvNew and 1 for tvChangeData.
                    tvChangeData.setOnClick(PhoneChangeModeListener(host, this, dataList, parent, 1))
                }
                // Each of the three getBindingOrNull blocks runs only for its own item layout, so
                // this one branch binds the current-phone, mode and server-room rows of the same
                // list.
                holder.getBindingOrNull<ItemPhoneChangeServerRoomBinding>()?.apply {
                    // binding server room
                    host.bindServerRoom(this)

                    // click server room
                    clServerRoom.setOnClick(PhoneServerRoomHandler(host, this, 0))
                }
            }
            7 -> {
                val adapter = owner as BindingAdapter
                val mParent = extra as RecyclerView.ViewHolder
                val host = payload as PhoneCommandActivity
                // The menu entry is read from the adapter at the clicked holder's layoutPosition,
                // and its menuId chooses the command. Unknown ids fall into the empty else branch.
                val model = adapter.getModel<MenuStatusBean>(mParent.layoutPosition)
                when (model.menuId) {
                    0 -> { // phone play
                        val phoneInstance = host.selectedInstance
                        if (phoneInstance != null) {
                            // A phone that is re-initialising cannot be entered. The toast wording
                            // picks the restart word when isStatusRestart is true and the reset
                            // word otherwise.
                            if (phoneInstance.isReInit()) {
                                val action = if (phoneInstance.isStatusRestart()) "重启" else "重置"
                                AppUtils.showToast(String.format("设备正在%s,请稍后再试", action))
                            } else {
                                // Entry is gated only when the device is on mobile data and the
                                // config allows network use. Both paths hand phoneInstance on: one
                                // through the dialog's positive callback, UiActionDispatcher mode
                                // 1, and the other through the direct call.
                                if (AppUtils.isMobileConnected(host) && PhoneConfigHelper.isNetworkAllowed()) {
                                    DialogUtils.showConfirmDialog(
                                        host,
                                        R.drawable.ic_action_tip,
                                        "温馨提示",
                                        "正在使用移动网络，进入云手机将消耗流量",
                                        positive = "继续使用",
                                        positiveCallback = UiActionDispatcher(1, host, phoneInstance)
                                    )
                                } else {
                                    // Reached when not on mobile data or when the network setting
                                    // check fails, so no data-usage warning is shown.
                                    c_2.b0(host, phoneInstance)
                                }
                            }
                        }
                    }

                    1 -> { // phone renew
                        // The code and grade name are taken from the selected instance even when
                        // it is null, and both go to the renew screen as string extras.
                        val renewPhoneCode =
                            c_2.H(host.selectedInstance?.instanceCode)
                        val renewPhoneGradeName =
                            c_2.H(host.selectedInstance?.gradeName)
                        val intent =
                            Intent(host, PhoneRenewMultiSelectActivity::class.java).apply {
                                putExtra("renewPhoneCode", renewPhoneCode)
                                putExtra("renewPhoneGradeName", renewPhoneGradeName)
                            }
                        // The renew screen is opened without waiting for a result.
                        host.startActivity(intent)
                    }

                    2 -> { // modify remark
                        val phoneName =
                            c_2.H(host.selectedInstance?.userInstanceName)
                        // show modify dialog
                        DialogUtils.showModifyGroupDialog(
                            host,
                            "修改备注",
                            phoneName,
                            "请输入备注",
                            "保存",
                            "",
                            PhoneCommandEventHandler(host, 0)
                        )
                    }

                    3 -> { // restart
                        val phoneInstance = host.selectedInstance
                        // Restart and factory reset share PhoneCommandRunner. Mode 0 is used for
                        // restart here, and mode 1 for factory reset below. Each runs only through
                        // the confirmation dialog's callback.
                        val phoneCode = c_2.H(phoneInstance?.instanceCode)
                        host.showRestartDeviceDialog(
                            phoneCode,
                            PhoneCommandRunner(host, phoneCode, 0)
                        )
                    }

                    4 -> { // factory reset
                        val phoneInstance = host.selectedInstance
                        val phoneCode = c_2.H(phoneInstance?.instanceCode)
                        host.showFactoryResetDialog(
                            phoneCode,
                            PhoneCommandRunner(host, phoneCode, 1)
                        )
                    }

                    5 -> { // cloud space
                        val phoneInstance = host.selectedInstance
                        val phoneCode = c_2.H(phoneInstance?.instanceCode)
                        val intent = Intent(host, CloudSpaceActivity::class.java).apply {
                            // The phone-code extra is added only for a non-empty code, so the
                            // cloud space screen can be opened with no phone preselected.
                            if (phoneCode.isNotEmpty()) {
                                putExtra(
                                    "params_key_phone_code", phoneCode
                                )
                            }
                        }
                        host.startActivity(intent)
                    }

                    6 -> { // change phone
                        // Nothing happens when no instance is selected. Otherwise the whole
                        // instance travels to the change screen as a JSON string extra.
                        host.selectedInstance?.let {
                            val intent = Intent(host, PhoneChangeActivity::class.java)
                            intent.putExtra("phoneInstance", GsonUtils.toJson2(it))
                            host.startActivity(intent)
                        }
                    }

                    7 -> { // phone authorize
                        host.selectedInstance?.let {
                            // authType is -1 when the phone is not authorised, 0 while
                            // authorisation is still in progress and 1 once it is authorised and
                            // no longer in progress.
                            val authType = if (it.isStatusAuth()) {
                                if (it.isStatusAuthing()) 0 else 1
                            } else -1
                            val intent = Intent(host, PhoneAuthorizeActivity::class.java)
                            intent.putExtra("authType", authType)
                            host.startActivity(intent)
                        }
                    }

                    else -> {}
                }
            }
            8 -> {
                val host = owner as PhoneFileUploadStatusActivity
                val fileList = extra as ArrayList<Any?>
                val successList = payload as ArrayList<Any?>
                // p is the upload that changed. The list update is posted through runOnUiThread,
                // so view work runs on the main thread whichever thread invoked this branch.
                val p1 = p as UploadInfo

                // refresh ui
                host.runOnUiThread(PhoneActivityTask(fileList, host, successList, p1))
            }
            9 -> {
                val host = owner as PhoneGamePlayActivity
                val item = extra as PhoneResolution
                val binding = payload as DialogPhoneGamePlayMenuBinding
                // 找到当前被选中的项
                val chosenRaw = host.resolutions.firstOrNull { it.id == item.id }

                // 下发到 SDK（若可用）
                chosenRaw?.let {
                    // The stream is reconfigured only when an entry with the same id exists in
                    // host.resolutions and gameSdk is not null. Width, height and bit rate come
                    // from that matched entry, not from item.
                    host.gameSdk?.setStreamConfig(it.width, it.height, it.bitRate, 30)
                }

                // 持久化并更新 UI
                PhoneConfigHelper.setStringSetting("params_phone_play_game_config_resolution", item.id)

                // The saved setting and the label use item whether or not a matching resolution
                // was found, so the UI can change even when the SDK was not called.
                binding.tvResolution.text = item.text
                binding.clResolutionList.hide()
                AppUtils.showToast(host.getString(R.string.phone_resolution_switch, item.text))
            }
            10 -> {
                val host = owner as PhoneGroupControlActivity
                val model = extra as MenuGroupCheckBean
                val pop = payload as PopupWindow

                // This enforces single selection: every group is cleared first and then only the
                // tapped model is checked.
                for (m in host.groupList) m.isChecked = false
                model.isChecked = true
                host.groupId = model.id
                host.updateGroupTitle()
                // The popup closes before the refresh is requested with GROUP_CHANGED, after
                // groupId and the title have already been updated.
                pop.dismiss()

                // 分组切换后刷新数据
                host.refreshCoordinator.requestRefresh(ScreenRefreshReason.GROUP_CHANGED)
            }
            11 -> {
                val host = owner as PhoneGroupDetailActivity
                val groupName = extra as String
                val groupId = payload as String
                // The group's name and id go to the add-phone screen as two string extras.
                val intent = Intent(host, PhoneGroupAddPhoneActivity::class.java).apply {
                    putExtra("params_key_phone_group_name", groupName)
                    putExtra("params_key_phone_group_id", groupId)
                }
                host.startActivity(intent)
            }
            12 -> {
                val host = owner as PhoneMultiSelectActivity
                val child = extra as PhoneGroupExpandInfo
                val group = payload as ActivityPhoneMultiSelectBinding
                val holder = p as BindingAdapter.BindingViewHolder
                // Binds one phone row of the multi-select list. This differs from case 5 in having
                // no one-day highlight, no reset or restart states and its own disable rule.
                holder.getBindingOrNull<ItemPhoneMultiSelectChildBinding>()?.apply {
                    val model = holder.getModel<PhoneInstance>()
                    // set phone name
                    tvName.text = model.userInstanceName
                    // set grade icon
                    f_2.S(ivIcon, model)

                    clChildRoot.isSelected = model.isSelected

                    val surplusTxt = model.surplusTime.formatDuration()
                    tvMsg.text = "剩余时间:$surplusTxt"

                    // check phone state
                    val colorRes: Int
                    // The checks run in order and the first match wins. A phone that is under
                    // maintenance and in error shows the maintenance text, and anything unmatched
                    // gets empty text on a transparent colour.
                    val textTxt: String?
                    when {
                        model.isStatusAuth() -> {
                            colorRes = R.color.color_3e77f6
                            textTxt = model.statusAuthTxt
                        }

                        model.isStatusMaintenance() -> {
                            colorRes = R.color.color_15a767
                            textTxt = "维护中"
                        }

                        model.isStatusRecycle() -> {
                            colorRes = R.color.color_ef9014
                            textTxt = "休眠中"
                        }

                        model.isStatusError() -> {
                            colorRes = R.color.color_f63e3e
                            textTxt = "异常"
                        }

                        model.isStatusChanging() -> {
                            textTxt = "更换中"
                            colorRes = R.color.color_bb51d5
                        }

                        else -> {
                            textTxt = ""
                            colorRes = R.color.transparent
                        }
                    }

                    // 授权受限（场景 1）或不可用的手机不可选
                    val statusDisable = model.isStatusAuthDisable() && host.sceneCode == 1
                    val shouldDisable = statusDisable || model.isDisable()
                    // The badge text and colour from the check above appear only for phones that
                    // cannot be selected.
                    if (shouldDisable) {
                        clChildRoot.isEnabled = false
                        val colorFilter = ColorMatrix().apply {
                            setSaturation(0f)
                        }.run {
                            ColorMatrixColorFilter(this)
                        }
                        ivIcon.colorFilter = colorFilter

                        tvStatus.show()
                        tvStatus.text = textTxt
                        tvStatus.background = DrawableCreator.Builder()
                            .setSolidColor(
                                host.getColor(colorRes)
                            ).setCornersRadius(
                                10f.designDpToPx(),
                                0f,
                                0f,
                                10f.designDpToPx()
                            ).build()
                    } else {
                        // This undoes the disabled look for recycled row views.
                        clChildRoot.isEnabled = true
                        ivIcon.colorFilter = null
                        tvStatus.hide()
                    }


                    clChildRoot.setOnClick(PhoneSelectClickHandler(host, this, model, child, group))
                }
            }
            13 -> {
                val host = owner as SettingDeviceManageActivity
                val binding = extra as ActivitySettingDeviceManageBinding
                val model = payload as DeviceListInfo
                // Icon 0 and an empty title give a plain prompt. The logout request starts only
                // from the positive callback, ScopeDialogAction in mode 0.
                DialogUtils.showConfirmDialog(
                    host,
                    0,
                    "",
                    "是否确认将此设备退出登录？",
                    positiveCallback = ScopeDialogAction(host, binding, model, 0)
                )

            }
            14 -> {
                val binding = owner as ActivityToolsMallBinding
                val host = extra as ToolsMallActivity
                val bannerView = payload as BannerViewPager<BannerInfo>
                val layout = p as PageRefreshLayout
                // The mall list and the banner load in two separate lifecycle scopes on the
                // refresh layout, and each has its own catch handler, so a failure is handled per
                // request.
                layout.scopeNetLife { ToolsMallLoader(binding).load(this) }
                    .catch(DispatchFunction2(22, binding))
                layout.scopeNetLife { BannerLoadCoroutine(host, bannerView)(this) }
                    .catch(DispatchFunction2(host, bannerView))
            }
            15 -> {
                val binding = owner as ActivityLoginResetPwdBinding
                val host = extra as LoginResetPwdActivity
                val account = payload as String

                val pwd = binding.etPwd.text.toString()
                val pwd2 = binding.etPwd2.text.toString()
                // Only the minimum of 8 characters is checked here. A 7-character password stops
                // at this point with the length tip.
                if (pwd.length < 8) {
                    binding.tvPwdTip.text = host.getString(R.string.error_pwd_length_format)
                    return Unit
                }

                // The request can be sent only when c_2.P(pwd) is false. Otherwise the code goes
                // straight to the format tip at the end.
                if (!c_2.P(pwd)) {
                    // check format
                    for (i in pwd.indices) {
                        // The loop stops at the first non-letter character. "abcdefgh" has none,
                        // so it reaches the format tip, while "abcdefg1" moves on to the match
                        // check.
                        if (!pwd[i].isLetter()) {
                            binding.tvPwdTip.text = ""

                            // The mismatch tip is shown only after the format tip has been
                            // cleared, so the two tips never show at the same time.
                            if (pwd != pwd2) {
                                binding.tvPwdTip2.text =
                                    host.getString(R.string.error_pwd_not_same)
                                return Unit
                            }
                            binding.tvPwdTip2.text = ""

                            // reset password
                            host.scopeDialog(block = ResetPwdCoroutine(host, account, pwd))
                                .catch(LoginFunctionDispatcher(1))
                            // Returning here skips the format-error line below, which is otherwise
                            // reached by every password that gets past the length check.
                            return Unit
                        }
                    }
                }

                // Reached when c_2.P(pwd) is true or when the password contains only letters.
                binding.tvPwdTip.text = host.getString(R.string.error_pwd_txt_format)
            }
            16 -> {
                val host = owner as LoginVerifyCodeActivity
                val account = extra as String
                val binding = payload as ActivityLoginVerifyCodeBinding

                // The phone dialog is opened for the account with the "login" scene, and its
                // result goes to UiActionDispatcher mode 5 with the screen binding.
                host.showPhoneDialog(
                    account,
                    "login",
                    UiActionDispatcher(5, host, binding),
                )
            }
            17 -> {
                val adapter = owner as BindingAdapter
                val host = extra as MineMsgCenterActivity
                val model = payload as MenuCheckBean
                adapter.models?.forEach {
                    (it as? MenuCheckBean)?.isChecked = false
                }
                // Every menu entry is cleared first, and the new filter is set before the state
                // layout refresh starts, so the refresh callback sees the chosen type.
                host.filterType = model.id
                (host.mViewBind as ActivityMineMsgCenterBinding).state.onRefresh(
                    MsgCenterSetupHandler(
                        host,
                        0
                    )
                ).showLoading()
                // Because the loop above cleared it, a model held in the adapter list always flips
                // from false to true here, which leaves only the tapped filter checked.
                model.isChecked = !model.isChecked
                adapter.notifyDataSetChanged()
            }
            18 -> {
                val title = owner as String
                val host = extra as PhoneConfigActivity
                val adapter = payload as BindingAdapter
                val holder = p as BindingAdapter.BindingViewHolder

                holder.getBindingOrNull<ItemPhoneConfigBinding>()?.apply {
                    val model = holder.getModel<MenuTxtCheckBean>()
                    tvText.text = model.text
                    // The check icon follows model.isChecked on every bind. The click listener
                    // gets the holder and adapter as well, so the selection can be changed from
                    // there.
                    ivIcon.setVisible(model.isChecked)

                    root.setOnClickListener(
                        SettingItemClickListener(
                            title,
                            host,
                            holder,
                            adapter,
                            model
                        )
                    )
                }
            }
            19 -> { // setting phone permission item
                // Here owner is the permission-detail screen binding and extra is the activity,
                // and both are passed to the click listener in that order along with the code.
                val host = owner as ActivityPhonePermissionDetailBinding
                val id = extra as PhonePermissionDetailActivity
                val code = payload as String
                val holder = p as BindingAdapter.BindingViewHolder

                holder.getBindingOrNull<ItemPhonePermissionToggleBinding>()?.apply {
                    val model = holder.getModel<PhoneInstance>()
                    f_2.S(ivVip, model)
                    tvName.text = model.userInstanceName
                    tvId.text = model.id
                    root.isSelected = model.isSelected

                    root.setOnClickListener(
                        SettingItemClickListener(
                            host,
                            model,
                            this,
                            id,
                            code
                        )
                    )
                }

            }
            20 -> {
                val binding = owner as ActivitySettingLogoffCodeVerifyBinding
                val host = extra as SettingLogoffCodeVerifyActivity
                val textTxt = payload as String
                val verifyCode = binding.verifyCode.text.toString()
                // Exactly six characters are required. Both an empty field and any other length
                // show the same toast and send nothing.
                if (verifyCode.isEmpty() || verifyCode.length != 6) {
                    AppUtils.showToast("请输入验证码")
                    return Unit
                }

                // The logoff check runs in a dialog-backed scope with the entered code, and
                // failures go to LoginFunctionDispatcher(11).
                host.scopeDialog { with(LogoffVerifyContinuation(host, textTxt, verifyCode)) { invoke() } }
                    .catch(LoginFunctionDispatcher(11))
            }
            21 -> { // setting modify password
                val binding = owner as ActivitySettingModifyPwdBinding
                val host = extra as SettingModifyPwdActivity
                val textTxt = payload as String

                val pwd = binding.etPwd.text.toString()
                val pwd2 = binding.etPwd2.text.toString()
                // Only the lower bound is checked. A password shorter than 8 characters stops here
                // with the literal length tip.
                if (pwd.length < 8) {
                    binding.tvPwdTip.text = "密码长度需在8~15位之间"
                    return Unit
                }

                // Same rule as case 15: the request needs c_2.P(pwd) to be false, at least one
                // non-letter character and the two entries to match.
                if (!c_2.P(pwd)) {
                    // check format
                    for (i in pwd.indices) {
                        // This is reached on the first non-letter character. All-letter passwords
                        // go through the whole loop and end at the format tip.
                        if (!pwd[i].isLetter()) {
                            binding.tvPwdTip.text = ""

                            if (pwd != pwd2) {
                                binding.tvPwdTip2.text =
                                    host.getString(R.string.error_pwd_not_same)
                                return Unit
                            }
                            binding.tvPwdTip2.text = ""

                            // modify password
                            host.scopeDialog { ModifyPasswordCoroutine(host, textTxt, pwd).run(this) }
                                .catch(LoginFunctionDispatcher(13))
                            // The early return keeps the format tip below from overwriting the
                            // cleared tip after the modify request has started.
                            return Unit
                        }
                    }
                }

                // Reached when c_2.P(pwd) is true or when no character is a non-letter, and shows
                // the same format text as case 15.
                binding.tvPwdTip.text = host.getString(R.string.error_pwd_txt_format)
            }
        }

        // Every branch ends here, so the result is Unit.
        return Unit
    }
}
