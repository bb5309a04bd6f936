/*
 * Builds the phone settings screen. On content init it attaches a click listener to each
 * navigation row, then reads every switch's saved state from PhoneConfigHelper before attaching
 * its change callback. On every resume it re-reads two stored strings and turns them into display
 * labels, so values changed while the screen was hidden appear when it is visible again.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.nortetec.base.check265.MultiSettingCallback
import com.lormevio.qygf.basic.act.BasicVBActivity
import com.lormevio.qygf.databinding.ActivityPhoneSettingBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.helper.PhoneConfigHelper
import app.ui.listener.DispatchListener

class PhoneSettingActivity : BasicVBActivity<ActivityPhoneSettingBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        mViewBind.apply {
            // All four rows use the same PhoneSettingClickListener type and differ only by index:
            // 0 for back and 1 to 3 for the rows below. The index alone decides which action a
            // view triggers.
            ivBack.setOnClick(PhoneSettingClickListener(this@PhoneSettingActivity, 0))
            tvPhonePermission.setOnClick(PhoneSettingClickListener(this@PhoneSettingActivity, 1))//权限设置
            clPhoneScreen.setOnClick(PhoneSettingClickListener(this@PhoneSettingActivity, 2))//投屏显示画质
            clPhoneNetTipConfig.setOnClick(PhoneSettingClickListener(this@PhoneSettingActivity, 3))//网络提示配置

            //投屏显示截图按钮
            sbScreenShotStatus.isChecked = PhoneConfigHelper.isSettingEnabled("params_phone_config_mobile_show_screen")
            // The checked state is seeded before the listener is attached, so loading the stored
            // value never fires MultiSettingCallback(10) for a change the user did not make.
            sbScreenShotStatus.setOnCheckedChangeListener(MultiSettingCallback(10))

            // Some switches read through isSettingEnabled, and others through getBooleanSetting
            // with false as the value used when nothing is stored.
            sbPhonePlayConfirm.isChecked =
                PhoneConfigHelper.getBooleanSetting("params_phone_config_play_confirm", false)
            sbPhonePlayConfirm.setOnCheckedChangeListener(MultiSettingCallback(11))

            //声音是否开启
            sbPhoneVoiceStatus.isChecked = PhoneConfigHelper.isSettingEnabled("params_phone_config_voice")
            sbPhoneVoiceStatus.setOnCheckedChangeListener(MultiSettingCallback(12))

            //悬浮按钮靠左
            sbFloatGravityLeft.isChecked =
                PhoneConfigHelper.getBooleanSetting("params_phone_config_float_gravity_left", false)
            sbFloatGravityLeft.setOnCheckedChangeListener(MultiSettingCallback(5))

            //全屏展示
            sbFullScreen.isChecked = PhoneConfigHelper.isSettingEnabled("params_phone_config_full_screen")
            sbFullScreen.setOnCheckedChangeListener(MultiSettingCallback(6))

            //是否开启切换提示
            sbPhoneSwitchTip.isChecked = PhoneConfigHelper.isSettingEnabled("params_phone_config_switch_tip")
            sbPhoneSwitchTip.setOnCheckedChangeListener(MultiSettingCallback(7))

            //输入类型设置
            sbInputType.isChecked =
                PhoneConfigHelper.getBooleanSetting("params_phone_config_input_type", false)
            sbInputType.setOnCheckedChangeListener(MultiSettingCallback(8))
            //切换连接协议模式
            sbSwitchConnectModel.isChecked =
                PhoneConfigHelper.getBooleanSetting("params_phone_config_switch_protocol_model", false)
            // This switch goes through DispatchListener with the activity rather than through a
            // MultiSettingCallback like its neighbours.
            sbSwitchConnectModel.setOnCheckedChangeListener(DispatchListener(7, this@PhoneSettingActivity))
            //是否全屏
            sbSwitchFullScreen.isChecked =
                PhoneConfigHelper.getBooleanSetting("params_phone_config_is_full_screen", false)
            sbSwitchFullScreen.setOnCheckedChangeListener(MultiSettingCallback(9))

        }

    }

    override fun onResume() {
        super.onResume()
        mViewBind.apply {
            //移动设备网络提示
            tvPhoneNetStatus.text = PhoneConfigHelper.getStringSetting("params_phone_config_net").let {
                // Branches are tested in order. Empty and "yes" both give the shown label. "3@"
                // and "7@" match by prefix only, so any suffix after them gives the same label.
                // Any other value leaves the text blank.
                when {
                    it == "" || it == "yes" -> "显示"
                    it == "no" -> "永久不显示"
                    it.startsWith("3@") -> "3天内不显示"
                    it.startsWith("7@") -> "7天内不显示"
                    else -> ""
                }
            }
            //截图配置效果
            val translateTxt = PhoneConfigHelper.getStringSetting("params_phone_config_screen_shot").ifEmpty { "2" }.let {
                // An empty stored value is turned into "2" first. So "" shows 默认, and an unknown
                // code such as "5" falls to else and also shows 默认.
                when (it) {
                    "1" -> "高清"
                    "2" -> "默认"
                    "3" -> "普通"
                    else -> "默认"
                }
            }
            tvPhoneScreenShotStatus.text = translateTxt

        }
    }


    companion object {
        const val ZERO = 0
    }
}
