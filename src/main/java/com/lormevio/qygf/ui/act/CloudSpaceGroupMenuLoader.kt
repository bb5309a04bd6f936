/*
 * Turns the groups from fetchPhoneGroups(true) into menu entries labelled name(device count),
 * storing them in the activity's selectedItems list, which is cleared first and then returned
 * itself, not a copy.
 */
package com.lormevio.qygf.ui.act

import com.lormevio.qygf.bean.MenuGroupCheckBean
import com.lormevio.qygf.utils.ext.fetchPhoneGroups

class CloudSpaceGroupMenuLoader(private val activity: CloudSpacePhoneManagerActivity) {

    suspend fun load(): ArrayList<MenuGroupCheckBean> {
        val data = fetchPhoneGroups(true)
        activity.selectedItems.clear()
        var total = 0
        data.forEach {
            // devices of the group with id -99 are left out of the overall count
            if (it.groupId.toString() != "-99") {
                total += it.instanceList.size
            }
            activity.selectedItems.add(
                MenuGroupCheckBean(
                    it.num,
                    String.format("%s(%s)", it.name, it.instanceList.size),
                    it.groupId.toString()
                )
            )
        }
        // The all-devices entry goes in at index 0, checked, with an empty id; groups of 3 and 2
        // plus a -99 group of 4 give a label of (5).
        activity.selectedItems.add(
            0,
            MenuGroupCheckBean(
                total,
                String.format("%s(%s)", "所有设备", total),
                "",
                true
            )
        )
        return activity.selectedItems
    }
}
