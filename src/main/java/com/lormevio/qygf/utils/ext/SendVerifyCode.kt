package com.lormevio.qygf.utils.ext

import androidx.fragment.app.Fragment
import com.drake.net.utils.scopeNetLife

/** Sends an SMS code for action to phone; callBack runs after it was sent (see sendCodeFragmentCall). */
fun Fragment.sendVerifyCode(phone: String, action: String, callBack: (() -> Unit)?) {
    scopeNetLife { sendCodeFragmentCall(this@sendVerifyCode, callBack, phone, action) }
}
