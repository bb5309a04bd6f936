/*
 * Logs share callbacks. startVerifyCode opens LoginVerifyCodeActivity with the phone, a login type
 * and an account-login flag, both of which are taken from the bits of flag.
 */
package app.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import app.color.ComplexColorResult
import com.lormevio.qygf.ui.act.login.LoginVerifyCodeActivity
import org.json.JSONObject
import java.security.MessageDigest

/**
 * The share callbacks only log.
 */
class ShareHelper {

    fun onCancel() {
        Log.e("ShareHelper", "onCancel")
    }

    fun onComplete(p0: JSONObject?) {
        Log.e("ShareHelper", "onComplete p0 = $p0")
    }

    fun onError(p0: ComplexColorResult?) {
        Log.e("ShareHelper", "onError p0 = $p0")
    }

    fun onDigest(keyBytes: ByteArray, value: Any?, messageDigest: MessageDigest) {
    }

    companion object{
        @JvmStatic
        fun startVerifyCode(
            context: Context,
            phone: String,
            isAccountLogin: Boolean,
            flag: Int
        ) {
            // Bit 4 picks the login type and bit 8 forces account login off. For example, flag 12
            // gives the login type with accountLogin false, while flag 0 gives the forget-password
            // type with isAccountLogin passed through unchanged.
            val type = when {
                flag and 4 != 0 -> "params_value_login_type_login"
                else -> "params_value_login_type_forget_pwd"
            }

            var accountLogin = isAccountLogin
            if (flag and 8 != 0) {
                accountLogin = false
            }

            val intent = Intent(context, LoginVerifyCodeActivity::class.java)
            intent.putExtra("params_key_phone", phone)
            intent.putExtra("params_key_login_type", type)
            intent.putExtra("params_key_account_login", accountLogin)

            context.startActivity(intent)
        }
    }
}
