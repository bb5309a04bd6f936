/*
 * One single-argument callback whose behaviour is chosen by flag when it is built. The three slots
 * first, second and third hold different objects in each mode. Modes 0 to 2 bind a popup menu row
 * from a BindingAdapter view holder and wire its click to ClickActionListener. Modes 3 to 5 close
 * a dialog and hand a value to a callback. Mode 6 runs a phone change, with or without
 * confirmation. Any other flag adds query parameters to a BodyRequest. The object has no mutable
 * state, so each invocation depends only on its argument and the slots.
 */
package com.lormevio.qygf.utils

import android.app.Dialog
import android.view.View
import android.widget.PopupWindow
import com.drake.brv.BindingAdapter
import com.drake.net.request.BodyRequest
import com.drake.net.utils.scopeDialog
import com.lormevio.qygf.basic.act.AdapterSetupLambda
import com.lormevio.qygf.basic.act.BasicActivity
import com.lormevio.qygf.bean.DisplayMenuBean
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.DialogPhoneAuthorizeTimeModifyBinding
import com.lormevio.qygf.databinding.ItemCheckMenuPopBinding
import com.lormevio.qygf.databinding.ItemPhoneGroupMenuPopBinding
import com.lormevio.qygf.ui.act.ClickActionListener
import com.lormevio.qygf.ui.act.PhoneCommandHandler
import com.lormevio.qygf.ui.fragment.PhoneAuthorizeManagerCallback
import com.lormevio.qygf.ui.fragment.SwitchLambda
import com.lormevio.qygf.utils.ext.confirmPhoneChange
import com.lormevio.qygf.utils.ext.QuickChangeAction
import com.lormevio.qygf.utils.ext.RefreshLaterAction
import com.lormevio.qygf.utils.ext.setOnClick
import java.lang.reflect.InvocationTargetException

/**
 * Each branch casts first, second, third and value to the types its mode expects, so a mismatch
 * throws ClassCastException.
 */
class PopupBindingLambda(private val first: Any?, private val second: Any?, private val flag: Int, private val third: Any?) : (Any?) -> Unit {

    /**
     * Builds the mode-2 row binder, reordering the arguments into the popup, items and handler
     * slots.
     */
    constructor(handler: PhoneCommandHandler, popup: PopupWindow, items: List<*>) : this(popup, items, 2, handler)

    override fun invoke(value: Any?) {
        when (flag) {
            0 -> {
                val popup = first as PopupWindow
                val items = second as List<MenuGroupCheckBean>
                val cb = third as AdapterSetupLambda
                // In modes 0 to 2, value is the row's view holder, and its model supplies the row
                // data.
                val holder = value as BindingAdapter.BindingViewHolder
                val model = holder.getModel<MenuGroupCheckBean>()
                // Bind the item view on first use and cache it on the holder; a failing bind leaves the item untouched
                val binding = if (holder.viewBinding == null) {
                    try {
                        // The static bind method is found by reflection and called on the item
                        // view; only an exception thrown inside bind is caught.
                        val bound = ItemPhoneGroupMenuPopBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as? ItemPhoneGroupMenuPopBinding
                        holder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    holder.viewBinding as? ItemPhoneGroupMenuPopBinding
                }
                binding?.apply {
                    // Text of seven or more characters keeps its first five plus "...", then the
                    // count is appended, e.g. "ABCDEFG" with num 3 becomes "ABCDE...(3)", while
                    // "ABCDEF" becomes "ABCDEF(3)".
                    val text = model.text.let { t ->
                        if (t.length >= 7) "${t.substring(0, 5)}..." else t
                    } + "(${model.num})"
                    this.tvText.text = text
                    tvText.isSelected = model.isChecked
                    // The listener receives mode 6 with the popup, the whole list, this row's
                    // model and the setup callback.
                    root.setOnClick(ClickActionListener(popup, items, model, cb, 6))
                }
            }
            1 -> {
                val popup = first as PopupWindow
                val items = second as List<MenuCheckBean>
                val cb = third as (MenuCheckBean) -> Unit
                val holder = value as BindingAdapter.BindingViewHolder
                val model = holder.getModel<MenuCheckBean>()
                // Uses the same cached-binding lookup as mode 0, but for the check-menu row
                // layout.
                val binding = if (holder.viewBinding == null) {
                    try {
                        val bound = ItemCheckMenuPopBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as? ItemCheckMenuPopBinding
                        holder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    holder.viewBinding as? ItemCheckMenuPopBinding
                }
                binding?.apply {
                    // Unlike mode 0, the text is shown in full, with no count.
                    this.tvText.text = model.text
                    tvText.isSelected = model.isChecked
                    root.setOnClick(ClickActionListener(popup, items, model, cb, 7))
                }

            }
            2 -> {
                val popup = first as PopupWindow
                val items = second as List<MenuGroupCheckBean>
                val handler = third as PhoneCommandHandler
                val holder = value as BindingAdapter.BindingViewHolder
                val model = holder.getModel<MenuGroupCheckBean>()
                val binding = if (holder.viewBinding == null) {
                    try {
                        val bound = ItemPhoneGroupMenuPopBinding::class.java.getMethod("bind", View::class.java)
                            .invoke(null, holder.itemView) as? ItemPhoneGroupMenuPopBinding
                        holder.viewBinding = bound
                        bound
                    } catch (e: InvocationTargetException) {
                        null
                    }
                } else {
                    holder.viewBinding as? ItemPhoneGroupMenuPopBinding
                }
                binding?.apply {
                    this.tvText.text = model.groupNameWithNum
                    tvText.isSelected = model.isChecked
                    // The argument order differs from modes 0 and 1: the handler comes first and
                    // mode 8 is passed.
                    root.setOnClick(ClickActionListener(handler, model, popup, items, 8))
                }
            }
            3 -> {
                val dialog = first as Dialog
                val cb = second as (GameWebGame) -> Unit
                val game = third as GameWebGame
                // The dialog closes before the chosen game reaches the callback.
                dialog.dismiss()
                cb.invoke(game)
            }
            4 -> {
                val cb = first as (Int) -> Unit
                val item = second as DisplayMenuBean
                val dialog = third as Dialog
                // Here the callback receives the display model ID before the dialog is dismissed.
                cb.invoke(item.displayModelId)
                dialog.dismiss()
            }
            5 -> {
                val dialog = first as Dialog
                val cb = second as PhoneAuthorizeManagerCallback
                val binding = third as DialogPhoneAuthorizeTimeModifyBinding
                dialog.dismiss()
                // The number is read from the input view when this runs, after the dialog has been
                // dismissed.
                cb.invoke(binding.numModifyInputView.num)
            }
            6 -> {
                val activity = first as BasicActivity
                val data = second as PhoneInstance
                val cb = third as () -> Unit
                // In mode 6, value must be a Boolean that decides whether the change goes through
                // confirmation first.
                if (value as Boolean) {
                    // Both actions are given to the confirmation, keyed by the instance code, and
                    // share the same callback.
                    activity.confirmPhoneChange(data.instanceCode,
                        QuickChangeAction(activity, data, cb),
                        RefreshLaterAction(activity, cb)
                    )
                } else {
                    // Without the confirmation the same change runs at once; its failures are
                    // handled inside the action.
                    QuickChangeAction(activity, data, cb).invoke()
                }
            }
            else -> {
                // Every flag outside 0 to 6 lands here, and value must be the request being built.
                val type = first as String
                val code = second as String
                val roomId = third as Int?
                (value as BodyRequest).run {
                    addQuery("type", type)
                    addQuery("instance_code", code)
                    // Type and instance_code are always added; room_id is added as text only when
                    // it is non-null.
                    roomId?.let { addQuery("room_id", it.toString()) }
                }
            }
        }
    }
}
