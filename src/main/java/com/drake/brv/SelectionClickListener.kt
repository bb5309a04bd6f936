package com.drake.brv

import android.app.Dialog
import android.view.View
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.DialogSexSelectBinding
import com.lormevio.qygf.databinding.ItemPhoneMultiSelectPhoneBinding
import com.lormevio.qygf.databinding.LayoutTabHorizontalBinding
import com.lormevio.qygf.ui.act.LambdaDispatcher
import com.lormevio.qygf.ui.act.PhoneBatchAppOperationActivity
import com.lormevio.qygf.ui.act.pay.PhoneRenewGoodsActivity
import com.lormevio.qygf.widgets.TabHorizontalView

/**
 * Click listener shared by several rows and dialogs; [kind] selects the behaviour, [first],
 * [second] and [third] hold the captured values in the order each constructor takes them.
 */
class SelectionClickListener private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : View.OnClickListener {

    /** Kind 2: a phone row of the batch-operation list. */
    constructor(
        item: PhoneInstance,
        binding: ItemPhoneMultiSelectPhoneBinding,
        kind: Int,
        activity: PhoneBatchAppOperationActivity
    ) : this(kind, item, binding, activity)

    /** Kind 8: the confirm button of the sex dialog. */
    constructor(
        dialog: Dialog,
        binding: DialogSexSelectBinding,
        kind: Int,
        onConfirm: LambdaDispatcher
    ) : this(kind, dialog, binding, onConfirm)

    /** Kind 4: a goods row of the renew screen. */
    constructor(
        adapter: BindingAdapter,
        model: PhoneGoodsInfo,
        activity: PhoneRenewGoodsActivity,
        kind: Int
    ) : this(kind, adapter, model, activity)

    /** A VIP level card of the horizontal tab row; it takes the last branch. */
    constructor(
        holder: BindingAdapter.BindingViewHolder,
        tabView: TabHorizontalView,
        binding: LayoutTabHorizontalBinding
    ) : this(0, holder, tabView, binding)

    override fun onClick(v: View?) {
        when (kind) {
            2 -> {
                val item = first as PhoneInstance
                val binding = second as ItemPhoneMultiSelectPhoneBinding
                val activity = third as PhoneBatchAppOperationActivity
                // Only this row changes, so it is updated in place instead of being rebound.
                item.isSelected = !item.isSelected
                binding.root.isSelected = item.isSelected
                activity.updateSelection()
            }
            8 -> {
                val dialog = first as Dialog
                val binding = second as DialogSexSelectBinding
                val onConfirm = third as LambdaDispatcher
                dialog.dismiss()
                // The label is shown, the raw value ("1" male, "2" female) is what gets saved. With
                // nothing selected both are empty and the callback leaves the screen unchanged.
                when {
                    binding.tvMale.isSelected -> onConfirm.invoke("男", "1")
                    binding.tvFemale.isSelected -> onConfirm.invoke("女", "2")
                    else -> onConfirm.invoke("", "")
                }
            }
            4 -> {
                val adapter = first as BindingAdapter
                val model = second as PhoneGoodsInfo
                val activity = third as PhoneRenewGoodsActivity
                // Single selection: every row is unchecked, then only the tapped one is checked.
                adapter.models?.forEach {
                    if (it is PhoneGoodsInfo) it.isChecked = false
                }
                model.isChecked = true
                activity.goodsInfo = model
                // The previously checked row may be anywhere in the list, so all rows are redrawn.
                adapter.notifyDataSetChanged()
                activity.updatePayText()
            }
            else -> {
                val holder = first as BindingAdapter.BindingViewHolder
                val tabView = second as TabHorizontalView
                // The card's position is also its page; the tab view enlarges it and turns the pager.
                tabView.select(holder.layoutPosition)
            }
        }
    }
}
