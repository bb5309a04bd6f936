/*
 * Sets up the cloud-space phone manager screen in one of two ways, chosen by type. Type 0 starts
 * the instance loader in the state layout's scope. Any other type registers the PhoneInstance item
 * layout and its bind handler on a list adapter.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.BindingAdapter
import com.drake.net.utils.scope
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding

class CloudSpacePhoneManagerSetup(
    val activity: CloudSpacePhoneManagerActivity,
    val binding: ActivityPhoneManagerForFileBinding,
    val type: Int
) :
    Function2<Any, Any?, Unit> {
    override fun invoke(receiver: Any, param: Any?) {
        when (type) {
            0 -> {
                // The receiver must match the type given here, or the cast throws.
                val stateLayout = receiver as StateLayout
                stateLayout.scope { InstanceLoader(activity, stateLayout, binding) }
            }

            else -> {
                val adapter = receiver as BindingAdapter
                adapter.addType<PhoneInstance>(R.layout.item_phone_manager_for_cloud_space)
                adapter.onBind(ViewActionHandler(activity, adapter, 1, binding))
            }
        }
    }
}
