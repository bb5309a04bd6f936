// Stand-in for the BRV library's (com.drake.brv) RecyclerView extensions: layout managers (linear,
// grid), dividers, setup of a BindingAdapter and access to its models.
package com.drake.brv.utils

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

/** The RecyclerView's BindingAdapter; throws when it has none. */
val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView without BindingAdapter")

var RecyclerView.models: List<Any?>?
    get() = bindingAdapter.models
    set(value) {
        bindingAdapter.models = value
    }

/** Same as assigning [models]. */
@JvmName("replaceModels")
fun RecyclerView.setModels(models: List<Any?>?) {
    bindingAdapter.models = models
}

val RecyclerView.mutable: ArrayList<Any?>
    get() = bindingAdapter.mutable

@JvmOverloads
fun RecyclerView.addModels(models: List<Any?>?, animation: Boolean = true, index: Int = -1) {
    bindingAdapter.addModels(models, animation, index)
}

@JvmOverloads
fun RecyclerView.setDifferModels(newModels: List<Any?>?, detectMoves: Boolean = true, commitCallback: Runnable? = null) {
    bindingAdapter.setDifferModels(newModels, detectMoves, commitCallback)
}

/** Creates a BindingAdapter, lets [block] configure it and sets it on the RecyclerView. */
fun <R> RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> R): BindingAdapter {
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

private class ScrollLinearLayoutManager(
    context: Context, orientation: Int, reverseLayout: Boolean, private val scrollEnabled: Boolean
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
}

private class ScrollGridLayoutManager(
    context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean, private val scrollEnabled: Boolean
) : GridLayoutManager(context, spanCount, orientation, reverseLayout) {
    override fun canScrollVertically() = scrollEnabled && super.canScrollVertically()
    override fun canScrollHorizontally() = scrollEnabled && super.canScrollHorizontally()
}

@JvmOverloads
fun RecyclerView.linear(
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true,
    stackFromEnd: Boolean = false
): RecyclerView {
    layoutManager = ScrollLinearLayoutManager(context, orientation, reverseLayout, scrollEnabled).apply {
        this.stackFromEnd = stackFromEnd
    }
    return this
}

@JvmOverloads
fun RecyclerView.grid(
    spanCount: Int = 1,
    @RecyclerView.Orientation orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false,
    scrollEnabled: Boolean = true
): RecyclerView {
    layoutManager = ScrollGridLayoutManager(context, spanCount, orientation, reverseLayout, scrollEnabled)
    return this
}

/** Adds a DefaultDecoration configured by [block]. */
fun <R> RecyclerView.divider(block: DefaultDecoration.() -> R): RecyclerView {
    val decoration = DefaultDecoration(context)
    decoration.block()
    addItemDecoration(decoration)
    return this
}

/** Adds a divider drawn with a drawable. */
@JvmOverloads
fun RecyclerView.divider(
    @DrawableRes drawable: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    this.orientation = orientation
    setDrawable(drawable)
}

/** Adds an empty gap of [space] pixels between items. */
@JvmOverloads
fun RecyclerView.dividerSpace(
    space: Int,
    orientation: DividerOrientation = DividerOrientation.HORIZONTAL
): RecyclerView = divider {
    setDivider(space)
    this.orientation = orientation
}
