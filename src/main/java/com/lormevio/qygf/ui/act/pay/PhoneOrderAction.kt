/*
 * Binds one display-mode item in a dialog list. It marks the item selected when its id equals num,
 * and on click it closes the dialog and reports the chosen id through bind.
 */
package com.lormevio.qygf.ui.act.pay

import android.app.Dialog
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.databinding.ItemPhoneDisplayModelBinding
import com.lormevio.qygf.utils.ext.setOnClick

class PhoneOrderAction(
    private val num: Int,
    private val bind : (Int) -> Unit,
    private val dialog: Dialog,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(h: BindingAdapter.BindingViewHolder) {
        val model = h.getModel<DisplayMenuBean>()
        // A holder without this binding type is left untouched.
        val binding = h.getBindingOrNull<ItemPhoneDisplayModelBinding>()
        binding?.apply {
            tvText.text = model.text
            ivIcon.setImageResource(model.icon)
            clIcon.isSelected = num == model.displayModelId
            root.setOnClick {
                // The dialog is dismissed before the callback runs.
                dialog.dismiss()

                bind(model.displayModelId)
            }
        }
    }
}
