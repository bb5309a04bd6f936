/*
 * Lets the user pick cloud phones from grouped lists in a mode taken from the scene extra; only
 * mode 1 shows the select-all box. The state view's loading handler fetches the groups.
 * updateSelectAll keeps the select-all box and the confirm button in line with groups and
 * selectedInstances.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneMultiSelectBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible

/**
 * 多选云手机
 */
class PhoneMultiSelectActivity : BasicTitleVBActivity<ActivityPhoneMultiSelectBinding>() {

    val selectedInstances = arrayListOf<PhoneInstance>()
    var groups: List<PhoneGroupExpandInfo> = arrayListOf()
    /**
     * Stays 1 for any scene other than 2, since the when has no else branch.
     */
    var selectMode = 1
    var sceneCode = 1

    fun updateSelectAll() {
        val binding = mViewBind
        // Disabled instances do not prevent the "select all" state
        binding.cbAll.isChecked = groups.any { it.instanceList.isNotEmpty() } && groups.all { group ->
            group.instanceList.all { it.isSelected || it.isStatusAuthDisable() }
        }
        // Depends on selectedInstances, a separate list from the isSelected flags read above.
        binding.tvConfirm.isEnabled = selectedInstances.isNotEmpty()
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("选择云手机")
        setTitleBg(R.drawable.ic_phone_multi_select_top_bg)

        val binding = mViewBind
        sceneCode = intent.getIntExtra(PARAMS_SCENE, 1)
        when (sceneCode) {
            1 -> selectMode = 1
            2 -> selectMode = 2
        }

        binding.cbAll.setVisible(selectMode == 1)
        binding.cbAll.setOnCheckedChangeListener(SelectAllCheckListener(this, binding, 2))

        binding.rvGroups.linear().setup(LambdaDispatcher(9, this, binding))

        binding.state.onLoading(PhoneMultiSelectLoadingHandler(this, 0)).showLoading(refresh = true)
        binding.tvConfirm.setOnClick(CallbackDispatcher(21, this))
    }

    companion object {
        const val PARAMS_SCENE = "PHONE_SELECT_PARAMS_SCENE"
    }
}
