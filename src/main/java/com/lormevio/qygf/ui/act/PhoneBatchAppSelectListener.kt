/*
 * Acts as one of two callbacks, chosen by kind. Kind 0 registers the batch app row layout on a
 * list adapter, and any other kind handles a failed load. Both paths return Unit.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.BatchAppInfo
import com.lormevio.qygf.net.error.catchResError

// kind 0: sets up the list adapter; otherwise: handles a load error
class PhoneBatchAppSelectListener(
    private val activity: PhoneBatchAppSelectActivity,
    private val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val view = p2 as RecyclerView
                adapter.addType<BatchAppInfo>(R.layout.item_batch_app_select)
                adapter.onBind(BatchAppSelectHandler(activity, 2))
            }

            else -> {
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // Switches the page to its error state before passing the throwable to
                // catchResError on the same scope.
                activity.mViewBind.page.showError()
                scope.catchResError(e)
            }
        }
        return Unit
    }
}
