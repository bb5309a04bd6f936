/*
 * Schedules a grid screenshot request on vertical scrolls when the display model isn't 0; events
 * with dy 0 are skipped.
 */
package com.lormevio.qygf.ui.fragment

import androidx.recyclerview.widget.RecyclerView

internal class PhoneMainScrollListener(
    private val fragment: PhoneMainFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        if (dy == 0) {
            return
        }

        if (fragment.currentDisplayModelId != 0) {
            fragment.scheduleGridScreenShotRequest()
        }
    }
}
