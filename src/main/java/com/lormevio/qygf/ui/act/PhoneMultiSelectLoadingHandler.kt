/*
 * Serves as a click action or an error handler, chosen by mode. Mode 0 loads the multi-select data
 * in a net scope bound to the activity's lifecycle. Any failure comes back to a mode 1 instance of
 * this class.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.net.error.catchResError

class PhoneMultiSelectLoadingHandler(
    private val activity: PhoneMultiSelectActivity,
    private val mode: Int
) : (Any?, Any?) -> Unit {

    override operator fun invoke(receiver: Any?, arg: Any?) {
        when (mode) {
            0 -> {
                val view = receiver as View
                activity.scopeNetLife { PhoneMultiSelectLoader(activity)() }
                    .catch(PhoneMultiSelectLoadingHandler(activity, 1))
            }

            else -> {
                // Receiver and arg must be the scope and throwable that catch supplies; other
                // types throw ClassCastException.
                val scope = receiver as AndroidScope
                val throwable = arg as Throwable
                val stateLayout = activity.mViewBind.state
                stateLayout.showError()
                scope.catchResError(throwable)
            }
        }
    }

}
