package com.lormevio.qygf.basic.act

import com.lormevio.qygf.utils.ext.fetchInstanceDetail
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the current instance detail, then refreshes the group menu list and the instance list.
 */
internal suspend fun launchPhonePlay(scope: CoroutineScope, activity: BasicPhonePlayActivity<*>) {
    // The detail goes to action 0, which sets currentInstance and refreshes the menu. After the
    // fetch call, the two lists reload in order.
    scope.fetchInstanceDetail(
        instanceCode = activity.currentInstanceCode,
        onSuccess = PhonePlayActionHandler(activity, actionId = 0)
    )
    BasicPhonePlayActivity.refreshGroupMenuList(activity)
    BasicPhonePlayActivity.reloadInstanceList(activity)
}
