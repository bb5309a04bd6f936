/*
 * Callback for the phone-permission list. Kind 0 closes the activity, and any other kind binds one
 * row from a BindingViewHolder. It shows the row's CharSequence model as text and activates the
 * first three rows with an arrow icon. Later rows get a warning icon. Row clicks are routed to
 * ClickActionDispatcher kind 13.
 */
package com.lormevio.qygf.ui.act.setting

import android.view.View
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ItemPhonePermissionBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick
import java.lang.reflect.InvocationTargetException

class PhonePermissionItemAction (val activity:PhonePermissionActivity,val kind:Int): Function1<Any?,Unit> {
	override fun invoke(p1:Any?) {
		when(kind){
			 0-> {
 activity.finish()
}
			 else-> {
 val myServer = (p1 as BindingAdapter.BindingViewHolder)
// bind the item view reflectively the first time, then reuse the cached binding
val vb = if (myServer.viewBinding == null) {
    try {
        (ItemPhonePermissionBinding::class.java.getMethod(
            "bind",
            View::class.java
        ).invoke(null, myServer.itemView) as? ItemPhonePermissionBinding).also { myServer.viewBinding = it }
    } catch (e: InvocationTargetException) {
        // A failed bind leaves vb null, so the row is left unfilled.
        null
    }
} else myServer.viewBinding as? ItemPhonePermissionBinding
if (vb != null) {
   val b = (myServer.layoutPosition < 3)
    vb.tvText.text = myServer.getModel<CharSequence>()
    vb.root.isActivated = b
    vb.ivIcon.setImageResource(if (b) R.drawable.ic_arrow_right_9e else R.drawable.ic_red_waring)
    vb.root.setOnClick((ClickActionDispatcher(13,myServer,activity)))
}
}
		}
	}
}
