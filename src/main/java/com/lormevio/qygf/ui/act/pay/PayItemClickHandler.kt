package com.lormevio.qygf.ui.act.pay

import android.view.View
import com.drake.brv.BindingAdapter

/**
 * Kind 0 toggles the row; any other kind throws IllegalArgumentException.
 */
class PayItemClickHandler(private val kind: Int, private val holder: BindingAdapter.BindingViewHolder) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> holder.expandOrCollapse()
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
