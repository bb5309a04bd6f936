/*
 * Shows the result page of a tools-mall purchase. It starts fetching the order's details for the
 * intent's order number and opens a centered pay-success dialog. The dialog's close button runs
 * PhoneActionRunner with code 13, and its positive button runs ToolsMallPaySuccessAction with code
 * 0; both go through DispatchClickListener with the dialog. handlePaySuccess then routes by how
 * many codes the order's cdkData holds, and startMainPage opens the order detail above the home
 * page.
 */
package com.lormevio.qygf.ui.act.pay

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import com.bumptech.glide.c_2
import com.bumptech.glide.manager.s_2
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.databinding.ActivityToolsMallOrderPaySuccessBinding
import com.lormevio.qygf.databinding.DialogToolsMallPaySuccessBinding
import com.lormevio.qygf.ui.act.DispatchClickListener
import com.lormevio.qygf.ui.act.HomeActivity
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.ext.copyToClipboard

class ToolsMallOrderPaySuccessActivity :
    BasicTitleVBActivity<ActivityToolsMallOrderPaySuccessBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    var orderDetail: OrderDetailRes? = null

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("订单详情")
        val orderNo = c_2.H(intent.getStringExtra("params_key_order_num"))
        // The first fetch has no callback, and its failures go to ErrorCallbackHandler, which has
        // no callback either.
        scopeNetLife { FetchOrderDetailSuspend(this@ToolsMallOrderPaySuccessActivity, null, orderNo) }
            .catch(ErrorCallbackHandler(null, 0))

        val listener = PhoneActionRunner(13, this)
        val dialogListener = ToolsMallPaySuccessAction(this, orderNo, 0)

        // Centered dialog with the pay-success layout as content
        val binding = DialogToolsMallPaySuccessBinding.inflate(
            LayoutInflater.from(
                this@ToolsMallOrderPaySuccessActivity
            )
        )
        val builder = s_2(this)
        builder.c = binding
        builder.d(AlignPosition.CENTER)
        builder.a = true
        val dialog = builder.b()
        binding.ivClose.setOnClickListener(DispatchClickListener(8, dialog, listener))
        binding.tvPositive.setOnClickListener(DispatchClickListener(9, dialog, dialogListener))
        dialog.show()
    }

    /**
     * Reads whatever orderDetail holds when it runs; a null detail or a null cdk list counts as
     * zero codes. With 0 codes and fromServer true, the order is fetched once more. With 0 codes
     * otherwise, or with two or more, the order detail opens. With exactly one code, that code is
     * copied to the clipboard and only the home page opens.
     */
    fun handlePaySuccess(orderNo: String, fromServer: Boolean) {
        val cdkData = orderDetail?.cdkData
        val cdkSize = cdkData?.size ?: 0
        when (cdkSize) {
            0 -> {
                if (fromServer) {
                    // Reload the order once, then handle it again without reloading
                    val callback = ToolsMallPaySuccessAction(this, orderNo, 1)
                    scopeNetLife { FetchOrderDetailSuspend(this@ToolsMallOrderPaySuccessActivity, callback, orderNo) }
                        .catch(ErrorCallbackHandler(callback, 0))
                } else {
                    startMainPage(orderNo)
                }
            }

            1 -> {
                val cdk = orderDetail?.cdkData?.first()
                copyToClipboard(c_2.H(cdk))
                startActivity(Intent(this, HomeActivity::class.java))
            }

            else -> startMainPage(orderNo)
        }
    }

    /**
     * Home is started first and the detail page second, so the detail opens on top; orderType 2 is
     * passed along with the order number.
     */
    fun startMainPage(orderNum: String) {
        startActivity(Intent(this, HomeActivity::class.java))
        val intent = Intent(this, OrderDetailActivity::class.java)
        intent.putExtra("orderNum", orderNum)
        intent.putExtra("orderType", 2)
        startActivity(intent)
    }
}
