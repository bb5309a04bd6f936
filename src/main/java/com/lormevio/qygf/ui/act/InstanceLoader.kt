/*
 * Loads the instance list for the cloud-space phone manager, either by keyword search or from the
 * server, stores it in the activity's fileList, and shows it in the list. When nothing comes back,
 * the empty state is shown and the list models are left as they were. Otherwise the list is
 * reordered by the activity's sortKey before content is shown.
 */
package com.lormevio.qygf.ui.act

import com.drake.brv.utils.models
import com.drake.net.Post
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneManagerForFileBinding
import com.lormevio.qygf.utils.ext.findGroupInstances
import com.lormevio.qygf.utils.ext.normalizeInstanceNames
import kotlinx.coroutines.CoroutineScope
import app.camera.SortComparator

suspend fun CoroutineScope.InstanceLoader(
    activity: CloudSpacePhoneManagerActivity,
    layout: StateLayout,
    binding: ActivityPhoneManagerForFileBinding,
) {
    // A non-empty keyword means a search, so findGroupInstances is called instead of the server
    // request.
    activity.fileList = if (activity.keyword.isNotEmpty()) {
        findGroupInstances(activity.keyword, true)
    } else {
        Post<MutableList<PhoneInstance>>("order/customer-instance-data").await()
    }
    if (activity.fileList.isEmpty()) {
        layout.showEmpty()
    } else {
        // Keys 1 and 2 sort with different comparator cases, and keys 3 and 4 normalize names,
        // with 4 then reversing the order. Any other key leaves the order as received.
        when (activity.sortKey) {
            "1" -> {
                // A single item needs no sorting, so the sort is skipped then.
                if (activity.fileList.size > 1) activity.fileList.sortWith(
                    SortComparator(2)
                )
            }

            "2" -> {
                if (activity.fileList.size > 1) activity.fileList.sortWith(
                    SortComparator(3)
                )
            }

            "3" -> {
                activity.fileList.normalizeInstanceNames()
            }

            "4" -> {
                activity.fileList.normalizeInstanceNames()
                activity.fileList.reverse()
            }
        }
        layout.showContent()
        binding.rvList.models = activity.fileList
    }
}
