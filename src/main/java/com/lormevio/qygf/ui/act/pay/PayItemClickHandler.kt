package com.lormevio.qygf.ui.act.pay

import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.ui.fragment.GameRecommendFragment
import com.lormevio.qygf.ui.fragment.GameWebFragment

/**
 * Kind 0 toggles the row, 1 goes to the recommend fragment, and any other value falls through to
 * the web fragment.
 */
class PayItemClickHandler(private val kind: Int, private val holder: BindingAdapter.BindingViewHolder) : (View) -> Unit {

    override fun invoke(view: View) {
        when (kind) {
            0 -> holder.expandOrCollapse()
            1 -> GameRecommendFragment.launcher(holder, view)
            else -> GameWebFragment.onItemClick(holder, view)
        }
    }
}
