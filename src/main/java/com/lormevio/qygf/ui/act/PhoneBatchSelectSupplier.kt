/*
 * Returns one value for the batch app-select screen, chosen by kind; callers must cast the Any
 * result, which is Unit for kind 0 and a String otherwise.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent

// kind 0: go back home, 1: action type extra, 2: page title for the action,
// otherwise: selected phone codes extra.
class PhoneBatchSelectSupplier(
    @JvmField val activity: PhoneBatchAppSelectActivity,
    @JvmField val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, HomeActivity::class.java))
                activity.finish()
                return Unit
            }
            // A missing extra yields an empty string, never null.
            1 -> return activity.intent.getStringExtra("extra_action_type") ?: ""
            2 -> {
                val actionType: String = activity.actionType
                // Any unknown or empty action type falls back to the batch-start title.
                return when (actionType) {
                    "restart" -> "批量重启应用"
                    "close" -> "批量关闭应用"
                    "uninstall" -> "批量卸载应用"
                    else -> "批量启动应用"
                }
            }
            else -> return activity.intent.getStringExtra("extra_selected_phone_codes") ?: ""
        }
    }
}
