/*
 * Fetches the detail for the current instance code; on success, PhonePlayActionHandler id 0 stores
 * it and redraws the menu.
 */
package com.lormevio.qygf.basic.act

import com.lormevio.qygf.utils.ext.fetchInstanceDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Reloads the current instance detail.
 */
internal suspend fun refreshPhonePlay(scope: CoroutineScope, activity: BasicPhonePlayActivity<*>) {
    scope.fetchInstanceDetail(
        instanceCode = activity.currentInstanceCode,
        onSuccess = PhonePlayActionHandler(activity, actionId = 0)
    )
}
