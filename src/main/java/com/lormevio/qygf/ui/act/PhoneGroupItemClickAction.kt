/*
 * Turns a group row click into a (View) -> Unit that toggles that group's expanded state through
 * the activity's companion toggleExpand, using the row binding and group info captured at
 * construction.
 */
package com.lormevio.qygf.ui.act

import android.view.View

import com.lormevio.qygf.bean.res.PhoneGroupExpandInfo
import com.lormevio.qygf.databinding.ItemPhoneGroupManagerBinding

/**
 * 分组项点击回调 lambda。
 * 各 mode 均切换分组的展开状态。
 */
class PhoneGroupItemClickAction(
    activity: PhoneGroupManagerActivity,
    val binding: ItemPhoneGroupManagerBinding,
    val info: PhoneGroupExpandInfo,
    val mode: Int
) : (View) -> Unit {

    override fun invoke(it: View) {
        when (mode) {
            0 -> PhoneGroupManagerActivity.toggleExpand(info, binding)
            else -> PhoneGroupManagerActivity.toggleExpand(info, binding)
        }
    }
}
