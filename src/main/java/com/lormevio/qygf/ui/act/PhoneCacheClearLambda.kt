/*
 * Drives the cache-clear group list in three steps picked by kind. The list binds
 * PhoneGroupExpandInfo rows through CacheClearGroupBinder kind 1. Loading runs in a network scope
 * tied to the activity's lifecycle, and its failure handler is a new instance of this class with
 * kind 2.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.net.error.catchResError

// kind 0: group list adapter setup, 1: loading the groups, otherwise: load error handler
internal class PhoneCacheClearLambda(
    private val activity: PhoneCacheClearActivity,
    private val kind: Int,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val adapter = first as BindingAdapter
                adapter.addType<PhoneGroupExpandInfo>(R.layout.item_phone_cache_clear_group)
                adapter.onBind(CacheClearGroupBinder(activity, 1))
            }
            1 -> {
                // Failures from the load reach the kind-2 instance, which receives the scope as
                // first and the Throwable as second argument.
                activity.scopeNetLife { with(GroupListLoader(activity)) { load() } }
                    .catch(PhoneCacheClearLambda(activity, 2))
            }
            else -> {
                val scope = first as AndroidScope
                val error = second as Throwable
                // The state view switches to error first, then the error goes to catchResError
                // with the scope as receiver.
                activity.mViewBind.state.showError()
                scope.catchResError(error)
            }
        }
    }
}
