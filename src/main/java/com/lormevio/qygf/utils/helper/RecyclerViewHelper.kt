/*
 * Reads the adapter positions of the RecyclerView's attached children and returns the matching
 * slice of the data. The extension function forwards to the object.
 */
package com.lormevio.qygf.utils.helper

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max
import kotlin.math.min

/**
 * The items of allData at the visible rows of a list, padded by one row on each side.
 */
internal object RecyclerViewHelper {
    fun <T> getVisibleItemsSublist(recyclerView: RecyclerView, allData: List<T>): List<T> {
        if (allData.isEmpty()) return emptyList()
        val layoutManager = recyclerView.layoutManager
        // Anything other than a grid counts as one item per row, so the padding is a single item.
        val spanCount = (layoutManager as? GridLayoutManager)?.spanCount ?: 1
        val childCount = recyclerView.childCount
        val visibleAdapterPositions = (0 until childCount).map { index ->
            val child = recyclerView.getChildAt(index)
            recyclerView.getChildAdapterPosition(child)
        }.filter { it != RecyclerView.NO_POSITION }

        if (visibleAdapterPositions.isEmpty()) {
            // No attached child has a position yet, so the first two rows are returned, such as 6
            // items for a span of 3.
            return allData.take(spanCount * 2)
        }

        val firstVisibleIndex = visibleAdapterPositions.min()
        val lastVisibleIndex = visibleAdapterPositions.max()

        if (allData.isEmpty() || firstVisibleIndex > lastVisibleIndex) return emptyList()
        // With span 3, visible positions 9..17 and 40 items, start is 6 and end is 20, so items
        // 6..20 are returned. Both ends are clamped to the list bounds.
        val startIndex = max(0, firstVisibleIndex - spanCount)
        val endIndex = min(allData.size - 1, lastVisibleIndex + spanCount)
        return allData.subList(startIndex, endIndex + 1)
    }
}

fun <T> RecyclerView.getVisibleItemsSublist(allData: List<T>): List<T> =
    RecyclerViewHelper.getVisibleItemsSublist(this, allData)
