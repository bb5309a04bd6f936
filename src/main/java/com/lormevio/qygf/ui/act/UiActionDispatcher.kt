/*
 * Runs one UI action, chosen by caseIndex, on two captured arguments. The authorize-password,
 * login-verify and setting-verify screens get their click handler through launchDelayed. The group
 * and logout cases run network work in a dialog scope and give each one its own catch handler. The
 * other cases remove a saved account, start the verify-code flow, or show confirm, ad and sign-in
 * dialogs. The class keeps only its three constructor values, so each invoke runs the action
 * again.
 */
package com.lormevio.qygf.ui.act

import androidx.fragment.app.FragmentManager
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.SignInWeekDetails
import com.lormevio.qygf.bean.res.HomePopAdRes
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.databinding.ActivityLoginVerifyCodeBinding
import com.lormevio.qygf.databinding.ActivityPhoneAuthorizePwdBinding
import com.lormevio.qygf.databinding.ActivitySettingCodeVerifyBinding
import com.lormevio.qygf.databinding.ActivitySettingModifyPwdVerifyBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginForgetPwdActivity
import com.lormevio.qygf.ui.act.login.LoginVerifyCodeActivity
import com.lormevio.qygf.ui.act.setting.AccountSwitchActivity
import com.lormevio.qygf.ui.act.setting.LogoutCoroutine
import com.lormevio.qygf.ui.act.setting.MineSettingActivity
import com.lormevio.qygf.ui.act.setting.PhoneLayoutCallback
import com.lormevio.qygf.ui.act.setting.SettingCodeVerifyActivity
import com.lormevio.qygf.ui.act.setting.SettingModifyPwdVerifyActivity
import com.lormevio.qygf.ui.fragment.AdPopDialogFragment
import com.lormevio.qygf.ui.fragment.LoginPwdFragment
import com.lormevio.qygf.ui.fragment.SignInDialogFragment
import com.lormevio.qygf.utils.DialogUtils
import com.lormevio.qygf.utils.ext.launchDelayed
import app.activity.CommonUtils2
import app.activity.ShareHelper

// Runs one of several UI actions, chosen by caseIndex, on the two captured arguments
class UiActionDispatcher(
    val caseIndex: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : () -> Any? {
    /**
     * The casts are not checked against caseIndex, so an argument pair that does not match the
     * case throws ClassCastException. Case 12 returns the callee's result, and every other case
     * returns Unit.
     */
    override fun invoke(): Any? {
        // Argument order varies by case: 6, 22 and else take the data or binding first and the
        // screen second. Any caseIndex outside 0..9, 12, 21 and 22, negative included, falls to the
        // sign-in branch.
        when (caseIndex) {
            0 -> {
                val activity = firstArg as PhoneAuthorizePwdActivity
                val binding = secondArg as ActivityPhoneAuthorizePwdBinding
                // PhoneAuthorizePwdClickHandler is created inside the launchDelayed block with
                // mode 1 and called with that block's argument, so no click handling happens until
                // the block runs.
                activity.launchDelayed(59) { PhoneAuthorizePwdClickHandler(binding, 1)(it) }
            }
            1 -> {
                val activity = firstArg as PhoneCommandActivity
                val instance = secondArg as PhoneInstance
                com.bumptech.glide.c_2.b0(activity, instance)
            }
            2 -> {
                val activity = firstArg as PhoneGroupManagerActivity
                val item = secondArg as PhoneGroupExpandInfo
                // scopeDialog runs the group deletion in a scope tied to a dialog, and any failure
                // in it goes to CaseDispatchLambda(24).
                activity.scopeDialog(block = DeleteUserGroupLambda(activity, item)).catch(CaseDispatchLambda(24))
            }
            3 -> {
                val activity = firstArg as PhoneGroupMoveActivity
                val group = secondArg as PhoneGroupExpandInfo
                // Follows the case 2 pattern with DeleteGroupRoutine, and failures go to
                // CaseDispatchLambda(26).
                activity.scopeDialog(block = DeleteGroupRoutine(activity, group)).catch(CaseDispatchLambda(26))
            }
            4 -> {
                val activity = firstArg as LoginForgetPwdActivity
                val phone = secondArg as String
                // The verify-code flow for the phone starts first, and then the forgot-password
                // screen finishes, so back navigation does not return to it.
                ShareHelper.startVerifyCode(activity, phone, false, 8)
                activity.finish()
            }
            5 -> {
                val activity = firstArg as LoginVerifyCodeActivity
                val binding = secondArg as ActivityLoginVerifyCodeBinding
                // Follows the delayed pattern of case 0, but ClickActionDispatcher takes mode 0
                // and gets the binding before the activity.
                activity.launchDelayed(59) { ClickActionDispatcher(0, binding, activity)(it) }
            }
            6 -> {
                val account = firstArg as SavedLoginAccount
                val activity = secondArg as AccountSwitchActivity
                // The account is removed by userId before the refresh, so the rebuilt list no
                // longer contains it.
                CommonUtils2.removeAccount(account.userId)
                activity.refreshAccountList()
            }
            7 -> {
                val activity = firstArg as MineSettingActivity
                val token = secondArg as String
                // The same token goes to both the logout coroutine and its failure callback
                // PhoneLayoutCallback(token, 0).
                activity.scopeDialog { LogoutCoroutine(token)(this) }.catch(PhoneLayoutCallback(token, 0))
            }
            8 -> {
                val activity = firstArg as SettingCodeVerifyActivity
                val binding = secondArg as ActivitySettingCodeVerifyBinding
                // Same delayed pattern, with ClickActionDispatcher mode 14 for the setting code
                // screen.
                activity.launchDelayed(59) { ClickActionDispatcher(14, binding, activity)(it) }
            }
            9 -> {
                val activity = firstArg as SettingModifyPwdVerifyActivity
                val binding = secondArg as ActivitySettingModifyPwdVerifyBinding
                // Same delayed pattern, with mode 17 for the modify-password verify screen.
                activity.launchDelayed(59) { ClickActionDispatcher(17, binding, activity)(it) }
            }
            12 -> {
                // The cast to a function type checks only that the argument is a zero-argument
                // function. Its return type is erased, so a lambda that returns something else
                // still passes here.
                return LoginPwdFragment.onAgreementChecked((firstArg as LoginPwdFragment), (secondArg as () -> Unit))
            }
            21 -> {
                val activity = firstArg as BasicActivity
                val confirmAction = secondArg as () -> Unit
                // Only the confirm button gets a callback, which is confirmAction. The back button
                // is given none here.
                DialogUtils.showConfirmDialog(activity, R.drawable.ic_action_tip, "使用快速更换", "更换设备后，将清除全部数据并更换IP地址，确定更换吗？", "返回", "确认", positiveCallback = confirmAction)
            }
            22 -> {
                val res = firstArg as HomePopAdRes
                val fragmentManager = secondArg as FragmentManager
                val dialog = AdPopDialogFragment(res)
                // AdPopupHolder.popDialog is set to this dialog before show is called, which
                // replaces any earlier reference held there.
                dialog.also { com.lormevio.qygf.utils.helper.AdPopupHolder.popDialog = it }.show(fragmentManager, "ad_pop")
            }
            else -> {
                val details = firstArg as SignInWeekDetails
                val fragmentManager = secondArg as FragmentManager
                // When the week list is empty, no dialog is shown and the case just falls through
                // to the Unit return.
                if (details.signInWeekList.isNotEmpty()) {
                    val fragment = SignInDialogFragment(details)
                    fragment.show(fragmentManager, "SignInDialogFragment")
                }
            }
        }
        // Every case except 12 ends here, so the dispatcher returns Unit whatever its action did.
        return Unit
    }
}
