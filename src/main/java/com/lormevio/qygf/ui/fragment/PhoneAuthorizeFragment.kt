/*
 * Builds the screen for authorizing selected phones to another account: it collects the account, a
 * six-character code, a numeric duration from numView and a phone list returned by
 * PhoneMultiSelectActivity, then posts them to the authorize endpoint. Each resume refreshes
 * stateLayout, whose handler fetches the password switch and shows either the set-password link or
 * the code field and forgot link. Every input change funnels into updateConfirmStatus, which gates
 * the confirm button. Confirming requires the agreement checkbox, offering a dialog that ticks it
 * and submits.
 */
package com.lormevio.qygf.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.core.widget.addTextChangedListener
import com.bumptech.glide.manager.s_2
import com.drake.net.Post
import com.drake.net.utils.scope
import com.drake.net.utils.scopeDialog
import com.google.gson.reflect.TypeToken
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.BasicWebActivity
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.AuthPwdStatusRes
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.DialogCommonAgreeStatementBinding
import com.lormevio.qygf.databinding.FragmentPhoneAuthorizeBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.PhoneAuthorizePwdActivity
import com.lormevio.qygf.ui.act.PhoneMultiSelectActivity
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.GsonUtils
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setClickableText
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.toast

/**
 * 手机授权
 * PhoneAuthorizeFragment
 */
class PhoneAuthorizeFragment : BasicVBFragment<FragmentPhoneAuthorizeBinding>() {

    /** 选中的手机列表 */
    var phoneInstanceList: List<PhoneInstance> = mutableListOf()

    /**
     * Registered in a property initializer so the launcher exists before the fragment starts, as
     * the result API requires; initView's clPhoneSelect click launches it.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                // The picker returns its selection as a JSON string under "phoneList"; a missing
                // or empty extra leaves the current list and views untouched.
                val resultData = it.data?.getStringExtra("phoneList")
                if (!resultData.isNullOrEmpty()) {
                    val listType = object : TypeToken<MutableList<PhoneInstance>>() {}.type
                    phoneInstanceList = GsonUtils.gson.fromJson(resultData, listType)
                    val binding = mViewBind
                    binding.tvPhoneSelect.hide()
                    // Only the first selected phone fills the icon and name; the rest are
                    // summarized by the count tip.
                    val item = phoneInstanceList.first()
                    f_2.T(binding.ivIcon, item.gradeName)
                    binding.tvName.text = item.userInstanceName
                    // With three phones the tip shows the format string with "3" inserted; a
                    // single phone hides the tip.
                    if (phoneInstanceList.size > 1) {
                        binding.tvMorePhoneTip.show()
                        binding.tvMorePhoneTip.text =
                            String.format("等%s台设备", phoneInstanceList.size.toString())
                    } else {
                        binding.tvMorePhoneTip.hide()
                    }
                    // The list changed, so the button state is rechecked.
                    updateConfirmStatus(binding)
                }
            }
        }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = mViewBind
        // Runs whenever stateLayout refreshes, which onResume triggers; failures go to
        // catchResError and leave visibility as it was.
        binding.stateLayout.onRefresh { _ ->
            scope {
                val pwdStatus = Post<AuthPwdStatusRes>("authorizeapi/authorize-password-switch").await()
                // When the switch is enabled the code field and forgot link show; otherwise only
                // the set-password link shows.
                val pwdEnable = pwdStatus.isEnable()
                binding.tvSetPwd.setVisible(!pwdEnable)
                binding.etVerifyCode.setVisible(pwdEnable)
                binding.tvForgetPwd.setVisible(pwdEnable)
            }.catch {
                catchResError(it)
            }
        }

        // Both text fields, numView and the picker result all recompute the button state, so it
        // tracks every input.
        binding.etAuthAccount.addTextChangedListener { str ->
            updateConfirmStatus(binding)
        }
        binding.etVerifyCode.addTextChangedListener { str ->
            updateConfirmStatus(binding)
        }
        binding.tvSetPwd.setOnClick {
            context?.let {
                it.startActivity(
                    Intent(
                        it,
                        PhoneAuthorizePwdActivity::class.java
                    )
                )
            }
        }
        binding.clPhoneSelect.setOnClick {
            context?.let {
                startForResult.launch(
                    Intent(it, PhoneMultiSelectActivity::class.java).putExtra(
                        "PHONE_SELECT_PARAMS_SCENE",
                        1
                    )
                )
            }
        }

        binding.numView.setNumChangeListener {
            updateConfirmStatus(binding)
        }

        // Toggles the content area and turns the arrow the matching way: hiding rotates by -90
        // degrees, showing by +90, so repeated taps return it to its start.
        binding.clTitle.setOnClick {
            val contentVisible = binding.flContent.isVisible
            binding.flContent.setVisible(!contentVisible)
            binding.ivArrow.animate()
                .rotationBy(if (contentVisible) -90f else 90f)
                .setDuration(200)
                .start()
        }

        val agreement = getString(R.string.agreement_phone_authorize)
        // Makes the agreement name in tvAuthAgreement tappable, opening it in BasicWebActivity.
        binding.tvAuthAgreement.setClickableText(
            agreement,
            callback = {
                context?.let {
                    BasicWebActivity.launch(it, agreement, "https://static.example/html/auth.html")
                }
            }
        )

        binding.tvForgetPwd.setOnClick {
            context?.let {
                it.startActivity(
                    Intent(
                        it,
                        PhoneAuthorizePwdActivity::class.java
                    )
                )
            }
        }
        binding.tvConfirm.setOnClick {
            // An unchecked agreement shows a dialog instead of submitting; its positive button
            // ticks the box, then submits as the checked path does.
            if (!binding.cbAgree.isChecked) {
                context?.let { ctx ->
                    val fullContent = " 请先阅读并同意$agreement"
                    val dialogBinding = DialogCommonAgreeStatementBinding.inflate(LayoutInflater.from(ctx))
                    val builder = s_2(ctx)
                    builder.c = dialogBinding
                    builder.d(AlignPosition.CENTER)
                    builder.a = true
                    val dialog = builder.b()
                    dialogBinding.tvContent.text = fullContent
                    dialogBinding.tvContent.setClickableText(agreement, R.color.color_2b69f5) {
                        BasicWebActivity.launch(ctx, agreement, "https://static.example/html/auth.html")
                    }
                    dialogBinding.tvNegative.setOnClick { dialog.dismiss() }
                    dialogBinding.tvPositive.setOnClick {
                        dialog.dismiss()
                        binding.cbAgree.isChecked = true
                        authConfirm(binding)
                    }
                    dialog.show()
                }
            } else {
                authConfirm(binding)
            }
        }
    }

    /**
     * Refreshing here means returning from the password screen re-reads the switch state.
     */
    override fun onResume() {
        super.onResume()
        mViewBind.stateLayout.refreshing()
    }

    /**
     * 授权提交
     */
    private fun authConfirm(binding: FragmentPhoneAuthorizeBinding) {
        // scopeDialog shows a loading dialog while the request runs; on success a toast appears
        // and the hosting activity closes, and the returned string list is not used.
        scopeDialog {
            Post<MutableList<String>>(
                "authorizeapi/authorize",
                block = AuthorizePhonesRequestBuilder(
                    authorizeCustomerId = binding.etAuthAccount.text.toString(),
                    fragment = this@PhoneAuthorizeFragment,
                    authorizeTime = binding.numView.num,
                    password = binding.etVerifyCode.text.toString()
                )
            ).await()
            toast("授权成功")
            activity?.finish()
        }.catch {
            catchResError(it)
        }
    }

    /**
     * 更新按钮状态
     */
    private fun updateConfirmStatus(binding: FragmentPhoneAuthorizeBinding) {
        val email = binding.etAuthAccount.text.toString()
        val verifyCode =
            binding.etVerifyCode.text.toString()
        val isPhoneSelectorEmpty = phoneInstanceList.isEmpty()
        // Enabled only when the account is non-empty, the code is exactly six characters, at least
        // one phone is selected and numView is above zero; for example a five-character code keeps
        // it disabled.
        binding.tvConfirm.isEnabled =
            !(email.isEmpty() || verifyCode.isEmpty() || verifyCode.length != 6 || isPhoneSelectorEmpty || binding.numView.num <= 0)
    }

}
