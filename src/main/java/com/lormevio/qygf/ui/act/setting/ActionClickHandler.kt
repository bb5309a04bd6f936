/*
 * Runs the click action picked by kind. Kind 0 switches to a saved account inside a dialog scope
 * and passes failures to LambdaDispatcher. Kind 1 reads the trimmed phone from the input screen
 * and checks it. When not binding, it also compares the number with the signed-in user's phone. It
 * then opens the phone dialog, and OpenCodeVerifyAction continues from there. Any other kind
 * throws.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.SavedLoginAccount
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.ActivitySettingPhoneInputBinding
import com.lormevio.qygf.ui.act.LambdaDispatcher
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.showPhoneDialog
import com.lormevio.qygf.utils.helper.UserSession

/** Click handler shared by several screens; [kind] selects which action runs. */
class ActionClickHandler : Function1<View, Unit> {
    val kind: Int
    val target: Any?
    val extra: Any?
    val isBind: Boolean

    constructor(kind: Int, target: Any?, extra: Any?, isBind: Boolean) {
        this.kind = kind
        this.isBind = isBind
        this.target = target
        this.extra = extra
    }

    /**
     * Fixes kind at 1, storing the binding as target and the activity as extra, which is how the
     * invoke branch casts them back.
     */
    constructor(binding: ActivitySettingPhoneInputBinding, activity: SettingPhoneInputActivity, isBind: Boolean) {
        kind = 1
        target = binding
        extra = activity
        this.isBind = isBind
    }

    override operator fun invoke(v: View) {
        when (kind) {
            0 -> {
                val activity = target as AccountSwitchActivity
                val account = extra as SavedLoginAccount
                // When isBind is true, kind 0 does nothing on click.
                if (!isBind) {
                    // Exceptions from AccountSwitchCoroutine go to LambdaDispatcher(16, activity,
                    // account).
                    activity.scopeDialog {
                        AccountSwitchCoroutine(activity, account).run(this)
                    }.catch(LambdaDispatcher(16, activity, account))
                }
            }
            1 -> {
                val binding = target as ActivitySettingPhoneInputBinding
                val me = extra as SettingPhoneInputActivity
                val trimmed = binding.etPhone.text.toString().trim()
                // When c_2.R returns false for the trimmed text, only the error_phone_format toast
                // shows and no dialog opens.
                if (!com.bumptech.glide.c_2.R(trimmed)) {
                    AppUtils.showToast(me.getString(R.string.error_phone_format))
                } else {
                    if (!isBind) {
                        // If the session holds no user, it is restored from the "params_user" JSON
                        // and cached back in UserSession. If that pref is null too, currentUser
                        // stays null, the comparison below fails, and the error toast shows.
                        var currentUser = UserSession.userInfo
                        if (currentUser == null) {
                            val raw = PrefsManager.getInstance().getString("params_user")
                            if (raw != null) {
                                UserSession.userInfo = GsonUtils.fromJson(raw, UserInfo::class.java)
                                currentUser = UserSession.userInfo
                            }
                        }
                        if (trimmed != currentUser?.phone) {
                            AppUtils.showToast("手机号输入错误")
                            return
                        }
                    }
                    // The scene string is "bindPhone" in bind mode and "changePhone" otherwise.
                    me.showPhoneDialog(trimmed, if (isBind) "bindPhone" else "changePhone", OpenCodeVerifyAction(me, trimmed, isBind))
                }
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
