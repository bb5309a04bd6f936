/*
 * Routes a two-argument callback by kind, casting obj and the arguments to the types each branch
 * needs, so a kind paired with the wrong obj fails with ClassCastException. Kinds 0 and 26
 * register one item layout on the BindingAdapter p1 and attach a bind callback. Kind 27 sends obj
 * to the start page. Kind 28 and the fallback run a callback on obj, then pass p2 as a Throwable
 * to an error handler on the AndroidScope p1. Every branch returns Unit.
 */
package com.lormevio.qygf.ui.act.setting

import android.widget.PopupWindow
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.MenuBean
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.HomeTabsInitializer
import com.lormevio.qygf.ui.act.PhoneGroupDetailBinder
import com.lormevio.qygf.ui.fragment.MultiActionLambda
import com.lormevio.qygf.utils.ConstantLayoutIdOne
import com.lormevio.qygf.utils.ConstantLayoutIdTwo
import com.lormevio.qygf.utils.ext.navigateToStartPage
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Reflection

class DispatchLambda (val kind:Int,val obj:Any): Function2<Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Kinds 0 and 26 to 28 each have their own branch. Any other value falls to the last branch,
        // which requires obj to be a HomeTabsInitializer.
        return when(kind){
			 0-> {
 val activity = (obj as PhonePermissionActivity)
 val adapter = (p1 as BindingAdapter)
 val layout = R.layout.item_phone_permission
 // register the item layout for String models, as BindingAdapter.addType does
 if (Modifier.isInterface(String::class.java.modifiers)) {
    adapter.interfacePool[Reflection.typeOf(String::class.java)] = InterfaceLayoutProvider(layout)
 } else {
    adapter.typePool[Reflection.typeOf(String::class.java)] = TypeLayoutProvider(layout)
 }
 // Kind 1 selects the row-binding branch of PhonePermissionItemAction, while kind 0 would finish
 // the activity.
 adapter.onBind(PhonePermissionItemAction(activity,1))
 Unit
}
			 26-> {
 val myServer = ( obj as PopupWindow )
 val adapter = (p1 as BindingAdapter)
 val layout = R.layout.item_home_menu_pop
 // register the item layout for MenuBean models, as BindingAdapter.addType does
 if (Modifier.isInterface(MenuBean::class.java.modifiers)) {
    adapter.interfacePool[Reflection.typeOf(MenuBean::class.java)] = ConstantLayoutIdOne(layout)
 } else {
    adapter.typePool[Reflection.typeOf(MenuBean::class.java)] = ConstantLayoutIdTwo(layout)
 }
 adapter.onBind(MultiActionLambda(10, myServer))
 Unit
}
			 27-> {
 (obj as BasicActivity).navigateToStartPage()
 Unit
}
			 28-> {
 (obj as PhoneGroupDetailBinder).invoke(null)
(p1 as AndroidScope).catchResError((p2 as Throwable))
 Unit
}
			 else-> {
 (obj as HomeTabsInitializer).invoke()
(p1 as AndroidScope).handleError((p2 as Throwable))
 Unit
}
		}
    }
}
