/*
 * Lists the devices signed in to this account and opens a detail screen for the one tapped. The
 * state layout's refresh handler loads the list and is triggered on every resume, so returning
 * from the detail screen reloads it. Each row shows brand and model. The row whose deviceId equals
 * this device's UUID reads as the current device, and every other row shows its creation time.
 */
package com.lormevio.qygf.ui.act

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageBinding
import com.lormevio.qygf.databinding.ItemSettingDeviceManageBinding
import com.lormevio.qygf.utils.DeviceIdFactory
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.designSizeToPx

class SettingDeviceManageActivity : BasicSettingVBActivity<ActivitySettingDeviceManageBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(false)

        title("登录设备管理")

        val binding = mViewBind

        // Refreshing loads this login's devices (authorizeapi/device-list) into the title and list.
        binding.state.onRefresh(DispatchFunction2(21, binding))

        DeviceIdFactory.getInstance(this).deviceUuid.toString()
        
        binding.rvList.linear().divider {

            // A one-design-unit divider, drawn at the list edges too.
            setDivider(1.designSizeToPx(), true)

            setColorRes(R.color.color_233E5483)

        }.setup {

            // The UUID is computed once, when the adapter is set up, and compared with every row's
            // deviceId.
            val uuidId = DeviceIdFactory.getInstance(this@SettingDeviceManageActivity).deviceUuid.toString()

            addType<DeviceListInfo>(R.layout.item_setting_device_manage)

            onBind {

                // Models of any other type are left unbound.
                val model: DeviceListInfo = _data as? DeviceListInfo ?: return@onBind

                when (R.layout.item_setting_device_manage) {

                    R.layout.item_setting_device_manage -> {

                        val b = getBinding<ItemSettingDeviceManageBinding>()

                        // Example: brand X and model Y show as "X-Y".
                        b.tvDeviceName.text = "${model.deviceBrand}-${model.deviceModel}"

                        b.tvDeviceDesc.text = (if (uuidId ==
                                model.deviceId) "当前设备" else model.createTime)

                    }

                }

            }

            onClick(R.id.itemClick) {

                // The tapped model is serialized with Gson into the info extra, which the detail
                // screen parses back.
                startActivity(
                    Intent(this@SettingDeviceManageActivity, SettingDeviceManageDetailActivity::class.java)
                        .putExtra("info", GsonUtils.gson.toJson(getModel<DeviceListInfo>()))
                )

            }

        }

    }

    override fun onResume() {

        super.onResume()

        (mViewBind).state.refreshing()

    }

}
