/*
 * A Runnable that, in mode 0, reloads screenshots on the phone group control screen for the
 * selected phones. Their instance codes are first passed through
 * RecyclerViewHelper.getVisibleItemsSublist together with the list view.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.helper.PhoneScreenShotLoader
import com.lormevio.qygf.utils.helper.RecyclerViewHelper

class PhoneListRefreshTask(
    private val target: Any,
    private val mode: Int,
    private val refresh: Boolean
) : Runnable {

    override fun run() {
        // Mode 0 requires target to be a PhoneGroupControlActivity; a mismatch throws
        // ClassCastException. Other modes do nothing.
        when (mode) {
            0 -> {
                val activity = target as PhoneGroupControlActivity
                val rvList = activity.mViewBind.rvList
                val selectedCodes = activity.selectedPhones.map { it.instanceCode }
                val visibleCodes = RecyclerViewHelper.getVisibleItemsSublist(rvList, selectedCodes)
                // refresh is forwarded unchanged, and PhoneGroupControlHandler in mode 0 is passed
                // as the loader's handler.
                activity.screenLoader.loadScreenShots(
                    visibleCodes,
                    refresh,
                    PhoneGroupControlHandler(activity, 0)
                )
            }
        }
    }

}
