/*
 * Screen where the user types the SMS code sent to a phone number. It reads the phone, the login
 * type and an account-login flag from intent extras. After a delay of 59 it runs the
 * ClickActionDispatcher action on the binding. The code-input listener gets the login type, flag
 * and phone, and the code-status view gets the phone for its handler.
 */
package com.lormevio.qygf.ui.act.login

import android.os.Bundle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityLoginVerifyCodeBinding
import com.lormevio.qygf.ui.act.ViewActionHandler
import com.lormevio.qygf.utils.ext.launchDelayed
import com.lormevio.qygf.utils.ext.setOnClick

class LoginVerifyCodeActivity : BasicVBActivity<ActivityLoginVerifyCodeBinding>() {

    companion object {
        const val defaultStatus = 0
    }
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        val phone = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_phone"))
        val loginType = com.bumptech.glide.c_2.H(intent.getStringExtra("params_key_login_type"))
        // Falls back to false when the extra is absent.
        val isAccountLogin = intent.getBooleanExtra("params_key_account_login", false)
        mViewBind.run {
            ivBack.setOnClick(LoginActionDispatcher(4, this@LoginVerifyCodeActivity))
            tvSendTip.text = getString(R.string.tip_msg_send_phone, com.bumptech.glide.c_2.Z(phone))
            this@LoginVerifyCodeActivity.launchDelayed(59) { ClickActionDispatcher(0, this, this@LoginVerifyCodeActivity)(it) }

            tvCodeStatue.setOnClick(ViewActionHandler(this@LoginVerifyCodeActivity, phone, 16, this))
            // Focuses the code field so the user can type at once.
            verifyCode.requestFocus()
            verifyCode.setOnInputListener(VerifyInputListener(this@LoginVerifyCodeActivity, loginType, isAccountLogin, phone))

        }
    }
}
