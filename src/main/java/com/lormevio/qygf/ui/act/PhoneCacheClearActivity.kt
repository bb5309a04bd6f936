package com.lormevio.qygf.ui.act

import android.app.AlertDialog
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneCacheClearBinding
import com.lormevio.qygf.databinding.LlItemGroupExpandItemBinding
import com.lormevio.qygf.databinding.LlPhoneGroupExpandBinding
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.setVisible

class PhoneCacheClearActivity : BasicTitleVBActivity<ActivityPhoneCacheClearBinding>() {

    companion object {
        const val defaultCode = 0
    }

    internal var groupList: List<PhoneGroupExpandInfo> = arrayListOf()
    /**
     * Holds the selected instances across all groups. It is cleared and rebuilt from the flags
     * after every change rather than updated item by item.
     */
    internal val selectedItems = arrayListOf<Any>()

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("清理缓存")
        setTitleBg(R.drawable.ic_phone_renew_top_bg)
        PhoneCacheClearLambda(this, 1).invoke(null, null)
        mViewBind.cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only react to taps, not to the state set by updateCheckState()
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // Instances disabled for clearing keep their current state when select-all is toggled.
            groupList.forEach { group: PhoneGroupExpandInfo ->
                group.instanceList.forEach { phone: PhoneInstance ->
                    if (!phone.isDisableForClear()) {
                        phone.isSelected = isChecked
                    }
                }
            }
            // Reassigning the models rebinds every group, so expanded child lists show the new
            // flags.
            mViewBind.rvGroups.models = groupList
            selectedItems.clear()
            groupList.forEach { group -> selectedItems.addAll(group.instanceList.filter { it.isSelected }) }
            updateCheckState()

        }
        mViewBind.rvGroups.linear().setup {
            addType<PhoneGroupExpandInfo>(R.layout.ll_phone_group_expand)
            // The child adapter is set up once per group view holder; onBind only swaps its
            // models.
            onCreate {
                getBinding<LlPhoneGroupExpandBinding>()?.let {
                    it.rvItems.itemAnimator = null
                    it.rvItems.linear().setup {
                        addType<PhoneInstance>(R.layout.ll_item_group_expand_item)
                        onBind {
                            val phone = getModel<PhoneInstance>()
                            getBinding<LlItemGroupExpandItemBinding>()?.let { item ->
                                item.cbSelect.isChecked = phone.isSelected
                                item.cbSelect.isEnabled = !phone.isDisableForClear()
                                item.root.setOnClickListener {
                                    // Disabled rows ignore taps, matching their disabled checkbox.
                                    if (phone.isDisableForClear()) return@setOnClickListener
                                    phone.isSelected = !phone.isSelected
                                    item.cbSelect.isChecked = phone.isSelected
                                    selectedItems.clear()
                                    groupList.forEach { group ->
                                        selectedItems.addAll(group.instanceList.filter { instance -> instance.isSelected })
                                    }
                                    updateCheckState()
                                }
                            }
                        }
                    }

                }
            }
            onBind {
                val phones = getModel<PhoneGroupExpandInfo>()
                getBinding<LlPhoneGroupExpandBinding>()?.let { it ->
                    it.tvGroupName.text = phones.name
                    it.tvUserTotal.text = "包含${phones.instanceList.size}个设备"
                    it.clExpand.isSelected = phones.isCustomerExpand
                    it.clExpand.setOnClickListener {
                        phones.isCustomerExpand = !phones.isCustomerExpand
                        // Rebinding this group swaps its child list between the full list and an
                        // empty one.
                        notifyItemChanged(modelPosition)
                    }

                    val rvList = it.rvItems
                    // A collapsed group gets an empty child list instead of a hidden view.
                    rvList.models = if (phones.isCustomerExpand) phones.instanceList else arrayListOf()

                }
            }
        }
        mViewBind.state.onLoading {
            mViewBind.rvGroups.models = groupList
            mViewBind.state.showContent()
        }.showLoading(refresh = true)
        mViewBind.tvConfirm.onClick {
            AlertDialog.Builder(this@PhoneCacheClearActivity)
                .setTitle("即将清理所选设备缓存")
                .setMessage("当前已选择${selectedItems.size}台设备")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定") { _, _ -> CacheClearGroupBinder(this, 0)(it) }
                .show()
        }
    }

    private fun updateSelectedCount() {
        mViewBind.tvTip.setVisible(selectedItems.isNotEmpty())
        // For example, 3 selected gives "已选3台". The tip is hidden when nothing is selected.
        mViewBind.tvTip.text = String.format("已选%s台", selectedItems.size)
    }

    internal fun updateCheckState() {
        val cbAll = mViewBind.cbAll
        // Disabled instances count as satisfied, so select-all is checked once every enabled
        // instance is selected. With no groups, or only disabled instances, all() is true and it
        // shows checked.
        cbAll.isChecked = groupList.all { it.instanceList.all { item -> item.isDisableForClear() || item.isSelected } }
        mViewBind.tvConfirm.isEnabled = selectedItems.isNotEmpty()
        updateSelectedCount()
    }
}
