/*
 * Acts as the two-argument callback for the phone group manager screen, with the constructor's
 * kind deciding what both arguments must be. Kind 1 receives an adapter and its RecyclerView and
 * sets up the group list; every other kind receives a scope and a throwable.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.net.error.catchResError

class PhoneGroupManagerCallback(
    private val activity: PhoneGroupManagerActivity,
    private val kind: Int
) : Function2<Any, Any, Unit> {
    override fun invoke(param1: Any, p2: Any) {
        // Kind 0 reports the error through catchResError and then starts the page refresh again,
        // while any kind other than 0 or 1 shows the error page first and reports the error after.
        when (kind) {
            0 -> {
                val scope = param1 as AndroidScope
                val e = p2 as Throwable
                scope.catchResError(e)
                val vb = activity.mViewBind
                vb.page.refreshing()
            }
            1 -> {
                val adapter = param1 as BindingAdapter
                // This cast only checks the argument's type, and the RecyclerView is not used
                // afterward.
                p2 as RecyclerView
                adapter.addType<PhoneGroupExpandInfo>(R.layout.item_phone_group_manager)
                adapter.onBind(PhoneGroupManagerAction2(activity, 2))
                // Drag reordering is attached only when isNameEmpty is true on the activity.
                if (activity.isNameEmpty()){
                    adapter.itemTouchHelper = ItemTouchHelper(PhoneGroupDragCallback(activity))
                }
            }
            else -> {
                val scope = param1 as AndroidScope
                val e = p2 as Throwable
                val vb = activity.mViewBind
                vb.page.showError()
                scope.catchResError(e)
            }
        }

    }
}
