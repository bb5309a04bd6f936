/*
 * Acts as a two-argument callback whose behaviour is fixed by index: 0 sets up a list adapter for
 * PhoneInstance rows, and any other value handles page-request errors. Both arguments arrive
 * untyped and are cast, so arguments of other types throw ClassCastException. Both branches return
 * Unit.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.net.error.catchResError

class PhoneBatchSetupLambda(val activity: PhoneBatchAppOperationActivity, val index: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (this.index) {
            0 -> {
                // Adapter setup for the selected phones list
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                adapter.addType<PhoneInstance>(R.layout.item_phone_multi_select_phone)
                // Row binding goes to PhoneBatchBindLambda with index 3, using the same activity.
                adapter.onBind(PhoneBatchBindLambda(activity, 3))
                return Unit
            }
            else -> {
                // Error handler of the page request
                val scope = p1 as AndroidScope
                val e = p2 as Throwable
                // The page switches to its error state before the error is handed to catchResError
                // on the scope.
                activity.mViewBind.page.showError()
                scope.catchResError(e)
                return Unit
            }
        }
    }
}
