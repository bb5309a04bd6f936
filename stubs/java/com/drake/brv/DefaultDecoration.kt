// Stand-in for the BRV library's (com.drake.brv) DefaultDecoration: a RecyclerView item decoration
// that puts a gap (or a drawn divider: drawable or colour) between items of a linear or grid list,
// with optional start/end margins on the divider line.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drake.brv.annotaion.DividerOrientation

open class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    /** HORIZONTAL: lines between rows; VERTICAL: between columns; GRID: both. */
    var orientation = DividerOrientation.HORIZONTAL

    private var size = 1
    private var sizeSet = false
    private var marginStart = 0
    private var marginEnd = 0
    private var divider: Drawable? = null

    private fun dp(value: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), context.resources.displayMetrics).toInt()

    /** The gap between items, in pixels (or in dp when [dp] is true). */
    @JvmOverloads
    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) dp(width) else width
        sizeSet = true
    }

    /** Insets of the drawn line from the list's start and end edges. */
    @JvmOverloads
    fun setMargin(start: Int = 0, end: Int = 0, dp: Boolean = false) {
        marginStart = if (dp) dp(start) else start
        marginEnd = if (dp) dp(end) else end
    }

    fun setDrawable(@DrawableRes drawableRes: Int) {
        setDrawable(ContextCompat.getDrawable(context, drawableRes)
            ?: throw IllegalArgumentException("Drawable not found: $drawableRes"))
    }

    fun setDrawable(drawable: Drawable) {
        divider = drawable
        if (!sizeSet) {
            val intrinsic = if (orientation == DividerOrientation.VERTICAL) drawable.intrinsicWidth else drawable.intrinsicHeight
            if (intrinsic > 0) size = intrinsic
        }
    }

    fun setColor(@ColorInt color: Int) {
        divider = ColorDrawable(color)
    }

    fun setColorRes(@ColorRes color: Int) {
        setColor(ContextCompat.getColor(context, color))
    }

    /** A linear list draws its lines across its scroll direction. */
    private fun adjustOrientation(layoutManager: RecyclerView.LayoutManager?) {
        if (layoutManager !is GridLayoutManager && layoutManager is LinearLayoutManager) {
            orientation = if (layoutManager.orientation == RecyclerView.VERTICAL) DividerOrientation.HORIZONTAL
            else DividerOrientation.VERTICAL
        } else if (layoutManager is StaggeredGridLayoutManager || layoutManager is GridLayoutManager) {
            if (orientation != DividerOrientation.GRID && spanCount(layoutManager) > 1) orientation = DividerOrientation.GRID
        }
    }

    private fun spanCount(layoutManager: RecyclerView.LayoutManager?): Int = when (layoutManager) {
        is GridLayoutManager -> layoutManager.spanCount
        is StaggeredGridLayoutManager -> layoutManager.spanCount
        else -> 1
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager
        adjustOrientation(layoutManager)
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        when (orientation) {
            DividerOrientation.HORIZONTAL -> outRect.set(0, 0, 0, if (position < count - 1) size else 0)
            DividerOrientation.VERTICAL -> outRect.set(0, 0, if (position < count - 1) size else 0, 0)
            DividerOrientation.GRID -> {
                val spanCount = spanCount(layoutManager)
                val column: Int
                val row: Int
                if (layoutManager is GridLayoutManager) {
                    val lookup = layoutManager.spanSizeLookup
                    column = lookup.getSpanIndex(position, spanCount)
                    row = lookup.getSpanGroupIndex(position, spanCount)
                } else {
                    column = position % spanCount
                    row = position / spanCount
                }
                val vertical = (layoutManager as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
                // Each of the spanCount columns gives up the same share of the (spanCount - 1) gaps.
                val before = column * size / spanCount
                val after = size - (column + 1) * size / spanCount
                val top = if (row > 0) size else 0
                if (vertical) outRect.set(before, top, after, 0) else outRect.set(top, before, 0, after)
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = divider ?: return
        adjustOrientation(parent.layoutManager)
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION) continue
            val params = child.layoutParams as RecyclerView.LayoutParams
            if (orientation != DividerOrientation.VERTICAL && position < count - 1) {
                // Line under the item
                val top = child.bottom + params.bottomMargin + child.translationY.toInt()
                val left = if (orientation == DividerOrientation.GRID) child.left else parent.paddingLeft + marginStart
                val right = if (orientation == DividerOrientation.GRID) child.right else parent.width - parent.paddingRight - marginEnd
                drawable.setBounds(left, top, right, top + size)
                drawable.draw(canvas)
            }
            if (orientation != DividerOrientation.HORIZONTAL && position < count - 1) {
                // Line after the item
                val left = child.right + params.rightMargin + child.translationX.toInt()
                val top = if (orientation == DividerOrientation.GRID) child.top else parent.paddingTop + marginStart
                val bottom = if (orientation == DividerOrientation.GRID) child.bottom else parent.height - parent.paddingBottom - marginEnd
                drawable.setBounds(left, top, left + size, bottom)
                drawable.draw(canvas)
            }
        }
    }
}
