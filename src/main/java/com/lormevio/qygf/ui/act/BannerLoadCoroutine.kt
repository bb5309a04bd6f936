/*
 * Fetches banner entries on an IO-dispatched async job wrapped in NetDeferred and suspends until
 * they arrive. If none come back, one default BannerInfo is added. The list is then posted to the
 * BannerViewPager, so the view update happens through the view's message queue rather than in this
 * coroutine.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.bean.res.BannerInfo
import com.zhpan.bannerview.BannerViewPager
import app.dispatch.MainThreadTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import app.common.AppUtils

class BannerLoadCoroutine(
    private val activity: ToolsMallActivity,
    private val bannerViewPager: BannerViewPager<BannerInfo>
) {

    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A failure in the request surfaces at await, so invoke ends before the padding or post
        // steps run.
        val list = NetDeferred(coroutineScope.async(AppUtils.addDefaultElement(Dispatchers.IO)) {
            BannerRequestCoroutine("assistant/get-banner", null, BindingActionFunction(24)).invoke(
                this
            )
        }).await()

        val code = ToolsMallActivity.DEFAULT_INDEX
        // Example: zero entries from the server leaves a list of one default BannerInfo; three
        // entries are passed on unchanged.
        if (list.isEmpty()) {
            // A single placeholder page keeps the banner from being empty
            list.add(BannerInfo())
        }

        bannerViewPager.run {
            // View.post queues the task on the UI thread, whichever dispatcher this coroutine
            // resumes on.
            post(MainThreadTask(21, this, list))
        }
    }
}
