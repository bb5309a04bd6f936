/*
 * Shows a bottom sheet of resolution choices and highlights the one whose id matches the current
 * choice. initView builds the list once and wires each row to save its id, pass it to the
 * callback, then close. onStart then reshapes the window and the sheet for the current orientation
 * each time the dialog starts. initView picks the divider drawable from the same orientation
 * check, before the list is set up.
 */
package com.lormevio.qygf.ui.fragment

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.garritor.WindowInsetsHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicBottomDialogFragment
import com.lormevio.qygf.bean.MenuTxtCheckBean
import com.lormevio.qygf.databinding.FragmentPhonePlayProResolutionBinding
import com.lormevio.qygf.databinding.ItemPhonePlayProGroupBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

/**
 * Bottom sheet listing resolution options; with the default empty data the list shows no rows, and
 * picking a row saves its id, reports it through callback, then closes. Made again by the system (a
 * rotation, a restored process) it has no callback, and closes.
 */
class PhonePlayProResolutionDialogFragment(
    val currentResolution: MenuTxtCheckBean? = null,
    val data: List<MenuTxtCheckBean> = arrayListOf(),
    val callback: ((MenuTxtCheckBean) -> Unit)? = null
) : BasicBottomDialogFragment<FragmentPhonePlayProResolutionBinding>() {

    /**
     * Defaults to the landscape divider; initView switches to the portrait one before the divider
     * is configured.
     */
    var dividerDrawable = R.drawable.shape_divider_phone_play_land_title

    companion object {
        const val TAG = "PhonePlayProPortraitResolutionDialogFragment"
    }

    override fun initView(savedInstanceState: Bundle?) {
        // return dismiss() leaves initView at once, so no click handlers or list models are set
        // up.
        val callback = callback ?: return dismiss()
        // Tapping this area closes the sheet without saving anything or calling the callback.
        mViewBind.vTopBarrier.setOnClick {
            dismiss()
        }
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            dividerDrawable = R.drawable.shape_divider_phone_play_port_title
        }
        mViewBind.rvResolution.linear().divider {
            setMargin(20, 20, true)
            setDrawable(dividerDrawable)
        }.setup {
            addType<MenuTxtCheckBean>(R.layout.item_phone_play_pro_group)
            onBind {
                // A row whose binding can't be obtained is left unbound rather than failing.
                val binding = getBindingOrNull<ItemPhonePlayProGroupBinding>() ?: return@onBind
                val model = getModel<MenuTxtCheckBean>()
                binding.tvName.text = model.text
                // When currentResolution is null, each id is compared with null.
                binding.tvName.isSelected = model.id == currentResolution?.id
                binding.tvName.setOnClick {
                    // The id is saved before the callback runs, so code in the callback already
                    // sees the new setting.
                    PhoneConfigHelper.setStringSetting(
                        "params_phone_config_resolution",
                        model.id
                    )
                    callback(model)
                    dismiss()
                }
            }
        }.models = data
    }

    /**
     * Runs on every start, so the window and sheet layout are reapplied after the dialog returns
     * to the foreground.
     */
    override fun onStart() {
        super.onStart()
        val isLandscape =
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        dialog?.window?.apply {
            // API 30 and newer hide the status bar through the insets controller; older versions
            // use the fullscreen flag instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                WindowInsetsHelper.setDecorFits(this)
                insetsController?.hide(android.view.WindowInsets.Type.statusBars())
            } else {
                addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            // Lets the window extend beyond the system bar areas; setLayout then makes it fill the
            // screen.
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        val bottomSheet =
            dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        bottomSheet?.let {
            val behavior = BottomSheetBehavior.from(it)
            // Dragging is off, so the sheet can't be swiped away; the top barrier and the rows are
            // the ways to close it.
            behavior.isDraggable = false
            val params = it.layoutParams as? CoordinatorLayout.LayoutParams
            if (isLandscape) {
                // Landscape: half-width panel pinned to the top start, fully expanded
                dividerDrawable = R.drawable.shape_divider_phone_play_land_title
                // For example, a display 2400 px wide gives a 1200 px panel.
                params?.width = (resources.displayMetrics.widthPixels * 0.5).toInt()
                params?.height = ViewGroup.LayoutParams.MATCH_PARENT
                params?.gravity = Gravity.START or Gravity.TOP
                behavior.skipCollapsed = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                it.translationY = 0f
                // Expanded is set again after the next layout pass, once the new width and height
                // have taken effect.
                it.post { behavior.state = BottomSheetBehavior.STATE_EXPANDED }
            } else {
                dividerDrawable = R.drawable.shape_divider_phone_play_port_title
                params?.width = ViewGroup.LayoutParams.MATCH_PARENT
                params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                params?.topMargin = 0
            }
            // Reassigning the params makes the sheet lay itself out again with the changed values.
            it.layoutParams = params
        }
    }

    /**
     * No observers are registered for this dialog.
     */
    override fun createObserver() {

    }
}
