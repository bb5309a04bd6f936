/*
 * Dismisses the given dialog whenever its View callback runs, so it can serve as a click handler.
 * Every index value, including those outside 0 to 5, takes the same action.
 */
package com.lormevio.qygf.utils

import android.app.Dialog
import android.view.View

class DialogDismissListener2(@JvmField val dialog: Dialog, @JvmField val index: Int) :
  (View) -> Unit {
  override fun invoke(view: View) {
    when (index) {
      0 -> {
        dialog.dismiss()
      }
      1 -> {
        dialog.dismiss()

      }
      2 -> {
        dialog.dismiss()

      }
      3 -> {
        dialog.dismiss()

      }
      4 -> {
        dialog.dismiss()

      }
      5 -> {
        dialog.dismiss()

      }
      else -> {
        dialog.dismiss()

      }
    }
  }
}
