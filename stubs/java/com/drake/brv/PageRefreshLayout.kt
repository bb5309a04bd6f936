// Stand-in for the BRV library's (com.drake.brv) PageRefreshLayout: a SmartRefreshLayout for paged
// lists. It wraps its one content child in a StateLayout (loading/empty/error/content), keeps the
// page index (reset to startIndex on refresh), runs onRefresh/onLoadMore for pull-down and
// load-more, and addData puts each page into the RecyclerView's BindingAdapter and ends the
// refresh or load with or without more pages.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

@Suppress("UNCHECKED_CAST")
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    companion object {
        /** The index of the first page. */
        @JvmStatic
        var startIndex = 1
    }

    /** The page to load next; startIndex on refresh, advanced by each addData. */
    var index = startIndex

    /** Same as assigning [index]. */
    @JvmName("applyIndex")
    fun setIndex(index: Int) {
        this.index = index
    }

    /** The list that addData fills; the content child when it is a RecyclerView. */
    var rv: RecyclerView? = null

    /** Same as assigning [rv]. */
    @JvmName("applyRv")
    fun setRv(rv: RecyclerView?) {
        this.rv = rv
    }

    /** The StateLayout wrapped around the content (null when [stateEnabled] is false). */
    var stateLayout: StateLayout? = null
        private set

    /** Whether the content is wrapped in a StateLayout; set before the layout is inflated. */
    var stateEnabled = true

    /** True once a page has been loaded successfully. */
    var loaded = false

    /** When this many rows remain below the bound one, the next page loads ahead. -1: off. */
    var preloadIndex = 3

    private var refreshBlock: (PageRefreshLayout.() -> Any?)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Any?)? = null
    private var realEnableRefresh = true
    private var realEnableLoadMore = true

    private var onEmpty: (View.(Any?) -> Any?)? = null
    private var onError: (View.(Any?) -> Any?)? = null
    private var onContent: (View.(Any?) -> Any?)? = null
    private var onLoading: (View.(Any?) -> Any?)? = null

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        set(value) {
            field = value
            stateLayout?.emptyLayout = value
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        set(value) {
            field = value
            stateLayout?.errorLayout = value
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        set(value) {
            field = value
            stateLayout?.loadingLayout = value
        }

    /** Same as assigning [emptyLayout]. */
    @JvmName("applyEmptyLayout")
    fun setEmptyLayout(@LayoutRes layout: Int) {
        emptyLayout = layout
    }

    /** Same as assigning [errorLayout]. */
    @JvmName("applyErrorLayout")
    fun setErrorLayout(@LayoutRes layout: Int) {
        errorLayout = layout
    }

    /** Same as assigning [loadingLayout]. */
    @JvmName("applyLoadingLayout")
    fun setLoadingLayout(@LayoutRes layout: Int) {
        loadingLayout = layout
    }

    override fun setEnableRefresh(enabled: Boolean): RefreshLayout {
        realEnableRefresh = enabled
        return super.setEnableRefresh(enabled)
    }

    override fun setEnableLoadMore(enabled: Boolean): RefreshLayout {
        realEnableLoadMore = enabled
        return super.setEnableLoadMore(enabled)
    }

    init {
        setOnRefreshLoadMoreListener(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        val content = mRefreshContent?.view
        if (content is RecyclerView && rv == null) rv = content
        if (content != null && stateEnabled) wrapInStateLayout(content)
        // Load the next page ahead when a row near the end is bound.
        rv?.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                val list = rv ?: return
                val adapter = list.adapter ?: return
                val position = list.getChildAdapterPosition(view)
                if (preloadIndex != -1 && position != RecyclerView.NO_POSITION &&
                    adapter.itemCount - preloadIndex <= position && state == RefreshState.None &&
                    realEnableLoadMore && mEnableLoadMore && !mFooterNoMoreData && loaded
                ) {
                    post { if (state == RefreshState.None) autoLoadMore() }
                }
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    private fun wrapInStateLayout(content: View) {
        val params = content.layoutParams
        val state = StateLayout(context)
        // setRefreshContent takes the content out of this layout and puts the StateLayout there.
        setRefreshContent(state, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        (content.parent as? ViewGroup)?.removeView(content)
        state.addView(content, when (params) {
            is ViewGroup.MarginLayoutParams -> FrameLayout.LayoutParams(params)
            null -> FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            else -> FrameLayout.LayoutParams(params)
        })
        state.emptyLayout = emptyLayout
        state.errorLayout = errorLayout
        state.loadingLayout = loadingLayout
        onEmpty?.let { state.onEmpty(it) }
        onError?.let { state.onError(it) }
        onContent?.let { state.onContent(it) }
        onLoading?.let { state.onLoading(it) }
        // Showing loading starts the first page.
        state.onRefresh {
            notifyStateChanged(RefreshState.Refreshing)
            this@PageRefreshLayout.onRefresh(this@PageRefreshLayout)
        }
        stateLayout = state
    }

    // <editor-fold desc="callbacks">
    /** The load of a page: runs on pull-down refresh (index = startIndex) and, without onLoadMore, on load-more. */
    fun <R> onRefresh(block: PageRefreshLayout.() -> R): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun <R> onLoadMore(block: PageRefreshLayout.() -> R): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    fun <R> onEmpty(block: View.(tag: Any?) -> R): PageRefreshLayout {
        onEmpty = block
        stateLayout?.onEmpty(block)
        return this
    }

    fun <R> onError(block: View.(tag: Any?) -> R): PageRefreshLayout {
        onError = block
        stateLayout?.onError(block)
        return this
    }

    fun <R> onContent(block: View.(tag: Any?) -> R): PageRefreshLayout {
        onContent = block
        stateLayout?.onContent(block)
        return this
    }

    fun <R> onLoading(block: View.(tag: Any?) -> R): PageRefreshLayout {
        onLoading = block
        stateLayout?.onLoading(block)
        return this
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        setNoMoreData(false)
        if (realEnableLoadMore) super.setEnableLoadMore(false)
        index = startIndex
        refreshBlock?.invoke(this)
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        (loadMoreBlock ?: refreshBlock)?.invoke(this)
    }
    // </editor-fold>

    // <editor-fold desc="pages">
    /**
     * Puts a loaded page into the list: the first page replaces the models (or shows empty when
     * [isEmpty]), later pages are appended; [hasMore] says whether another page follows.
     */
    @JvmOverloads
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Any? = { true }
    ) {
        val target = adapter ?: rv?.bindingAdapter
            ?: throw NullPointerException("PageRefreshLayout needs a RecyclerView child or rv set")
        val firstPage = state == RefreshState.Refreshing || index == startIndex
        if (firstPage) {
            target.models = if (data == null) ArrayList() else ArrayList(data)
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        val more = target.hasMore() as Boolean
        index += 1
        if (firstPage) showContent(more) else finish(true, more)
    }

    /** Ends the running refresh or load-more, with or without more pages to come. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        val current = state
        if (success) loaded = true
        if (realEnableRefresh) {
            val layout = stateLayout
            super.setEnableRefresh(layout == null || layout.status == Status.CONTENT)
        }
        if (current == RefreshState.Refreshing || current == RefreshState.RefreshReleased) {
            finishRefresh(success)
            // Without a header SmartRefreshLayout has nothing to animate back and stays Refreshing.
            if (refreshHeader == null && state == RefreshState.Refreshing) notifyStateChanged(RefreshState.None)
            if (realEnableLoadMore) super.setEnableLoadMore(true)
            setNoMoreData(!hasMore)
        } else if (hasMore) {
            finishLoadMore(success)
        } else {
            finishLoadMoreWithNoMoreData()
        }
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        val layout = stateLayout
        if (stateEnabled && layout != null) layout.showLoading(tag, refresh = refresh)
        else if (refresh) refresh()
    }

    @JvmOverloads
    fun showContent(hasMore: Boolean = true, tag: Any? = null) {
        if (stateEnabled) stateLayout?.showContent(tag)
        finish(true, hasMore)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        if (stateEnabled) stateLayout?.showEmpty(tag)
        finish(true, false)
    }

    /** Shows the error state unless a page is already shown (or [force]); ends the refresh/load as failed. */
    @JvmOverloads
    fun showError(tag: Any? = null, force: Boolean = false) {
        if (stateEnabled && (force || !loaded)) stateLayout?.showError(tag)
        finish(false)
    }

    /**
     * Reloads from the first page: once content has been shown, with the pull-down animation (without
     * it while pull-to-refresh is off), else with the loading state.
     */
    @JvmOverloads
    fun refreshing(tag: Any? = null) {
        val layout = stateLayout
        if (layout == null || layout.loaded) {
            if (realEnableRefresh) autoRefresh() else refresh()
        } else showLoading(tag)
    }

    /** Reloads from the first page without animation. */
    fun refresh() {
        val layout = stateLayout
        if (layout == null || layout.loaded) {
            if (state == RefreshState.None) {
                notifyStateChanged(RefreshState.Refreshing)
                onRefresh(this)
            }
        } else {
            layout.showLoading()
        }
    }
    // </editor-fold>
}
