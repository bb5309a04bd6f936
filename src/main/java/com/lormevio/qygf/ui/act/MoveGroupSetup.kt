/*
 * Serves as a two-argument callback whose mode picks the job. Mode 0 registers
 * PhoneGroupExpandInfo items with the group manager item layout and binds them through
 * PhoneGroupMoveHandler. Any other mode shows the page's error state and passes the error to
 * catchResError. The arguments are untyped, so the caller must pass exactly the types each mode
 * casts to, or the cast fails.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.net.error.catchResError
import java.lang.reflect.Modifier
import kotlin.jvm.internal.Reflection

class MoveGroupSetup(
    private val activity: PhoneGroupMoveActivity,
    private val mode: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val adapter = p1 as BindingAdapter
                val recyclerView = p2 as RecyclerView
                val defaultValue = PhoneGroupMoveActivity.defaultValue
                val layout = R.layout.item_phone_group_manager
                // The pool is chosen by whether PhoneGroupExpandInfo is an interface. Interfaces
                // go to interfacePool, and classes go to typePool.
                if (Modifier.isInterface(PhoneGroupExpandInfo::class.java.getModifiers())) {
                    adapter.interfacePool.put(Reflection.typeOf(PhoneGroupExpandInfo::class.java), LayoutIdSupplier2(layout))
                } else {
                    adapter.typePool.put(Reflection.typeOf(PhoneGroupExpandInfo::class.java), LayoutIdResolver(layout))
                }

                adapter.onBind(PhoneGroupMoveHandler(activity, 2))
            }

            else -> {
                val scope = p1 as AndroidScope
                val error = p2 as Throwable
                val defaultValue = PhoneGroupMoveActivity.defaultValue
                val page: PageRefreshLayout = activity.mViewBind.page
                // The page switches to its error view before the error is reported.
                page.showError()
                scope.catchResError(error)
            }
        }
        // Both modes return Unit.
        return Unit
    }
}
