package com.lormevio.qygf.ui.act

import android.os.Bundle
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityPhoneAuthorizePwdBinding
import com.lormevio.qygf.utils.helper.SessionManager

/**
 * 设置 / 找回授权密码：向绑定手机发送验证码，输入两次 6 位密码后提交
 */
class PhoneAuthorizePwdActivity : BasicTitleVBActivity<ActivityPhoneAuthorizePwdBinding>() {

    companion object {
        const val defaultValue = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title(getString(R.string.tip_phone_auth_pwd))
        val phone = SessionManager.getUserInfo()?.phone.orEmpty()
        val binding = mViewBind
        // The code button opens the phone check first (mode 0); confirm checks both entries (mode 1).
        binding.tvGetCode.setOnClickListener(PwdAuthorizeClickListener(this, phone, binding))
        binding.tvConfirm.setOnClickListener(PwdAuthorizeClickListener(binding, this, phone))
        binding.clTitle.setOnClickListener { PhoneAuthorizePwdClickHandler(binding, 0).invoke(it) }
        binding.etPwd.addTextChangedListener(PinInputWatcher(binding, 0))
        binding.etPwd2.addTextChangedListener(PinInputWatcher(binding, 1))
        binding.ivPwdStatus.setOnClickListener(PwdVisibilityClickListener(0, binding))
        binding.ivPwdStatus2.setOnClickListener(PwdVisibilityClickListener(1, binding))
    }
}
