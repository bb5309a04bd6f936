/*
 * Click handler for the order confirmation screen; each click runs makeOrderCoroutine with the
 * stored activity, binding, goods and index inside the activity's dialog scope, and sends any
 * failure to a LoginFunctionDispatcher built with 7.
 */
package com.lormevio.qygf.ui.act.pay

import android.view.View
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderConfirmBinding
import com.lormevio.qygf.ui.act.login.LoginFunctionDispatcher

class ConfirmOrderClick(
    private val activity: PhoneOrderConfirmActivity,
    private val binding: ActivityPhoneOrderConfirmBinding,
    private val goods: PhoneGoodsInfo,
    private val index: Int,
) : Function1<View, Unit> {
    override fun invoke(p1: View) {
        val _this = PhoneOrderConfirmActivity.DEFAULT_VALUE
        val it = activity.scopeDialog(
            block = { makeOrderCoroutine(activity, binding, goods, index) },
        )
        it.catch(LoginFunctionDispatcher(7))
    }
}
