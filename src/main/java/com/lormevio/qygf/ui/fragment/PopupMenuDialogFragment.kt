/*
 * Shows menu items in a borderless, undimmed dialog at a screen position the caller supplies, and
 * reports the clicked item to its host. A click updates check marks, calls onMenuItemClick with
 * anchorId and the item's menuId on the parent fragment or else the activity, then dismisses.
 * Every dismissal, by click or otherwise, posts a "PopupDismissed" fragment result to
 * parentFragmentManager. onCreateDialog sets the window's position and style, and onStart applies
 * the size and dim settings again.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.databinding.DialogListPopBinding
import com.lormevio.qygf.databinding.ItemPopMenuBinding
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * Popup menu implemented as a DialogFragment.
 */
class PopupMenuDialogFragment(
    var anchorId: Int = 0,
    var menuItems: List<PopMenuItem> = emptyList(),
    var initialX: Int = 0,
    var initialY: Int = 0,
    var offsetX: Int = 0,
    var offsetY: Int = 0
) : BasicDialogFragment<DialogListPopBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no menu, and closes.
        if (menuItems.isEmpty()) return dismiss()
        mViewBind.rvList.linear().setup {
            addType<PopMenuItem>(R.layout.item_pop_menu)
            onBind {
                getBindingOrNull<ItemPopMenuBinding>()?.let { binding ->
                    val model = getModel<PopMenuItem>()
                    // An icon id of 0 clears the left drawable, so a recycled row never keeps the
                    // previous item's icon.
                    if (model.menuIconResId != 0) {
                        binding.tvText.setCompoundDrawablesWithIntrinsicBounds(model.menuIconResId, 0, 0, 0)
                    } else {
                        binding.tvText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    }
                    binding.tvText.text = model.menuText
                    binding.tvText.isSelected = model.menuIsChecked
                    binding.root.setOnClick {
                        // "-1" marks an item that does not take part in selection
                        if (model.menuId != "-1") {
                            menuItems.forEach {
                                it.menuIsChecked = false
                            }
                            // Every item, this one included, was just set to false, so toggling
                            // always leaves the clicked item checked.
                            model.menuIsChecked = !model.menuIsChecked
                        }
                        // The host is looked up at click time, so a host implementing neither
                        // interface throws IllegalStateException here.
                        getListener().onMenuItemClick(anchorId, model.menuId)
                        dismiss()
                    }
                }
            }
        }.models =
            menuItems
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Bundle.EMPTY carries no data; a listener for this key learns only that the popup closed.
        parentFragmentManager.setFragmentResult("PopupDismissed", Bundle.EMPTY)
    }

    override fun createObserver() {

    }

    companion object {
        private const val ARG_ANCHOR_ID = "anchor_id"
        private const val ARG_ITEMS = "items"

        /** Anchor ids of the two menus the phone manager opens; the dialog's tag is "PopupMenu_<id>". */
        const val TYPE_SORT = 1
        const val TYPE_STATUS = 2
    }

    private fun getListener(): PopupMenuListener {
        // prefer parent fragment then activity
        val parent = parentFragment
        if (parent is PopupMenuListener) return parent
        val act = activity
        if (act is PopupMenuListener) return act
        throw IllegalStateException("Host must implement PopupMenuListener")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let { window ->
            window.setBackgroundDrawableResource(android.R.color.transparent)

            window.attributes.let {
                // Clearing FLAG_DIM_BEHIND and zeroing dimAmount keeps the screen behind the menu
                // undimmed.
                it.flags = it.flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                it.dimAmount = 0.0f
                // With TOP|START gravity, x and y are offsets from the top-left. offsetY is added
                // and offsetX subtracted: initialY 500 with offsetY 20 gives 520, and initialX 300
                // with offsetX 40 gives 260.
                it.y = initialY + offsetY
                it.x = initialX - offsetX
                it.gravity = Gravity.TOP or Gravity.START
                it.width = WindowManager.LayoutParams.WRAP_CONTENT
                it.height = WindowManager.LayoutParams.WRAP_CONTENT

            }
        }
        return dialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog?.window?.let { window ->
            window.attributes = dialog?.window?.attributes?.apply {
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                flags = flags and WindowManager.LayoutParams.FLAG_DIM_BEHIND.inv()
                dimAmount = 0.0f
            }
        }
    }
}
