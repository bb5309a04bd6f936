/*
 * Wraps the activity's phone-list refresh as a suspend callback that forwards each refresh reason
 * unchanged.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.helper.PhoneListRefreshReason

// Bound reference to PhoneCommandActivity.refreshPhoneList.
class CommandPageLoader(private val activity: PhoneCommandActivity) :
    suspend (PhoneListRefreshReason) -> Unit {
    override suspend fun invoke(it: PhoneListRefreshReason) {
        activity.refreshPhoneList(it)
    }
}
