package com.lormevio.qygf.basic.act

import android.os.Bundle
import com.drake.net.internal.NetDeferred
import com.lormevio.qygf.databinding.ActivityBasicVipLevelBinding
import app.common.AppUtils
import androidx.viewbinding.ViewBinding as ViewBindingBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.Dispatchers

suspend fun CoroutineScope.VipLevelLoadBlock(
    activity: BasicVipLevelActivity<ViewBindingBase>,
    binding: ActivityBasicVipLevelBinding,
    savedInstanceState: Bundle?
) {
    // The request runs in its own async context; the result is awaited here.
    val data = NetDeferred(async(AppUtils.requestContext(Dispatchers.IO)) {
        VipLevelRequestBlock("order/grade-list")
    }).await()
    // The list is shown only after the await returns, so a failed request throws here and the
    // content state is never shown.
    binding.sceneState.showContent()
    // Sorts the list in place by level, ascending, before onDataLoaded receives it.
    data.sortBy {
        it.levelInt
    }
    activity.onDataLoaded(data)
}
