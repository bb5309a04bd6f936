/*
 * A click handler that dismisses a dialog and then runs an optional follow-up action.
 */
package com.lormevio.qygf.utils

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog, private val action: (() -> Unit)?, private val flag: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (flag) {
            0 -> {
                dialog.dismiss()
                // With flag 0 the action must be non-null, or this throws.
                action!!.invoke()
            }
            else -> {
                dialog.dismiss()
                action?.invoke()
            }
        }
    }
}
