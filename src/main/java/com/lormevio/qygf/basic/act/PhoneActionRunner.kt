/*
 * Turns an integer action id plus an untyped target into one deferred no-argument action, so a
 * single Function0 class can stand in for many callbacks across screens. invoke casts target to
 * the type that id expects, then opens a screen, shows a dialog or popup, stops playback, runs a
 * coroutine or deletes a file. The id and target must agree: a wrong pairing is only detected when
 * invoke runs, as a ClassCastException. Ids 18 to 20, and any other id without a branch, do
 * nothing and return the target itself.
 */
package com.lormevio.qygf.basic.act

import android.content.Context
import android.content.Intent
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.ui.act.CLoudSpacePhoneFileUploadActivity
import com.lormevio.qygf.ui.act.DeviceLogoutLambda
import com.lormevio.qygf.ui.act.GameDetailActivity
import com.lormevio.qygf.ui.act.GameMineActivity
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.ui.act.OperationClickHandler
import com.lormevio.qygf.ui.act.PhoneFileUploadActivity
import com.lormevio.qygf.ui.act.PhoneGroupControlActivity
import com.lormevio.qygf.ui.act.PhoneGroupMoveActivity
import com.lormevio.qygf.ui.act.PhoneGroupMoveHandler
import com.lormevio.qygf.ui.act.PhoneOperationActivity
import com.lormevio.qygf.ui.act.PhonePlayYsActivity
import com.lormevio.qygf.ui.act.SettingDeviceManageDetailActivity
import com.lormevio.qygf.ui.act.ToolsMallGoodsDetailActivity
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsNewActivity
import com.lormevio.qygf.ui.act.pay.PhoneOrderFirstActivity
import com.lormevio.qygf.ui.act.pay.PhoneOrderPaySuccessActivity
import com.lormevio.qygf.ui.act.pay.PhoneRenewActionHandler
import com.lormevio.qygf.ui.act.pay.PhoneRenewActivity
import com.lormevio.qygf.ui.act.pay.ToolsMallOrderPaySuccessActivity
import com.lormevio.qygf.ui.act.setting.FetchUserInfoCoroutine
import com.lormevio.qygf.ui.act.setting.MineSettingActivity
import com.lormevio.qygf.ui.act.setting.SettingLogoffCodeVerifyActivity
import com.lormevio.qygf.ui.fragment.LoginPhoneFragment
import com.lormevio.qygf.ui.fragment.LoginPwdFragment
import com.lormevio.qygf.ui.fragment.ToolsMallGoodsOptionDialogFragment
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.launchDelayed
import com.lormevio.qygf.utils.helper.PhoneScreenShotLoader
import com.lormevio.qygf.widgets.LoadingDialog
import com.lormevio.qygf.widgets.downloadview.DownloadProgressView
import app.download.DownloadInfo
import app.download.DownloadManager

import java.io.File

/**
 * No-argument callbacks for several screens, selected by [actionId] and run on [target].
 */
internal class PhoneActionRunner(
    private val actionId: Int,
    private val target: Any,
) : Function0<Any> {
    /**
     * The when is an expression typed Any, so each branch's last value becomes the result; the
     * explicit Unit lines return Unit instead of the preceding call's value.
     */
    override fun invoke(): Any = when (actionId) {
        0 -> {
            // This is the confirm action that PhonePlayActionHandler id 10 gives the
            // restart-device dialog: the tip string is read from the activity before exitPlay
            // runs.
            val act = target as BasicPhonePlayActivity<*>
            AppUtils.showToast(act.getString(R.string.phone_restart_tip))
            act.exitPlay()
            Unit
        }
        1 -> {
            // Ids 1 and 2 open the same goods screen from different screens; each needs its own
            // cast because the target type differs.
            val context = target as GameDetailActivity
            context.startActivity(Intent(context, PhoneGoodsNewActivity::class.java))
        }
        2 -> {
            val context = target as GameMineActivity
            context.startActivity(Intent(context, PhoneGoodsNewActivity::class.java))
        }
        3 -> {
            val context = target as PhoneFileUploadActivity
            context.startActivity(Intent(context, CLoudSpacePhoneFileUploadActivity::class.java))
        }
        // The result is the newly built loader; nothing else is called on it here.
        4 -> PhoneScreenShotLoader(target as PhoneGroupControlActivity)
        5 -> {
            val act = target as PhoneGroupMoveActivity
            // The name the user enters is handed to PhoneGroupMoveHandler with id 3.
            DialogUtils.showModifyGroupDialog(
                act,
                title = "新建分组",
                content = "",
                hint = "请输入分组名称",
                positive = "保存",
                modifyTip = "",
                appyCallback = PhoneGroupMoveHandler(act, 3)
            )
            Unit
        }
        6 -> {
            val act = target as PhoneOperationActivity
            // The popup is anchored to the title view, and menu clicks go to OperationClickHandler
            // with id 2.
            DialogUtils.showHomeMenuPopup(
                act,
                layout = act.getTitleView(),
                menuList = act.sortOptions,
                onMenuClick = OperationClickHandler(act, 2)
            )
            Unit
        }
        7 -> {
            (target as PhonePlayYsActivity).stopSdk()
            Unit
        }
        8 -> {
            val d = target as SettingDeviceManageDetailActivity
            // scopeDialog runs the block in a coroutine scope, which is passed to
            // DeviceLogoutLambda as this.
            d.scopeDialog(block = { DeviceLogoutLambda(d)(this) })
            Unit
        }
        9 -> {
            // act.goods is nullable, so the value passed to H may be null.
            val act = target as ToolsMallGoodsDetailActivity
            ToolsMallGoodsOptionDialogFragment(
                act.options,
                com.bumptech.glide.c_2.H(act.goods?.name)
            ).show(act.supportFragmentManager, "")
        }
        10 -> {
            val context = target as PhoneGoodsActivity
            context.startActivity(Intent(context, PhoneOrderFirstActivity::class.java))
        }
        11 -> {
            // Ids 11 and 13 both leave a pay-success screen for HomeActivity; no intent flags are
            // set, so it is started on top of the current task.
            val context = target as PhoneOrderPaySuccessActivity
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
        12 -> {
            val act = target as PhoneRenewActivity
            // Same popup pattern as id 6, but with the renew menu items and
            // PhoneRenewActionHandler id 1.
            DialogUtils.showHomeMenuPopup(
                act,
                layout = act.getTitleView(),
                menuList = act.menuItems,
                onMenuClick = PhoneRenewActionHandler(act, 1)
            )
            Unit
        }
        13 -> {
            val context = target as ToolsMallOrderPaySuccessActivity
            context.startActivity(Intent(context, HomeActivity::class.java))
        }
        14 -> {
            val act = target as MineSettingActivity
            // Same pattern as id 8: the scope created by scopeDialog is passed to
            // FetchUserInfoCoroutine.
            act.scopeDialog(block = { FetchUserInfoCoroutine(act)(this) })
            Unit
        }
        15 -> {
            val act = target as SettingLogoffCodeVerifyActivity
            // After a delay of 59, LoginActionDispatcher id 13 runs with the value that
            // launchDelayed passes to the block.
            act.launchDelayed(59) { LoginActionDispatcher(13, act)(it) }
            Unit
        }
        16 -> (target as LoginPhoneFragment).startOneKeyLogin()
        // Unlike id 16, which calls a method on the fragment, this calls a static-style helper and
        // passes the fragment to it.
        17 -> LoginPwdFragment.requestOneKeyToken(target as LoginPwdFragment)
        21 -> {
            // Only a Context is needed here, so any activity can be the target; the page title
            // comes from a string resource.
            val context = target as Context
            BasicWebActivity.launch(context, context.getString(R.string.agreement_authed), "https://static.example/html/auth.html")
            Unit
        }
        22 -> {
            (target as UiActionDispatcher).invoke()
            Unit
        }
        23 -> (target as LoadingDialog).buildContentView()
        // Returns a new iterator over the array; the array is not changed.
        24 -> (target as Array<*>).iterator()
        25 -> {
            // The target must be a map entry whose value is a DownloadInfo; the key is ignored and
            // only the file at the info's path is deleted.
            val e = target as Map.Entry<*, *>
            AppUtils.deleteFile((e.value as DownloadInfo).getFilePath())
        }
        // Returns the Boolean from File.delete, which is false when the file was not removed; no
        // exception is thrown.
        26 -> (target as File).delete()
        27 -> {
            (target as Function0<*>).invoke()
            Unit
        }
        28 -> {
            // The view's downloadParams are handed unchanged to
            // DownloadManager.performClickAction.
            val d = target as DownloadProgressView
            val info = d.downloadParams
            DownloadManager.performClickAction(info)
            Unit
        }
        else -> target
    }
}
