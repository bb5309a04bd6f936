/*
 * Click handler for PhoneSettingActivity buttons; the index given at construction decides the
 * action.
 */
package com.lormevio.qygf.ui.act.setting

import android.content.Intent
import android.view.View

/**
 * PhoneSettingActivity 点击事件处理
 */
internal class PhoneSettingClickListener(
    private val activity: PhoneSettingActivity,
    private val actionIndex: Int,
) : (View) -> Unit {

    // 0 关闭页面, 1 权限设置, 2 截屏配置, 其他 网络配置
    override fun invoke(view: View) {
        when (actionIndex) {
            0 -> {
                activity.finish()
            }

            1 -> {
                activity.startActivity(Intent(activity, PhonePermissionActivity::class.java))
            }

            // Both config branches open the same activity, and only the params_phone_config extra
            // tells it which screen to show.
            2 -> {
                val intent = Intent(activity, PhoneConfigActivity::class.java)
                intent.putExtra("params_phone_config", "params_phone_config_screen_shot")
                activity.startActivity(intent)
            }

            else -> {
                val intent = Intent(activity, PhoneConfigActivity::class.java)
                intent.putExtra("params_phone_config", "params_phone_config_net")
                activity.startActivity(intent)
            }
        }
    }
}
