/*
 * The receiver is stored untyped and cast on every call, so a receiver that is not a
 * PhoneGroupControlActivity fails only when the loader is invoked.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.helper.PhoneListRefreshReason

/** `PhoneGroupControlActivity.refreshPhoneList` 的函数引用。 */
class GroupControlPageLoader(private val receiver: Any?) : suspend (PhoneListRefreshReason) -> Any? {
    override suspend operator fun invoke(p1: PhoneListRefreshReason): Any? {
        return (receiver as PhoneGroupControlActivity).refreshPhoneList(p1)
    }
}
