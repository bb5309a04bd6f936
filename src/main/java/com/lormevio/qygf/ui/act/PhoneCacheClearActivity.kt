/*
 * Lets the user choose grouped phone instances whose cache should be cleared, then asks for
 * confirmation before clearing. groupList holds the groups, and selectedItems holds the chosen
 * instances; select-all rebuilds selectedItems from the isSelected flags. List binding and the
 * clearing step are handed to PhoneCacheClearLambda and CacheClearGroupBinder, which receive this
 * activity. updateCheckState() derives the select-all box, the confirm button and the count tip
 * from groupList and selectedItems.
 */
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
import com.lormevio.qygf.utils.ext.onClick
import com.lormevio.qygf.utils.ext.setVisible

class PhoneCacheClearActivity : BasicTitleVBActivity<ActivityPhoneCacheClearBinding>() {

    companion object {
        const val defaultCode = 0
    }

    internal var groupList: List<PhoneGroupExpandInfo> = arrayListOf()
    /**
     * Typed Any; select-all fills it with PhoneInstance objects from groupList. Its size is the
     * count shown in the tip and in the dialog.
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
            groupList.forEach { group: PhoneGroupExpandInfo ->
                group.instanceList.forEach { phone: PhoneInstance ->
                    if (!phone.isDisableForClear()) {
                        // Instances disabled for clearing keep their current flag, so select-all
                        // never changes them.
                        phone.isSelected = isChecked
                    }
                }
            }
            // Reassigning the models rebinds every group, so the rows show the new flags.
            mViewBind.rvGroups.models = groupList
            // Rebuilt from scratch, not patched, so no instance is counted twice; groups with 2
            // and 3 selected instances give 5.
            selectedItems.clear()
            groupList.forEach { group -> selectedItems.addAll(group.instanceList.filter { it.isSelected }) }
            updateCheckState()

        }
        mViewBind.rvGroups.linear().setup { PhoneCacheClearLambda(this@PhoneCacheClearActivity, 0)(this, null) }
        // The loading callback only binds groupList as it stands and switches straight to content;
        // it fetches nothing itself.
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
        // With 4 selected this shows "已选4台"; the line above hides the tip when nothing is
        // selected.
        mViewBind.tvTip.text = String.format("已选%s台", selectedItems.size)
    }

    internal fun updateCheckState() {
        val cbAll = mViewBind.cbAll
        // Disabled instances count as satisfied, so select-all is checked once every enabled
        // instance is selected. With no instances at all it stays unchecked; with only disabled
        // instances all() is true and it shows checked.
        cbAll.isChecked = groupList.any { it.instanceList.isNotEmpty() } && groupList.all { it.instanceList.all { item -> item.isDisableForClear() || item.isSelected } }
        mViewBind.tvConfirm.isEnabled = selectedItems.isNotEmpty()
        updateSelectedCount()
    }
}
