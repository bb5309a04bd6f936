/*
 * Lets the user pick phone instances to add to a group. The list, the title's sort icon and the
 * confirm button route their clicks to listener objects given this activity. refreshSelection
 * derives the selection from each instance's isSelected flag and syncs the select-all checkbox and
 * the confirm button to it. The state layout shows loading first and loads through its refresh
 * callback.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.bean.MenuCheckBean
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGroupAddPhoneBinding
import com.lormevio.qygf.utils.ext.setupScene
import com.lormevio.qygf.utils.ext.setOnClick

class PhoneGroupAddPhoneActivity : BasicTitleVBActivity<ActivityPhoneGroupAddPhoneBinding>() {

    companion object {
        /**
         * Used as the first field of both sort entries.
         */
        const val DEFAULT_SORT = 0
    }

    var instances: List<PhoneInstance> = emptyList()

    /**
     * Starts as the same empty list as instances, until refreshSelection recomputes it.
     */
    var selectPhones: List<PhoneInstance> = instances

    /**
     * Ascending by device time starts checked; "ASC" and "DESC" are the values of the two entries.
     */
    @JvmField val sortMenus = arrayListOf(
        MenuCheckBean(DEFAULT_SORT, "按设备时长升序", "ASC", true),//按设备时长升序
        MenuCheckBean(DEFAULT_SORT, "按设备时长降序", "DESC", false),//按设备时长降序
    )



    /**
     * With 5 instances and 2 selected, the box reads "全选(已选2台)", stays unchecked, and confirm is
     * enabled. An empty list is never shown as all selected, because of the isNotEmpty check.
     */
    fun refreshSelection() {
        selectPhones = instances.filter { it.isSelected }
        val isSelectedAll = selectPhones.size == instances.size && selectPhones.isNotEmpty()
        val isSelectedNone = selectPhones.isEmpty()
        val cbAllStr = if (isSelectedNone) {
            "全选"
        } else {
            "全选(已选${selectPhones.size}台)"
        }
        mViewBind.cbAll.text = cbAllStr
        mViewBind.cbAll.isChecked = isSelectedAll
        mViewBind.tvConfirm.isEnabled = !isSelectedNone
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("添加设备")
        rightIcon(R.drawable.ic_phone_sort, ActionClickListener(this, 1))
        setTitleBg(R.drawable.ic_title_bg_group)

        with(mViewBind) {
            rvList.setupScene("", ActionClickListener(this@PhoneGroupAddPhoneActivity, 0))
            tvConfirm.setOnClick(PhoneGroupAddPhoneListener(this@PhoneGroupAddPhoneActivity, 0))
        }
        mViewBind.state.onRefresh(
            LambdaDispatcher(
                7,
                this@PhoneGroupAddPhoneActivity,
                ""
            )
        ).showLoading()
        // 设置复选框状态变化监听器
        mViewBind.cbAll.setOnCheckedChangeListener(CheckChangeListener(3, this))

    }
}
