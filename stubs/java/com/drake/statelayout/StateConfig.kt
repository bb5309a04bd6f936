// Stand-in for the StateLayout library's (com.drake.statelayout) StateConfig: app-wide defaults for
// every StateLayout (the empty, error and loading layouts, the retry view ids and the loading
// callback), used where a StateLayout sets none of its own.
package com.drake.statelayout

import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes

object StateConfig {
    @LayoutRes
    @JvmStatic
    var emptyLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var errorLayout: Int = View.NO_ID

    @LayoutRes
    @JvmStatic
    var loadingLayout: Int = View.NO_ID

    internal var retryIds: IntArray? = null
        private set

    internal var onLoading: (View.(tag: Any?) -> Any?)? = null
        private set

    /** Views in the empty and error layouts with these ids reload when clicked. */
    @JvmStatic
    fun setRetryIds(@IdRes vararg ids: Int) {
        retryIds = ids
    }

    /** Runs each time a StateLayout without its own onLoading shows loading. */
    @JvmStatic
    fun <R> onLoading(block: View.(tag: Any?) -> R) {
        onLoading = block
    }
}
