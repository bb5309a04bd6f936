/*
 * Calls scheduleScreenShot(false) on every vertical scroll of the list; scrolls with no vertical
 * movement are ignored.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView

class PhoneGroupControlScrollListener(val activity: PhoneGroupControlActivity) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy != 0) {
            activity.scheduleScreenShot(false)
        }
    }
}
