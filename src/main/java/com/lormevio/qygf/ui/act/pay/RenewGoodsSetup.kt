/*
 * Configures a BindingAdapter for one of two lists on the renew page, choosing the row type,
 * layout and bind handler by mode.
 */
package com.lormevio.qygf.ui.act.pay

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import java.lang.reflect.Modifier

/**
 * Implementing Function2 lets an instance be passed wherever a setup function taking the adapter
 * and its RecyclerView is expected; recyclerView itself is not used.
 */
class RenewGoodsSetup(val activity: PhoneRenewGoodsActivity, val mode: Int) :
    Function2<BindingAdapter, RecyclerView, Unit> {

    // mode 0 sets up the renewed phone list, any other mode the goods list
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        when (mode) {
            0 -> {
                // Only PhoneInstance items are registered with this layout in this branch.
                adapter.addType<PhoneInstance>(R.layout.item_phone_renew_phone_info)
                adapter.onBind(LoginActionDispatcher(9, activity))
            }

            else -> {
                adapter.addType<PhoneGoodsInfo>(R.layout.item_phone_goods)
                // The adapter itself is passed in, so the handler can reach the same adapter that
                // binds the goods rows.
                adapter.onBind(ClickActionDispatcher(10, activity, adapter))
            }
        }
    }
}
