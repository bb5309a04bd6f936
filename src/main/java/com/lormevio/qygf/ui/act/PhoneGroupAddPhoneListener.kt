/*
 * Acts as one of two callbacks on the add-phone-to-group screen, chosen by kind. Kind 0 submits
 * the selected phones to the group whose name and id come from the intent, inside a dialog scope.
 * Any other kind installs a new refresh handler built with the given string and shows loading.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.bumptech.glide.c_2
import com.drake.net.utils.scopeDialog

// kind 0: adds the selected phones to the group; otherwise: reloads the list with the given sort
class PhoneGroupAddPhoneListener(private val activity: PhoneGroupAddPhoneActivity, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val view = p1 as View
                // Produces one entry per selected phone, separated by commas with no trailing
                // comma; an empty selection yields an empty string.
                val codes = activity.selectPhones.joinToString(
                    separator = ","
                ) { phone ->
                    c_2.H(phone.instanceCode)
                }
                val groupName = c_2.H(activity.intent.getStringExtra("params_key_phone_group_name"))
                val groupId = c_2.H(activity.intent.getStringExtra("params_key_phone_group_id"))
                activity.scopeDialog { addPhoneToGroup(activity, groupName, groupId, codes) }
                    .catch(CaseDispatchLambda(20))
            }
            else -> {
                val s = p1 as String
                activity.mViewBind.state.onRefresh(LambdaDispatcher(7, activity, s)).showLoading()
            }
        }
        return Unit
    }
}
