/*
 * Adds the selected authorization codes, each mapped through SettingBindingCallbacks(11), to a
 * request as one comma-joined query parameter.
 */
package com.lormevio.qygf.ui.fragment

import com.drake.net.request.BodyRequest
import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks

internal class PhoneAuthorizeManagerCallback(
    private val fragment: PhoneAuthorizeManagerFragment,
    private val callbackKind: Int
) : Function1<Any, Any> {
    /**
     * The when has only an else branch, so every callbackKind gives the same result.
     */
    override fun invoke(p1: Any): Any {
        // p1 is a BodyRequest; the selected ids are sent joined with commas.
        return when (callbackKind) {
            else -> {
                (p1 as BodyRequest).addQuery(
                    "authorize_code_id",
                    fragment.currentSelectAuthList.joinToString(",", transform = { SettingBindingCallbacks(11)(it) as CharSequence })
                )
                Unit
            }
        }
    }
}
