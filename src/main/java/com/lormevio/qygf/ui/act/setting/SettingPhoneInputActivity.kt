/*
 * Shows the settings phone input step, with the title and tip chosen by the params_key_is_new
 * extra, and focuses the phone field with the keyboard shown. The next button hands the binding,
 * this activity and the flag to ActionClickHandler, which checks the number.
 */
package com.lormevio.qygf.ui.act.setting

import android.os.Bundle
import com.lormevio.qygf.basic.act.BasicSettingVBActivity
import com.lormevio.qygf.databinding.ActivitySettingPhoneInputBinding
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.showKeyboard

class SettingPhoneInputActivity : BasicSettingVBActivity<ActivitySettingPhoneInputBinding>() {

    companion object {
        const val CODE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        // A missing extra gives false, which is the mode for verifying the original phone.
        val isBind = intent.getBooleanExtra("params_key_is_new", false)
        title(if (isBind)"更换手机号" else "输入原手机号")
        mViewBind.run {
            tvInputTip.text = if (isBind) "更换新的手机号" else "验证原手机号"
            etPhone.requestFocus()
            etPhone.showKeyboard()
            etPhone.addTextChangedListener(NoOpTextWatcher())
            tvNext.setOnClick(ActionClickHandler(this, this@SettingPhoneInputActivity, isBind))
        }
    }
}
