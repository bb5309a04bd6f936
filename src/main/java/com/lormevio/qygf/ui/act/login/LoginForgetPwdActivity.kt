/*
 * Sets up the forgot-password screen. The phone field takes focus and opens the keyboard, a text
 * watcher follows its input, and the back, clear and get-code clicks go to handlers built with the
 * activity, the binding or both.
 */
package com.lormevio.qygf.ui.act.login

import android.os.Bundle
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.databinding.ActivityLoginForgetPwdBinding
import com.lormevio.qygf.ui.act.ClickActionHandler
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showKeyboard
import app.ui.listener.TypedTextWatcher

class LoginForgetPwdActivity : BasicVBActivity<ActivityLoginForgetPwdBinding>() {

    companion object {
        val DEFAULT_VALUE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(true)
        mViewBind.run {
            ivBack.setOnClick(CallbackDispatcher(27, this@LoginForgetPwdActivity))
            etPhone.run {
                requestFocus()
                showKeyboard()
                // The watcher gets the whole binding, so it can reach views other than the phone
                // field.
                addTextChangedListener(TypedTextWatcher(1, mViewBind))
            }
            // Inside mViewBind.run, `this` is the binding. The clear handler receives views, while
            // the back handler receives the activity.
            ivClear.setOnClick(CallbackDispatcher(28, this))
            tvGetCode.setOnClick(ClickActionHandler(27, this, this@LoginForgetPwdActivity))
        }
    }
}
