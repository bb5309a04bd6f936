// Stand-in for the BRV library's (com.drake.brv) DefaultItemTouchCallback: an ItemTouchHelper
// callback that moves the dragged model inside the BindingAdapter's list and reports each step to
// onDrag.
package com.drake.brv.listener

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

open class DefaultItemTouchCallback : ItemTouchHelper.Callback() {

    /** No row is draggable or swipeable unless a subclass says so. */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(0, 0)

    override fun onMove(
        recyclerView: RecyclerView,
        source: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as? BindingAdapter ?: return false
        if (source !is BindingAdapter.BindingViewHolder || target !is BindingAdapter.BindingViewHolder) return false
        val from = source.modelPosition
        val to = target.modelPosition
        val models = adapter.mutable
        if (from !in models.indices || to !in models.indices) return false
        models.add(to, models.removeAt(from))
        adapter.notifyItemMoved(source.layoutPosition, target.layoutPosition)
        onDrag(source, target)
        return true
    }

    /** Called after each step of a drag, once the model has moved. */
    open fun onDrag(source: BindingAdapter.BindingViewHolder, target: BindingAdapter.BindingViewHolder) {}

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val holder = viewHolder as? BindingAdapter.BindingViewHolder ?: return
        val adapter = holder.adapter
        val position = holder.modelPosition
        if (position in adapter.mutable.indices) {
            adapter.mutable.removeAt(position)
            adapter.notifyItemRemoved(holder.layoutPosition)
        }
    }
}
