/*
 * Handles taps on the settings screen, with the action fixed by the index given at construction.
 * Most indices start another activity or finish the current one. Indices 2 and 3 instead build a
 * centered confirmation dialog from a view binding, wire its negative button to a
 * DispatchClickListener carrying the dialog and an action object, and make its positive button a
 * plain dismiss. Index 3 also makes sure the session's user info is loaded before building its
 * action.
 */
package com.lormevio.qygf.ui.act.setting

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.res.UserInfo
import com.lormevio.qygf.databinding.DialogLogoffConfirmBinding
import com.lormevio.qygf.databinding.DialogLogoutConfirmBinding
import com.lormevio.qygf.ui.act.CertificationActivity
import com.lormevio.qygf.ui.act.DispatchClickListener
import com.lormevio.qygf.ui.act.SettingDeviceManageActivity
import com.lormevio.qygf.ui.act.UiActionDispatcher
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.helper.SessionManager

class MineSettingClickListener(val activity: MineSettingActivity, val index: Int) : (View) -> Unit {

    override fun invoke(view: View) {
        // Only 0 to 7 are matched explicitly; any other index, including a negative one, opens
        // device management.
        when (index) {
            0 ->  activity.finish()
            1 ->  activity.startActivity(Intent(activity, AccountSwitchActivity::class.java))
            2 -> {
                val action = PhoneActionRunner(14, activity)
                val binding = DialogLogoffConfirmBinding.inflate(LayoutInflater.from(activity))
                val builder = com.bumptech.glide.manager.s_2(activity)
                builder.c = binding
                builder.d(AlignPosition.CENTER)
                builder.a = true
                val dialog: Dialog = builder.b()
                // The same Dialog instance is handed to both button listeners, so either button
                // acts on the dialog that is about to be shown.
                binding.tvNegative.setOnClickListener(DispatchClickListener(14, dialog, action))
                binding.tvPositive.setOnClickListener(DialogDismissListener(dialog, 5))
                dialog.show()
            }
            3 -> {
                // User info is restored from the "params_user" preference only when the session
                // has none; if that preference is absent too, userInfo stays null and a null id is
                // passed to c_2.H.
                if (SessionManager.userInfo == null) {
                    val json = PrefsManager.getInstance().getString("params_user")
                    if (json != null) {
                        SessionManager.userInfo = GsonUtils.fromJson(json, UserInfo::class.java)
                    }
                }
                val userInfo = SessionManager.userInfo
                val uid = com.bumptech.glide.c_2.H(userInfo?.id)
                val dispatcher = UiActionDispatcher(7, activity, uid)
                val binding = DialogLogoutConfirmBinding.inflate(LayoutInflater.from(activity))
                val builder = com.bumptech.glide.manager.s_2(activity)
                builder.c = binding
                builder.d(AlignPosition.CENTER)
                builder.a = true
                val dialog: Dialog = builder.b()
                binding.tvNegative.setOnClickListener(DispatchClickListener(10, dialog, dispatcher))
                binding.tvPositive.setOnClickListener(DialogDismissListener(dialog, 4))
                dialog.show()
            }
            // Indices 4 to 7 each open one settings page with a plain Intent and no extras.
            4  ->  activity.startActivity(Intent(activity, CertificationActivity::class.java))
            5  ->  activity.startActivity(Intent(activity, SettingAboutUsActivity::class.java))
            6  ->  activity.startActivity(Intent(activity, SettingPhoneBindActivity::class.java))
            7  ->  activity.startActivity(Intent(activity, SettingModifyPwdVerifyActivity::class.java))
            else ->  activity.startActivity(Intent(activity, SettingDeviceManageActivity::class.java))
        }
    }
}
