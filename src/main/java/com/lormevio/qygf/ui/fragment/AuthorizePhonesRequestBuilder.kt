/*
 * Fills an authorization request with query parameters for the customer id, the fragment's joined
 * phone instances, the time and the password.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.net.request.BodyRequest
import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks

internal class AuthorizePhonesRequestBuilder(
    private val authorizeCustomerId: String?,
    private val fragment: PhoneAuthorizeFragment,
    private val authorizeTime: Long,
    private val password: String?
) : Function1<BodyRequest, Unit> {

    override fun invoke(
        it: BodyRequest
    ) {
        it.addQuery("authorize_customer_id", authorizeCustomerId)
        // Three mapped instances a, b and c give "a,b,c", and an empty list gives an empty string.
        val phonesId = fragment.phoneInstanceList.joinToString(",", transform = { SettingBindingCallbacks(9)(it) as CharSequence })
        it.addQuery("instance_code", phonesId)
        it.addQuery("authorize_time", authorizeTime)
        it.addQuery("password", password)
    }
}
