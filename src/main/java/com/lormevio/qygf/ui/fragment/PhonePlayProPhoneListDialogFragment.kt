/*
 * Shows a full-window bottom sheet with a collapsible list of phone groups above a list of phone
 * instances, and hands the chosen phone back to the caller. The stored "localGroupId" setting is
 * shared state: group rows, the title and each refresh all read it. Tapping a group stores its id,
 * then shows the loading state, whose refresh block loads that group's sorted instances, reports
 * them through onClickGroupCallback and rebinds the phone list. Tapping a phone calls callBack and
 * closes the sheet. onStart sizes and places the sheet by orientation.
 */
package com.lormevio.qygf.ui.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.WindowManager
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import com.garritor.WindowInsetsHelper
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.google.android.material.R as MaterialR
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicBottomDialogFragment
import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.FragmentPhonePlayProPhoneListDialogBinding
import com.lormevio.qygf.databinding.ItemPhonePlayProGroupBinding
import com.lormevio.qygf.databinding.ItemPhonePlayProPhoneBinding
import com.lormevio.qygf.utils.ext.getFragmentColor
import com.lormevio.qygf.utils.ext.getSortedInstances
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.PhoneConfigHelper

/**
 * currentPhoneInstance only decides which phone row is drawn as selected; groupMenuList is only
 * read, both to fill the group list and to find the title.
 */
class PhonePlayProPhoneListDialogFragment(
    private val currentPhoneInstance: PhoneInstance? = null,
    private val groupMenuList:List<MenuGroupCheckBean> = mutableListOf(),
    var onClickGroupCallback:((groupId:String, phoneList:MutableList<PhoneInstance>)->Unit)? = null,
    var callBack: ((PhoneInstance)->Unit)? = null) : BasicBottomDialogFragment<FragmentPhonePlayProPhoneListDialogBinding>() {


    /**
     * Starts empty, so the phone list shows no rows until the first refresh replaces this
     * reference.
     */
    private var phoneList:MutableList<PhoneInstance> = mutableListOf()

    /**
     * Read each time a phone row binds, so a value set in onStart applies to rows bound after it.
     */
    var itemBg = R.drawable.selector_phone_play_pro_phone_port_select_bg
    /**
     * Read once, when the group divider is built in initView; a later assignment does not change a
     * divider already built.
     */
    var dividerDrawable = R.drawable.shape_divider_phone_play_land_title

    override fun createObserver() {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no callbacks, and closes.
        val onClickGroupCallback = onClickGroupCallback ?: return dismiss()
        val callBack = callBack ?: return dismiss()
        mViewBind.vTopBarrier.setOnClick {
            dismiss()
        }
        // If no group matches the stored id, the title is set to null and shows no text.
        updateGroupTitle(mViewBind)
        // With no animator, the range refresh after a group tap redraws the selection marks
        // without a change animation.
        mViewBind.rvGroup.itemAnimator = null
        if (resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            dividerDrawable = R.drawable.shape_divider_phone_play_port_title
        }
        mViewBind.rvGroup.linear().divider {
            setMargin(20, 20, true)
            setDrawable(dividerDrawable)
        }.setup {
            addType<MenuGroupCheckBean>(R.layout.item_phone_play_pro_group)
            onBind {
                getBindingOrNull<ItemPhonePlayProGroupBinding>()?.apply {
                    val bean = getModel<MenuGroupCheckBean>()
                    // Read on every bind, so after a tap each rebound row compares itself against
                    // the newly stored id.
                    val localGroupId = PhoneConfigHelper.getStringSetting("localGroupId")
                    // 根据item是否被选中
                    tvName.isSelected = bean.id == localGroupId
                    tvName.text = bean.groupNameWithNum
                    tvName.setOnClick {
                        // The loading state runs the onRefresh block below, which reloads phones
                        // for the id stored on the next line.
                        mViewBind.state.showLoading()
                        PhoneConfigHelper.setLocalGroupId(bean.id)
                        updateGroupTitle(mViewBind)
                        visibleOrGoneGroupList(mViewBind, false)
                        // Rebinds every group row so only the newly chosen group stays selected.
                        this@setup.notifyItemRangeChanged(0, groupMenuList.size)
                    }
                }
            }
        }.models = groupMenuList

        mViewBind.rvPhone.linear().setup {
            addType<PhoneInstance>(R.layout.item_phone_play_pro_phone)
            onBind {
                getBindingOrNull<ItemPhonePlayProPhoneBinding>()?.apply {
                    val bean = getModel<PhoneInstance>()
                    // 根据item是否被选中
                    root.setBackgroundResource(itemBg)
                    // For example, name "A" with id 7 shows as "A(7)".
                    tvName.text = String.format("%s(%s)", bean.userInstanceName, bean.id)
                    f_2.S(ivIcon, bean)
                    // With no currentPhoneInstance, no row is selected.
                    root.isSelected = currentPhoneInstance?.id == bean.id
                    // Disabled instances show their own status text in grey; all others show a
                    // fixed running label in green.
                    if (bean.isDisable()) {
                        root.isEnabled = false
                        vStatus.setBackgroundResource(R.drawable.shape_circle_6_616161)
                        tvStatus.text = bean.statusTxt;
                        tvStatus.setTextColor(getFragmentColor(R.color.color_616161))
                    } else {
                        root.isEnabled = true
                        tvStatus.text = "运行中"
                        vStatus.setBackgroundResource(R.drawable.shape_circle_6_00e262)
                        tvStatus.setTextColor(getFragmentColor(R.color.color_00e262))
                    }
                    // The caller gets the phone before the sheet closes.
                    root.setOnClick {
                        callBack.invoke(bean)
                        dismiss()
                    }
                }
            }
        }.models = phoneList
        mViewBind.state.onRefresh {
            scope {
                val groupId = PhoneConfigHelper.getStringSetting("localGroupId")
                // The field is replaced, and the same list object is passed to the group callback
                // and bound to the phone list.
                phoneList = getSortedInstances(groupId);
                onClickGroupCallback.invoke(groupId,phoneList);
                mViewBind.rvPhone.models = phoneList
            }
        }
        mViewBind.tvTitle.setOnClick {
            visibleOrGoneGroupList(mViewBind,!(mViewBind.rvGroup.isVisible))
        }
        // Starts the first load for the group already stored in settings.
        mViewBind.state.showLoading()
    }

    private fun updateGroupTitle(binding: FragmentPhonePlayProPhoneListDialogBinding) {
        val localGroupId = PhoneConfigHelper.getStringSetting("localGroupId")
        // Takes the first group whose id equals the stored one, or null.
        val group = groupMenuList.firstOrNull() { it.id == localGroupId}
        binding.tvTitle.text = group?.groupNameWithNum
    }

    private fun visibleOrGoneGroupList(binding: FragmentPhonePlayProPhoneListDialogBinding, visible: Boolean){
        binding.rvGroup.setVisible(visible)
    }

    override fun onStart() {
        super.onStart()
        val isLand = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // Hides the status bar and lets the window extend past screen limits at full size, so the
        // sheet can be placed anywhere on screen.
        dialog?.window?.apply {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                WindowInsetsHelper.setDecorFits(this)
                this.insetsController?.hide(WindowInsets.Type.statusBars())
            }else{
                this.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            this.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )

            this.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Works on the Material bottom sheet container; if it is not found, size and behaviour
        // stay unchanged.
        dialog?.findViewById<View>(MaterialR.id.design_bottom_sheet)?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)
            val layoutParams = it.layoutParams as? CoordinatorLayout.LayoutParams

            // The sheet cannot be dragged, so it is closed only by the top area, a phone tap or
            // the dialog's own dismiss.
            bottomSheetBehavior.isDraggable = false

            if (isLand) {
                // 横屏：显示在左上角、宽度为屏幕50%，高度为屏幕全屏
                itemBg = R.drawable.selector_phone_play_pro_phone_land_select_bg
                dividerDrawable = R.drawable.shape_divider_phone_play_land_title
                layoutParams?.apply {
                    // Half the screen width, for example 2400 px gives a 1200 px sheet.
                    width = (resources.displayMetrics.widthPixels * 0.5).toInt()
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                    gravity = Gravity.START or Gravity.TOP // 左上角对齐
                }
                // skipCollapsed means the sheet has no collapsed state to rest in, and it is set
                // to expanded at once.
                bottomSheetBehavior.skipCollapsed = true
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED

                // 立即设置 translationY 为 0，确保无偏移
                it.translationY = 0f
                // post 后再次设置状态
                it.post { bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED }
            } else {
                itemBg = R.drawable.selector_phone_play_pro_phone_port_select_bg
                dividerDrawable = R.drawable.shape_divider_phone_play_port_title
                // In portrait the sheet spans the full width, and its height follows its content.
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
            // Reassigning the params makes the new size and gravity take effect on the sheet.
            it.layoutParams = layoutParams
        }
    }

    companion object {
        const val TAG = "PhonePlayProPortraitPhoneListDialogFragment"
    }

}
