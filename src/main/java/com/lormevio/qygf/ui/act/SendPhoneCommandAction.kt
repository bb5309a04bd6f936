/*
 * Fetches one instance's details by phoneCode within the given coroutine scope and passes a kind-3
 * PhoneCommandEventHandler to fetchInstanceDetail.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.ext.fetchInstanceDetail
import kotlinx.coroutines.CoroutineScope

internal class SendPhoneCommandAction(
    private val phoneCode: String,
    private val activity: PhoneCommandActivity
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val cmdModel = PhoneCommandEventHandler(activity, 3)
        scope.fetchInstanceDetail(phoneCode, cmdModel)
    }

}
