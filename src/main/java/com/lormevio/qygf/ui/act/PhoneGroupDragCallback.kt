/*
 * Lets the group manager list be reordered by vertical drags and keeps the row with group id 0 in
 * place. The row cannot be picked up, and other rows cannot be moved onto it. While a drag runs,
 * each step restarts a 500 ms delayed task stored on the activity. The dragged row gets a focus
 * animation when the drag starts, which is turned off when the row is released.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.listener.DefaultItemTouchCallback
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo

class PhoneGroupDragCallback(
    @JvmField val activity: PhoneGroupManagerActivity,
) : DefaultItemTouchCallback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Rows that are not binding holders, or that do not hold a PhoneGroupExpandInfo, get no
        // movement or swipe flags.
        if (viewHolder !is BindingAdapter.BindingViewHolder) return makeMovementFlags(0, 0)

        val phoneGroup = viewHolder._data as? PhoneGroupExpandInfo ?: return makeMovementFlags(0, 0)
        if (phoneGroup.groupId == 0) return makeMovementFlags(0, 0)

        return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder,
    ): Boolean {
        val holder = target as? BindingAdapter.BindingViewHolder
        val phoneGroup = holder?._data as? PhoneGroupExpandInfo
        // A move is refused when the target row is group 0 or has no group data, so nothing can
        // take that row's position.
        val allowMove = phoneGroup != null && phoneGroup.groupId != 0
        return if (allowMove) super.onMove(
            recyclerView,
            source,
            target
        ) else false
    }

    override fun onDrag(source: BindingAdapter.BindingViewHolder, target: BindingAdapter.BindingViewHolder) {
        // Restart the delayed task after every drag step
        activity.callback?.let { activity.mViewBind.root.removeCallbacks(it) }
        activity.callback = androidx.activity.ViewPostTask(15, activity)
        activity.mViewBind.root.postDelayed(activity.callback, 500L)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Runs when the drag or swipe ends and the row is released, which turns off the highlight
        // added in onSelectedChanged.
        PhoneGroupManagerActivity.applyFocusAnimation(activity, viewHolder.itemView, false)
    }

    override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(holder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            PhoneGroupManagerActivity.applyFocusAnimation(activity, holder?.itemView, true)
        }
    }
}
