package com.lormevio.qygf.ui.act

import com.drake.net.Post
import com.drake.statelayout.StateLayout
import com.lormevio.qygf.basic.act.CallbackDispatcher
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import kotlinx.coroutines.CoroutineScope

class DeviceOutRequestJob(private val binding: ActivitySettingDeviceManageBinding, private val model: DeviceListInfo) {

    /**
     * await suspends until the request finishes, so the state layout refreshes only afterwards. If
     * it throws, the refresh is skipped.
     */
    suspend fun CoroutineScope.execute() {
        Post<MutableList<String>>("user/device-out", null, CallbackDispatcher(25, model)).await()
        binding.state.refreshing()
    }
}
