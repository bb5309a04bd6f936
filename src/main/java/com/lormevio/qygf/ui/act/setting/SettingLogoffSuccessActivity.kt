/*
 * Shows the logoff result screen and gives both buttons the same LogoffSuccessClickHandler type,
 * told apart by index: 0 for cancel and 1 for back to home.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.databinding.ActivitySettingLogoffSuccessBinding
import com.lormevio.qygf.utils.ext.setOnClick

class SettingLogoffSuccessActivity :
    BasicSettingVBActivity<ActivitySettingLogoffSuccessBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        //申请注销
        title("申请注销")

        mViewBind.apply {
            tvCancel.setOnClick(LogoffSuccessClickHandler(this@SettingLogoffSuccessActivity, 0))
            tvBackHome.setOnClick(LogoffSuccessClickHandler(this@SettingLogoffSuccessActivity, 1))
        }

    }

    companion object {
        const val ZERO = 0
    }

}
