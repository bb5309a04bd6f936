/*
 * Acts on a group-detail screen by action code: 0 renames the group identified by groupId, and any
 * other value reloads its data through PhoneGroupLookup.
 */
package com.lormevio.qygf.ui.act

import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.ui.act.setting.DispatchLambda
import com.lormevio.qygf.utils.ext.PhoneGroupLookup

class PhoneGroupDetailHandler(
    val activity: PhoneGroupDetailActivity,
    val groupId: String,
    val action: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (action) {
            // Save the entered group name
            0 -> {
                val newName = value as String
                // The rename runs under a dialog scope, and errors go to CaseDispatchLambda with
                // code 21.
                activity.scopeDialog { RenameGroupCoroutine(activity, newName, groupId) }
                    .catch(CaseDispatchLambda(21))
            }
            // Refresh: load the group's data again
            else -> {
                // The same binder, with code 1, is handed both to the lookup and to the error
                // handler DispatchLambda with code 28.
                val callback = PhoneGroupDetailBinder(activity, 1)
                activity.scopeNetLife(block = PhoneGroupLookup(callback, groupId))
                    .catch(DispatchLambda(28, callback))
            }
        }
    }
}
