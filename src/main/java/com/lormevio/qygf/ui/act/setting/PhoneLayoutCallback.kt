/*
 * Acts as a callback chosen by kind: kind 0 handles a request error by logging the session out and
 * toasting the error message, and any other kind picks the list item layout for a phone.
 */
package com.lormevio.qygf.ui.act.setting

import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.helper.SessionManager

class PhoneLayoutCallback(val renewMode: String, val kind: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                p1 as AndroidScope
                val error = p2 as Throwable
                SessionManager.logout(renewMode, true)
                AppUtils.showToast(error.message)
                return Unit
            }
            else -> {
                p1 as PhoneInstance
                p2 as Int
                // Only the exact string "renew" selects the renew layout; every other renewMode
                // gets the plain multi-select layout.
                return if (renewMode == "renew") R.layout.item_phone_renew_multi_select_phone else R.layout.item_phone_multi_select_phone
            }
        }
    }
}
