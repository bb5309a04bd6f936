/*
 * Handles clicks on the order detail screen, either cancelling the order or paying for it. Both
 * public constructors take the same three types, and only the argument order selects the kind.
 * Passing (binding, activity, orderDetail) gives kind 0, which opens a centred cancel-confirmation
 * dialog. Passing (activity, orderDetail, binding) gives kind 1, which starts payment through
 * OrderPayHelper. Swapping the argument order silently changes the behaviour.
 */
package com.lormevio.qygf.ui.act.pay

import android.view.LayoutInflater
import android.view.View
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.bean.PayGoodsInfo
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding
import com.lormevio.qygf.databinding.DialogPhoneOrderCancelBinding
import com.lormevio.qygf.ui.act.ScopeDialogAction
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.DialogCallbackListener
import com.lormevio.qygf.utils.DialogDismissListener
import app.pay.OrderPayHelper

class OrderDetailCancelAction private constructor(
    private val kind:Int,
    private val activity: OrderDetailActivity,
    private val orderDetail: OrderDetailRes,
    private val binding: ActivityPhoneOrderDetailBinding,
) : (View) -> Unit {

    constructor(
        binding: ActivityPhoneOrderDetailBinding,
        activity: OrderDetailActivity,
        orderDetail: OrderDetailRes,
    ) : this(0, activity, orderDetail, binding)

    constructor(
        activity: OrderDetailActivity,
        orderDetail: OrderDetailRes,
        binding: ActivityPhoneOrderDetailBinding,
    ) : this(1, activity, orderDetail, binding)

    override fun invoke(view: View) {
        when (kind) {
            0 -> {
                val context = binding.root.context
                // The scope action runs only when the positive button is pressed, through the
                // DialogCallbackListener below.
                val scopeAction = ScopeDialogAction(activity, binding, orderDetail, 1)
                val dialogBinding = DialogPhoneOrderCancelBinding.inflate(LayoutInflater.from(context))
                val builder = com.bumptech.glide.manager.s_2(context)
                builder.c = dialogBinding
                builder.d(AlignPosition.CENTER)
                builder.a = true
                // The dialog binding is assigned to builder.c before the dialog is built, so the
                // listeners attach to the views the dialog actually shows.
                val dialog = builder.b()
                dialogBinding.tvNegative.setOnClickListener(DialogDismissListener(dialog, 0))
                dialogBinding.tvPositive.setOnClickListener(DialogCallbackListener(dialog, scopeAction, 0))
                dialog.show()
            }

            else -> {
                // createDate receives cancelCountDownTime, which OrderDetailBindAction overwrites
                // on each countdown tick, so it carries the latest remaining seconds.
                OrderPayHelper.startOrderPay(
                    context = binding.root.context,
                    orderNum = orderDetail.orderNum,
                    orderPrice = orderDetail.price,
                    createDate = orderDetail.cancelCountDownTime,
                    payGoodsBean = this@OrderDetailCancelAction.activity
                        .intent.getIntExtra("orderType", 1).let {
                            // The orderType extra defaults to 1 when absent, and type 1 sends no
                            // goods bean.
                            if (it == 1) {
                                null
                            }
                            else {
                                PayGoodsInfo(
                                    com.bumptech.glide.c_2.H(orderDetail.goodsInfo?.id),
                                    com.bumptech.glide.c_2.H(orderDetail.goodsInfo?.goodsName),
                                    com.bumptech.glide.c_2.H(orderDetail.goodsOptionsInfo?.imagesUrl),
                                    String.format(
                                        "%s x %s",
                                        com.bumptech.glide.c_2.H(orderDetail.goodsOptionsInfo?.name),
                                        orderDetail.num
                                    )
                                )
                            }
                        }
                )
            }
        }
    }
}
