/*
 * Sets up a BindingAdapter to show DisplayMenuBean rows. It registers the item_phone_display_model
 * layout for that type, then installs a PhoneOrderAction built from the constructor values as the
 * bind callback. Arguments of other types make the casts throw ClassCastException.
 */
package com.lormevio.qygf.utils

import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.ui.act.pay.PhoneOrderAction
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class DisplayMenuSetup(
    @JvmField val menuType: Int,
    @JvmField val phoneMain: (Int) -> Unit,
    @JvmField val displayMenuDialog: Dialog
) : Function2<Any?, Any?, Unit> {

    override fun invoke(adapterObj: Any?, rvObj: Any?) {
        val adapter = adapterObj as BindingAdapter
        val rv = rvObj as RecyclerView
        val layoutRes = R.layout.item_phone_display_model

        val cls = DisplayMenuBean::class
        // An interface type goes to interfacePool and any other type to typePool, so the layout
        // lands in one pool only.
        val isInterface = Modifier.isInterface(cls.java.modifiers)
        if (isInterface) {
            adapter.interfacePool.put(typeOf<DisplayMenuBean>(), ConstantLayoutIdOne(layoutRes))
        } else {
            adapter.typePool.put(typeOf<DisplayMenuBean>(), ConstantLayoutIdTwo(layoutRes))
        }

        val stub = PhoneOrderAction(menuType, phoneMain, displayMenuDialog)
        adapter.onBind(stub)
    }
}
