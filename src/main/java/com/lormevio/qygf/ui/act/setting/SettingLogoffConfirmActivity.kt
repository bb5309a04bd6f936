/*
 * Sets up the logoff confirmation screen. The agreement text gets a clickable span in the link
 * colour that runs LogoffConfirmAction index 0. The agreement icon is handled by ClickDispatcher
 * code 5 with the binding, and the next button by ClickActionDispatcher code 16 with the binding
 * and the activity.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.databinding.ActivitySettingLogoffConfirmBinding
import com.lormevio.qygf.ui.act.ClickDispatcher
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.utils.ext.setClickableText
import com.lormevio.qygf.utils.ext.setOnClick

class SettingLogoffConfirmActivity :
    BasicSettingVBActivity<ActivitySettingLogoffConfirmBinding>() {
    override fun onContentInit(savedInstanceState: Bundle?) {
        title("申请注销")
        mViewBind.apply {
            tvLogoffAgreement.setClickableText(
                getString(R.string.agreement_logoff),
                R.color.theme_link_high_light_txt_color,
                LogoffConfirmAction(this@SettingLogoffConfirmActivity, 0)
            )
            // Registered with the platform setOnClickListener rather than the setOnClick extension
            // used for the other views. It receives the binding, which is this inside apply, not
            // the activity.
            ivLogoffAgreement.setOnClickListener(
                ClickDispatcher(
                    5, this
                )
            )
            tvNext.setOnClick(
                ClickActionDispatcher(
                    16,
                    this, this@SettingLogoffConfirmActivity
                )
            )
        }


    }

    companion object {
        const val ZERO = 0
    }

}
