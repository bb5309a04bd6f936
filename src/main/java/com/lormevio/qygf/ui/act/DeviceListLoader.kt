/*
 * Fetches the list of logged-in devices from the server and shows it on the device-management
 * screen. The count goes into the title and the items go into the RecyclerView.
 */
package com.lormevio.qygf.ui.act

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.setModels
import com.drake.net.Post
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import kotlinx.coroutines.CoroutineScope

class DeviceListLoader(private val binding: ActivitySettingDeviceManageBinding) {

    suspend fun load(scope: CoroutineScope) {
        // 查询已登录的设备列表
        val deviceListInfo = scope.Post<MutableList<DeviceListInfo>>("authorizeapi/device-list").await()
        // The list size fills the brackets in the title, so three devices show 3 and an empty list
        // shows 0.
        binding.tvTitle.text = String.format("已登录的设备（%s）", deviceListInfo.size.toString())
        val rvList: RecyclerView = binding.rvList
        rvList.setModels(deviceListInfo)
    }
}
