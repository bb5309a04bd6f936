/*
 * Shows a centered dialog that lists network lines and lets the user switch to one of them. The
 * lines and the switch callback come in through the constructor. initView binds each line to a
 * row. A row's switch button passes that row's line to the callback and then closes the dialog.
 * Window styling is applied in onStart, once the dialog's window exists.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isInvisible
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.PhonePlayNetLine
import com.lormevio.qygf.databinding.DialogPhonePlayNetLineBinding
import com.lormevio.qygf.databinding.ItemPhonePlayNetLineBinding
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * 自定义线路切换弹窗
 */
class PhonePlayNetLineDialogFragment(
    private val netLineList: List<PhonePlayNetLine> = emptyList(),
    private val onSwitch: ((PhonePlayNetLine) -> Unit)? = null
) : BasicDialogFragment<DialogPhonePlayNetLineBinding>() {

    companion object {
        const val TAG = "PhonePlayNetLineDialogFragment"
    }

    /**
     * Builds a plain Dialog with the DialogBlack theme rather than the default dialog theme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogBlack)
    }

    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(true)
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.CENTER)
            // Wrap-content in both directions lets the dialog take the size of its layout, on a
            // transparent background.
            setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no callback, and closes.
        val onSwitch = onSwitch ?: return dismiss()
        mViewBind.rvLine.linear().setup {
            addType<PhonePlayNetLine>(R.layout.item_phone_play_net_line)
            onBind {
                val item = getModel<PhonePlayNetLine>()
                // A row whose binding is not of this item type is left as it is.
                val bind = getBindingOrNull<ItemPhonePlayNetLineBinding>() ?: return@onBind
                // The current line gets a prefix in front of its label, so it can be told apart
                // without a button.
                bind.tvLineName.text =
                    if (item.isCurrent) "当前${item.label}" else item.label
                // 当前线路和不可用线路都不显示"切换"按钮
                val shouldShowSwitch = !item.isCurrent && item.enabled
                // Invisible rather than gone, so the button keeps its space and the rows stay the
                // same width.
                bind.tvSwitch.isInvisible = !shouldShowSwitch
                // The listener is set again on each bind, so a recycled row always reports the
                // item it now shows.
                bind.tvSwitch.setOnClick {
                    onSwitch(item)
                    dismiss()
                }
            }
        }.models = netLineList
    }

    /**
     * Nothing is observed, because the list is fixed when the dialog is built.
     */
    override fun createObserver() {
    }
}
