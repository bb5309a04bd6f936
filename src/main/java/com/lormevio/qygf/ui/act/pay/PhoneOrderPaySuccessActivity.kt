/*
 * Shows an order-detail page after a phone purchase and opens a centered pay-success dialog over
 * it as soon as the content is set up. The dialog's negative button is wired to
 * DialogDismissListener with the dialog. Its positive button is wired to DispatchClickListener
 * carrying the dialog and a PhoneActionRunner with code 11. The page's order-detail and back-home
 * buttons each pass the activity and a numeric code to their own dispatcher.
 */
package com.lormevio.qygf.ui.act.pay

import android.os.Bundle
import android.view.LayoutInflater
import com.bumptech.glide.manager.s_2
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.databinding.ActivityPhoneOrderPaySuccessBinding
import com.lormevio.qygf.databinding.DialogPaySuccessBinding
import com.lormevio.qygf.ui.act.ClickDispatcher
import com.lormevio.qygf.ui.act.DispatchClickListener
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogDismissListener
import com.lormevio.qygf.utils.ext.setOnClick

class PhoneOrderPaySuccessActivity : BasicTitleVBActivity<ActivityPhoneOrderPaySuccessBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("订单详情")
        val onPositive = PhoneActionRunner(11, this)

        // Centered dialog with the pay-success layout as content
        val binding = DialogPaySuccessBinding.inflate(LayoutInflater.from(this))
        val builder = s_2(this)
        builder.c = binding
        builder.d(AlignPosition.CENTER)
        builder.a = true
        val dialog = builder.b()
        binding.tvNegative.setOnClickListener(DialogDismissListener(dialog, 2))
        binding.tvPositive.setOnClickListener(DispatchClickListener(5, dialog, onPositive))

        // Shown before the page buttons are wired; the dialog and those buttons are set up
        // independently of each other.
        dialog.show()

        mViewBind.apply {
            tvOrderDetail.setOnClickListener(ClickDispatcher(4, this@PhoneOrderPaySuccessActivity))
            tvBackHome.setOnClick(LoginActionDispatcher(8, this@PhoneOrderPaySuccessActivity))
        }
    }
}
