/*
 * Fetches the pool list, keeps only pools with a non-empty id and name, and replaces the
 * activity's list before re-rendering; a failed request throws at await and leaves the list
 * untouched.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.lormevio.qygf.bean.res.PhonePoolInfo
import kotlinx.coroutines.CoroutineScope

class LoadPhonePoolRoutine(
    private val activity: PhoneCdkActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val pools = scope.Post<MutableList<PhonePoolInfo>>("order/get-pool-list").await()
        activity.poolList.clear()
        activity.poolList.addAll(pools.filter { it.id.isNotEmpty() && it.name.isNotEmpty() })
        activity.renderPools()
        activity.updatePoolVisibility()
    }
}
