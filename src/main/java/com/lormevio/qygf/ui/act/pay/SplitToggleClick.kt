package com.lormevio.qygf.ui.act.pay

import android.view.View
import com.lormevio.qygf.databinding.ActivityPhoneOrderConfirmBinding

class SplitToggleClick(
    private val activity: PhoneOrderConfirmActivity,
    private val kind: Int,
) : Function1<View, Unit> {
    override fun invoke(it: View) {
        val _this = PhoneOrderConfirmActivity.DEFAULT_VALUE
        // Kind 0 selects split and any other kind selects merge, so after each click exactly one
        // of the two is selected.
        when (kind) {
            0 -> {
                (activity.mViewBind as ActivityPhoneOrderConfirmBinding).tvMerge.setSelected(false)
                (activity.mViewBind as ActivityPhoneOrderConfirmBinding).tvSplit.setSelected(true)
            }
            else -> {
                (activity.mViewBind as ActivityPhoneOrderConfirmBinding).tvMerge.setSelected(true)
                (activity.mViewBind as ActivityPhoneOrderConfirmBinding).tvSplit.setSelected(false)
            }
        }
    }
}
