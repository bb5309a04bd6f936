/*
 * Returns a value for a batch app-operation screen, chosen by the action code; any code other than
 * 0 and 1 opens the title's popup menu instead and returns Unit.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.utils.DialogUtils

class BatchOperationTitleSupplier(
    val activity: PhoneBatchAppOperationActivity,
    val action: Int
) : () -> Any {
    override fun invoke(): Any = when (action) {
        // Action type passed in the intent
        0 -> activity.intent.getStringExtra("extra_action_type") ?: ""
        // Title for the action type
        1 -> when (activity.headerLazy.value as String) {
            "uninstall" -> "批量卸载应用"
            "close" -> "批量关闭应用"
            "restart" -> "批量重启应用"
            else -> "批量启动应用"
        }
        else -> {
            DialogUtils.showPopupMenu(activity, activity.titleView, activity.menuItems, BatchOperationCallback(activity, 0))
            Unit
        }
    }
}
