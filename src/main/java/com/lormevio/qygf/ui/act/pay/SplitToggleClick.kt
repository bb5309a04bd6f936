/*
 * Click handler that sets the selection of two views, tvMerge and tvSplit; kind 0 selects tvSplit
 * and clears tvMerge, and any other kind does the reverse, leaving one of the two selected.
 */
package com.lormevio.qygf.ui.act.pay

import android.view.View

class SplitToggleClick(
    private val activity: PhoneOrderConfirmActivity,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val _this = PhoneOrderConfirmActivity.DEFAULT_VALUE
        when (kind) {
            0 -> {
                activity.mViewBind.tvMerge.setSelected(false)
                activity.mViewBind.tvSplit.setSelected(true)
            }
            else -> {
                activity.mViewBind.tvMerge.setSelected(true)
                activity.mViewBind.tvSplit.setSelected(false)
            }
        }
    }
}
