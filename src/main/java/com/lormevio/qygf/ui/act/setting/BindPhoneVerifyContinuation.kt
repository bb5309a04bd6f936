/*
 * Completes a phone-binding verification step by posting the verified code and then acting on the
 * result. The isBindNew flag chooses both the endpoint and the follow-up: store the new phone and
 * close, or open the new-phone input screen carrying the old code.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Context
import android.content.Intent
import com.drake.net.Post
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.utils.helper.UserSession
import kotlinx.coroutines.CoroutineScope

class BindPhoneVerifyContinuation(
    private val isBindNew: Boolean,
    private val phone: String,
    private val activity: SettingCodeVerifyActivity,
    private val code: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = with(scope) {
        val path = if (isBindNew) {
            "user/change-phone"
        } else {
            "user/original-phone-code"
        }
        val requestListener = SettingCodeDialogListener(isBindNew, activity, code, phone)
        // await suspends until the request completes. If it throws, nothing below runs, so the
        // cached user info and the current screen are left unchanged.
        Post<MutableList<EmptyBean>>(path, null, requestListener).await()
        if (isBindNew) {
            // Store the newly bound phone in the cached user info
            val info = UserSession.getUserInfo()
            // When no user info is cached, the phone is not stored, but the screen still closes.
            if (info != null) {
                info.phone = phone
                UserSession.updateUserInfo(info)
            }
            activity.finish()
        } else {
            // Continue with entering the new phone, passing on the verified old code
            val context: Context = activity
            // The extra sent on is the value H returns for code, not the raw code.
            val oldCode = com.bumptech.glide.c_2.H(code)
            val intent = Intent(context, SettingPhoneInputActivity::class.java)
            intent.putExtra("params_key_old_code", oldCode)
            intent.putExtra("params_key_is_new", true)
            context.startActivity(intent)
            activity.finish()
        }
    }
}
