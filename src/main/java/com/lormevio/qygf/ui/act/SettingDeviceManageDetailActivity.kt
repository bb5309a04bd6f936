/*
 * Shows one login device's details, parsed from the JSON info extra, as key-value rows, and offers
 * a delete action. Labels and values are built as two parallel lists and paired by index. The
 * delete button shows only when the session's access token differs from the device's accessCode.
 * Before that comparison, the login is restored from preferences if the session has none.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.bumptech.glide.c_2
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.bean.res.DeviceListInfo
import com.lormevio.qygf.bean.res.LoginInfo
import com.lormevio.qygf.databinding.ActivitySettingDeviceManageDetailBinding
import com.lormevio.qygf.databinding.ItemDeviceMsgBinding
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.PrefsManager
import com.lormevio.qygf.utils.ext.click
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.helper.SessionManager
import kotlin.Pair

class SettingDeviceManageDetailActivity : BasicSettingVBActivity<ActivitySettingDeviceManageDetailBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    /**
     * Null when the extra is missing or empty; every value below then passes null to c_2.H.
     */
    internal var deviceInfo: DeviceListInfo? = null

    override fun onContentInit(savedInstanceState: Bundle?) {

        statusBarMode(false)

        title("设备详情")

        val json = intent.getStringExtra("info")

        // A missing or empty extra skips parsing and leaves deviceInfo null.
        deviceInfo = if (json.isNullOrEmpty()) null else GsonUtils.gson.fromJson<DeviceListInfo>(
            json,
            object : TypeToken<DeviceListInfo>() {}.type
        )

        val title = arrayListOf("登录设备", "登录地点", "登录时间", "设备类型")

        // Must match title in length and order, because mapIndexed reads desc[index]; an extra
        // title would throw IndexOutOfBoundsException.
        val desc = arrayListOf(
            listOf(c_2.H(deviceInfo?.deviceBrand), c_2.H(deviceInfo?.deviceModel)).joinToString("-"),
            c_2.H(deviceInfo?.deviceAddress),
            c_2.H(deviceInfo?.createTime),
            c_2.H(deviceInfo?.deviceType),
        )

        val dataList: List<Pair<String, String>> = title.mapIndexed { index, item ->

            Pair(item, desc[index])

        }.toList()

        val binding = mViewBind

        // 判断当前是否允许删除：不是当前登录使用的设备时显示删除按钮
        if (SessionManager.loginInfo == null) {

            // Without a saved params_login, the session stays without a login.
            val savedLogin = PrefsManager.getInstance().getString("params_login")

            if (savedLogin != null) {

                SessionManager.loginInfo = GsonUtils.fromJson(savedLogin, LoginInfo::class.java)

            }

        }

        val isCanDel : String = c_2.H(SessionManager.loginInfo?.accessToken)

        // isCanDel is a non-null String, so a null deviceInfo never matches it and the button
        // shows.
        val isDel = (isCanDel != deviceInfo?.accessCode)
        
        binding.tvDelete.setVisible(isDel)

        binding.rvList.linear().divider {

            // Spacing of 15 between rows, drawn at the edges too.
            setDivider(15, true)

            setColorRes(R.color.color_03050e)

        }.setup {

            addType<Pair<String, String>>(R.layout.item_device_msg)

            onBind {

                // An unchecked cast; any other model type leaves the row unbound.
                val model: Pair<String, String> = _data as? Pair<String, String> ?: return@onBind

                when (R.layout.item_device_msg) {

                    R.layout.item_device_msg -> {

                        val b = getBinding<ItemDeviceMsgBinding>()

                        b.tvKey.setText(model.first)

                        b.tvValue.setText(model.second)

                    }

                }

            }

        }.models = dataList

        // Asks for confirmation, then logs this device out.
        binding.tvDelete.click { DeviceManageDetailHandler(this@SettingDeviceManageDetailActivity, 0)(it) }

    }

}
