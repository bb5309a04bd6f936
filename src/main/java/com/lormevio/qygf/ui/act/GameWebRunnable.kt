/*
 * Runnable for GameWebActivity. Case 0 places the float window, if there is one, at the top-end
 * corner, 14 and 11 design units in, and shows it. Any other case shows the llTimeOut view.
 */
package com.lormevio.qygf.ui.act

import android.view.Gravity
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.show

class GameWebRunnable(private val activity: GameWebActivity,
                      private val caseIndex: Int)
    : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                activity.floatWindow?.setWindowLocation(Gravity.END or Gravity.TOP, designSizeToPx(14), designSizeToPx(11))
                    ?.show()
            }

            else -> {
                val bindingWeb = activity.mViewBind
                bindingWeb.llTimeOut.show()
            }

        }
    }

}
