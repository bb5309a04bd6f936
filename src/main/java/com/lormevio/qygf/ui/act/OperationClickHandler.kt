/*
 * Holds the callbacks of PhoneOperationActivity, picked by kind. Kinds 0 and 1 read
 * currentVipInstances and open the factory-reset or restart dialog. Each selected instance is
 * mapped to text and the results are joined with commas. Any other kind takes a sort string and
 * passes it to the multi-select pages among pageFragments.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.lormevio.qygf.ui.fragment.PhoneMultiSelectFragment
import com.lormevio.qygf.utils.ToastUtils
import com.lormevio.qygf.utils.ext.showFactoryResetDialog
import com.lormevio.qygf.utils.ext.showRestartDeviceDialog

class OperationClickHandler(
    @JvmField val activity: PhoneOperationActivity,
    @JvmField val kind: Int
) : Function1<Any?, Unit> {
    override operator fun invoke(p1: Any?) {
        val act = this.activity
        when (this.kind) {
            0 -> {
                val view = p1 as View
                PhoneOperationActivity.SORT_DEFAULT
                val selection = act.currentVipInstances
                // An empty selection stops here with a toast, so neither dialog ever opens without
                // devices.
                if (selection.isEmpty()) {
                    ToastUtils.showToast("请选择设备")
                } else {
                    // Each instance is mapped through BindingActionFunction(18) and cast to
                    // CharSequence. Two instances give one string shaped like "a,b".
                    act.showFactoryResetDialog(
                        selection.joinToString(",") { BindingActionFunction(18)(it) as CharSequence }
                    )
                }
            }
            1 -> {
                val view = p1 as View
                PhoneOperationActivity.SORT_DEFAULT
                val selection = act.currentVipInstances
                if (selection.isEmpty()) {
                    ToastUtils.showToast("请选择设备")
                } else {
                    act.showRestartDeviceDialog(
                        selection.joinToString(",") { BindingActionFunction(19)(it) as CharSequence }
                    )
                }
            }
            else -> {
                val sort = p1 as String
                PhoneOperationActivity.SORT_DEFAULT
                val fragments = act.pageFragments
                // Fragments of other types are skipped, so only PhoneMultiSelectFragment pages
                // receive the sort.
                if (fragments.isNotEmpty()) {
                    for (fragment in fragments) {
                        if (fragment is PhoneMultiSelectFragment) {
                            fragment.receiveSortStatue(sort)
                        }
                    }
                }
            }
        }
    }
}
