// Stand-in for the StateLayout library's (com.drake.statelayout) StateLayout: a FrameLayout around
// one content child that switches between loading, empty, error and content states. The state
// layouts come from the layout itself or from StateConfig, are inflated on first use and kept;
// onRefresh runs the load when loading is shown, and the retry ids in the empty/error layouts show
// loading again.
package com.drake.statelayout

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

@Suppress("UNCHECKED_CAST")
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val statusViews = LinkedHashMap<Status, View>()

    /** The state shown now. */
    var status: Status = Status.CONTENT
        private set

    /** True once content has been shown. */
    var loaded: Boolean = false

    private var onEmpty: (View.(tag: Any?) -> Any?)? = null
    private var onError: (View.(tag: Any?) -> Any?)? = null
    private var onContent: (View.(tag: Any?) -> Any?)? = null
    private var onLoading: (View.(tag: Any?) -> Any?)? = null
    private var onRefresh: (StateLayout.(tag: Any?) -> Any?)? = null

    @LayoutRes
    var emptyLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.emptyLayout else field
        set(value) {
            if (field != value) {
                statusViews.remove(Status.EMPTY)?.let { removeView(it) }
                field = value
            }
        }

    @LayoutRes
    var errorLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.errorLayout else field
        set(value) {
            if (field != value) {
                statusViews.remove(Status.ERROR)?.let { removeView(it) }
                field = value
            }
        }

    @LayoutRes
    var loadingLayout: Int = View.NO_ID
        get() = if (field == View.NO_ID) StateConfig.loadingLayout else field
        set(value) {
            if (field != value) {
                statusViews.remove(Status.LOADING)?.let { removeView(it) }
                field = value
            }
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

    private var retryIds: IntArray? = null

    /** Views in the empty and error layouts with these ids show loading (and reload) when clicked. */
    fun setRetryIds(@IdRes vararg ids: Int): StateLayout {
        retryIds = ids
        return this
    }

    // <editor-fold desc="callbacks">
    fun <R> onEmpty(block: View.(tag: Any?) -> R): StateLayout {
        onEmpty = block
        return this
    }

    fun <R> onError(block: View.(tag: Any?) -> R): StateLayout {
        onError = block
        return this
    }

    fun <R> onContent(block: View.(tag: Any?) -> R): StateLayout {
        onContent = block
        return this
    }

    fun <R> onLoading(block: View.(tag: Any?) -> R): StateLayout {
        onLoading = block
        return this
    }

    /** The load to run when loading is shown (or on a silent refresh). */
    fun <R> onRefresh(block: StateLayout.(tag: Any?) -> R): StateLayout {
        onRefresh = block
        return this
    }
    // </editor-fold>

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 1) throw UnsupportedOperationException("StateLayout only holds one content view")
    }

    /** The first child that is not a state layout is the content. */
    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        if (!statusViews.containsKey(Status.CONTENT) && !statusViews.containsValue(child)) {
            statusViews[Status.CONTENT] = child
        }
    }

    /** Shows the loading layout (when shown already, runs its hook again) and runs [onRefresh]; silent runs only [onRefresh]. */
    @JvmOverloads
    fun showLoading(tag: Any? = null, silent: Boolean = false, refresh: Boolean = true) {
        if (silent && refresh) {
            onRefresh?.invoke(this, tag)
            return
        }
        if (status == Status.LOADING) (onLoading ?: StateConfig.onLoading)?.invoke(getStatusView(Status.LOADING), tag)
        else show(Status.LOADING, tag)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY, tag)
    }

    @JvmOverloads
    fun showError(tag: Any? = null) {
        show(Status.ERROR, tag)
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        loaded = true
        show(Status.CONTENT, tag)
    }

    /** Reloads: silently once content has been shown, else with the loading layout. */
    @JvmOverloads
    fun refreshing(tag: Any? = null) {
        if (loaded) showLoading(tag, silent = true) else showLoading(tag)
    }

    /** Same as [refreshing] without a tag. */
    fun refresh() {
        refreshing(null)
    }

    private fun getStatusView(status: Status): View {
        statusViews[status]?.let { return it }
        val layout = when (status) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            Status.LOADING -> loadingLayout
            Status.CONTENT -> throw IllegalStateException("StateLayout has no content view")
        }
        if (layout == View.NO_ID) throw IllegalStateException("No layout set for state $status (StateConfig or StateLayout)")
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        statusViews[status] = view
        addView(view)
        return view
    }

    private fun show(status: Status, tag: Any?) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post { show(status, tag) }
            return
        }
        this.status = status
        val target = getStatusView(status)
        for ((s, view) in statusViews) {
            view.visibility = if (s == status) View.VISIBLE else View.GONE
        }
        if (status == Status.EMPTY || status == Status.ERROR) {
            (retryIds ?: StateConfig.retryIds)?.forEach { id ->
                target.findViewById<View>(id)?.let { retry ->
                    var lastClick = 0L
                    retry.setOnClickListener {
                        val now = SystemClock.elapsedRealtime()
                        if (lastClick == 0L || now - lastClick >= 500) {
                            lastClick = now
                            showLoading(tag)
                        }
                    }
                }
            }
        }
        when (status) {
            Status.EMPTY -> onEmpty?.invoke(target, tag)
            Status.ERROR -> onError?.invoke(target, tag)
            Status.CONTENT -> onContent?.invoke(target, tag)
            Status.LOADING -> (onLoading ?: StateConfig.onLoading)?.invoke(target, tag)
        }
    }
}
