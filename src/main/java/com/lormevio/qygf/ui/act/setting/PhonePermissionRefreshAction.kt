package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityPhonePermissionDetailBinding

/**
 * The given list is shown as is, and an empty list gives no rows.
 */
class PhonePermissionRefreshAction (val activity:PhonePermissionDetailActivity,val binding:ActivityPhonePermissionDetailBinding,val name:String,val needShow:Boolean,val list:List<String>): Function2<StateLayout,Any?,Any?> {
	override fun invoke(p1: StateLayout, p2: Any?): Any? {
		 p1.scopeNetLife{
binding.tvPermissionName.text = name
 // When needShow is false the two views keep their current visibility; nothing here hides them.
 if(needShow){
    binding.apply {
       tvPermissionTitle.visibility = View.VISIBLE
            tvSaveAndRun.visibility = View.VISIBLE
        }
}
// Models are assigned after setup, so the String type and bind handler exist before any row binds.
binding.rvPermissionList.linear().divider(R.drawable.line_transparent_size_22).setup{
		addType<String>(R.layout.item_phone_permission)
		onBind(PhonePermissionItemAction(activity,1))
}.models = list }
		return Unit
	}
}
