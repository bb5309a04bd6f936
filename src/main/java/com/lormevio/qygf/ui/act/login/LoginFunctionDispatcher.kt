/*
 * Routes a two-argument callback to one of several bodies chosen by an integer fixed at
 * construction, so one class can stand in for many separate lambdas. Most kinds treat the
 * arguments as a coroutine scope and a throwable and pass them to an error handler on that scope.
 * One kind sets up item layouts on a binding adapter, and two kinds hand their arguments to
 * functions called on fragment classes.
 */
package com.lormevio.qygf.ui.act.login

import android.view.View
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.BindingActionFunction
import com.lormevio.qygf.ui.fragment.GameListFragment
import com.lormevio.qygf.ui.fragment.LoginPwdFragment

// Shared two-argument callback; `kind` selects which callback body runs.
class LoginFunctionDispatcher(
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * p1 and p2 are cast according to kind without any check, so a pair that does not match the
     * kind throws ClassCastException at the cast. A kind with no branch throws
     * IllegalArgumentException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Kinds 0 to 15, 18 and 22 have branches, so 16, 17, 19, 20, 21, any negative kind and any
        // kind above 22 reach the else branch.
        return when (kind) {
            0 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            1 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            2 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            3 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            4 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            5 -> {
                // Kind 5 never reads p2, and its result is whatever onBind returns.
                val adapter = p1 as BindingAdapter
                // Each item class gets its own layout, so an item of either type is inflated with
                // its matching layout; binding is then done by a BindingActionFunction built with
                // 28.
                adapter.addType<PhoneGroupExpandInfo>(R.layout.item_phone_renew_group)
                adapter.addType<PhoneInstance>(R.layout.item_phone_renew_child)
                adapter.onBind(BindingActionFunction(28))
            }
            6 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            7 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            8 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            // Kind 9 is the only error branch that calls handleError instead of catchResError.
            9 -> (p1 as AndroidScope).handleError(p2 as Throwable)
            10 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            11 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            12 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            13 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            14 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            15 -> (p1 as AndroidScope).catchResError(p2 as Throwable)
            // Kind 18 passes p2 without a cast, so adjustProgressBar decides what type it accepts.
            18 -> GameListFragment.adjustProgressBar(p1 as View, p2)
            22 -> LoginPwdFragment.onLoginError(p1 as AndroidScope, p2 as Throwable)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
