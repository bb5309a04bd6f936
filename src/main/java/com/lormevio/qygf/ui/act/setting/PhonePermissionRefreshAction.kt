package com.lormevio.qygf.ui.act.setting

import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding

/**
 * Loads the instances for the permission named by name; an empty result shows the empty state.
 */
class PhonePermissionRefreshAction (val activity:PhonePermissionDetailActivity,val binding:ActivityPhonePermissionDetailBinding,val name:String,val needShow:Boolean,val list:List<String>): Function2<StateLayout,Any?,Any?> {
	override fun invoke(p1: StateLayout, p2: Any?): Any? {
		 // The instances load into this screen's state layout and list; name is the permission key,
		 // needShow turns every instance on when nothing is saved yet, list is the saved enabled codes.
		 p1.scopeNetLife{ loadPhonePermissions(activity, binding, name, needShow, list) }
		return Unit
	}
}
