/*
 * Moves from phone entry to code verification. It opens SettingCodeVerifyActivity with the entered
 * phone, the new-phone flag and the old code carried over from the host's own intent. It then
 * finishes the host, so Back does not return to phone entry.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent

class OpenCodeVerifyAction(
    private val host: com.lormevio.qygf.ui.act.setting.SettingPhoneInputActivity,
    private val phone: String,
    private val isNew: Boolean
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(host, com.lormevio.qygf.ui.act.setting.SettingCodeVerifyActivity::class.java).also { it.putExtra("params_key_login_phone", phone); it.putExtra("params_key_old_code", com.bumptech.glide.c_2.H(host.intent.getStringExtra("params_key_old_code"))); it.putExtra("params_key_is_new", isNew) }
        host.startActivity(intent)
        host.finish()
    }
}
