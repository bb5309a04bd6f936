/*
 * Starts switchInstance for the activity's current phone inside a dialog scope. It does nothing
 * when phoneInstance is null.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeDialog

/** `PhoneChangeActivity.requestPhoneFreeChange` 的函数引用。 */
class PhoneFreeChangeRequest(private val receiver: Any?) : Function0<Unit> {
    override fun invoke() {
        val receiver = this.receiver as PhoneChangeActivity
        PhoneChangeActivity.INITIAL_INDEX
        val phone = receiver.phoneInstance ?: return
        // Exceptions from switchInstance are routed to CaseDispatchLambda(15) through the scope's
        // catch.
        receiver.scopeDialog {
            switchInstance(phone, receiver)
        }.catch(CaseDispatchLambda(15))
    }
}
