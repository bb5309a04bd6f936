package com.lormevio.qygf.ui.fragment

import android.view.View
import com.drake.net.request.BodyRequest
import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks

internal class PhoneAuthorizeManagerCallback(
    private val fragment: PhoneAuthorizeManagerFragment,
    private val callbackKind: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        // Kinds 0 and 2 expect a View and kind 1 a Long. Any other kind treats p1 as a BodyRequest
        // and sends the selected ids joined with commas.
        return when (callbackKind) {
            0 -> PhoneAuthorizeManagerFragment.onReturnClick(fragment, p1 as View)
            1 -> PhoneAuthorizeManagerFragment.onTimeSelected(fragment, p1 as Long)
            2 -> PhoneAuthorizeManagerFragment.onAddTimeClick(fragment, p1 as View)
            else -> {
                (p1 as BodyRequest).addQuery(
                    "authorize_code_id",
                    fragment.currentSelectAuthList.joinToString(",", transform = SettingBindingCallbacks(11))
                )
                // Returns Unit so that every branch yields a value of type Any.
                Unit
            }
        }
    }
}
