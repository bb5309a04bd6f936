/*
 * Loads one order's details with a Post request and fills the order detail screen from the
 * response, then a nested class cancels the order. The request path depends on orderType; once the
 * response arrives, the state layout switches to content and the fields shared by every order are
 * set. A branch on the order's status then shows or hides sections and may schedule a delayed
 * action. A branch on orderType runs after it, fills the goods area and can override the status
 * branch's visibility.
 */
package com.lormevio.qygf.ui.act.pay

import android.support.v4.media.session.P
import com.bumptech.glide.g0
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.OrderDetailRes
import com.lormevio.qygf.databinding.ActivityPhoneOrderDetailBinding
import com.lormevio.qygf.basic.act.DispatchFunction2
import com.lormevio.qygf.ui.act.QueryParamSetter
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.launchDelayed
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import kotlinx.coroutines.CoroutineScope

class OrderDetailCoroutine(private val orderType: Int, private val binding: ActivityPhoneOrderDetailBinding, private val activity: OrderDetailActivity, private val orderNum : String) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // An orderType of 2 uses the assistant endpoint; every other value, including 1 and 3,
        // uses the order endpoint.
        val path = if (orderType == 2) "assistant/order-detail" else "order/order-detail"
        val netDeferred = scope.Post<OrderDetailRes>(path, null, QueryParamSetter(orderNum,7))
        // await suspends until the response arrives; if the request fails, the exception leaves
        // invoke and no view below is set.
        val data = netDeferred.await()
        binding.state.showContent()
        binding.tvTotalPrice.text = data.price
        binding.tvOrderNumValue.text = data.orderNum
        binding.tvGoodsPrice.text = data.getUnitPrice()
        binding.tvGoodsNum.text = "x${data.num}"
        binding.tvCopy.setOnClick(ClickActionDispatcher(4,activity,data))
        binding.tvCreateTimeValue.text = data.createTime
        // With no payInfo, both pay texts are set to null; status "0" later replaces the pay time
        // value with cancelTime.
        binding.tvPayTimeValue.text = data.payInfo?.payTime
        binding.tvPayModelValue.text = data.payInfo?.payType

        // Status is compared as a string; any value outside these five cases leaves every
        // section's visibility as it was.
        when(data.status){
            "0" ->{
                binding.tvOrderStatusTxt.text = "已取消"
                binding.clPayModel.hide()
                binding.clUnPay.hide()
                binding.tvOrderStatusTxt.show()
                binding.clBottomUnPay.hide()
                binding.clPayTime.show()
                // The pay time row is reused for cancellation, so both its label and its value are
                // replaced.
                binding.tvPayTimeKey.text = "取消时间："
                binding.tvPayTimeValue.text = data.cancelTime
                binding.tvAgain.show()
                binding.tvPayTip.text = "需付款"
            }
            "1" ->{
                binding.clUnPay.show()
                binding.clPayTime.hide()
                binding.clPayModel.hide()
                binding.tvOrderStatusTxt.hide()
                binding.tvPayPrice.text = data.price.g0()
                val time = data.cancelCountDownTime
                // A zero countdown schedules nothing; toInt truncates a Long beyond Int range
                // instead of clamping it.
                if(time != 0L){
                    activity.launchDelayed(time.toInt()) { OrderDetailBindAction(binding,data,0)(it) }
                }
                binding.tvOrderStatusTxt.text = "未支付"
                binding.tvPayTip.text = "需付款"
                binding.clBottomUnPay.show()
                // The cancel and countdown views each get an OrderDetailCancelAction, but the
                // arguments are passed in different orders, so different constructors are chosen.
                binding.tvCancel.setOnClick(OrderDetailCancelAction(binding,activity,data))
                binding.tvPayCountDown.setOnClick(OrderDetailCancelAction(activity,data,binding))
            }
            "2" -> {
                binding.clUnPay.hide()
                binding.clStatus.show()
                binding.tvAgain.show()
                binding.ivStatus.setImageResource(R.drawable.ic_phone_order_complete)
                binding.tvStatus.text = "待发货"
                binding.tvPayTip.text = "已付款"
            }
            "3" -> {
                binding.clStatus.show()
                binding.tvAgain.show()
                binding.ivStatus.setImageResource(R.drawable.ic_phone_order_complete)
                binding.tvStatus.text = "订单已完成"
                binding.tvPayTip.text = "已付款"

                //添加已经发货Cdk
                if(activity.intent.getIntExtra("orderType",1) != 1){
                    if(data.cdkData.isNotEmpty()){
                        binding.llCdkRoot.show()
                        binding.rvCdk.linear(scrollEnabled = false).setup(DispatchFunction2(27,activity)).setModels(data.cdkData)
                    }
                }
            }
            "-9" ->{
                binding.tvOrderStatusTxt.text = "已退款"
                binding.tvPayTip.text = "已付款"
                binding.clStatus.hide()
                binding.tvAgain.show()
                binding.clPayTime.hide()
                binding.clPayModel.hide()
            }
        }
        // Runs after the status branch, so its hide calls win. For example, type 3 with status "2"
        // still hides tvAgain. Any type other than 1 to 3 leaves the goods views and the tvAgain
        // click unset.
        when(orderType){
            1 -> {
                binding.ivLogo.P(data.goodsInfo?.img)
                binding.tvGoodsName.text = data.goodsInfo?.goodsContent
                binding.tvGoodsDetail.text = data.goodsInfo?.goodsDetail
                // Type 1 binds tvAgain to OrderCdkBinder, and type 2 binds it to
                // OrderDetailBindAction with mode 1.
                binding.tvAgain.setOnClick(OrderCdkBinder(activity,0))
            }
            2 -> {
                binding.ivLogo.P(data.goodsOptionsInfo?.imagesUrl)
                binding.tvGoodsName.text = data.goodsInfo?.goodsName
                binding.tvGoodsDetail.text = data.goodsOptionsInfo?.name
                binding.tvAgain.setOnClick(OrderDetailBindAction(binding,data,1))
            }
            3 -> {
                binding.ivLogo.P(R.mipmap.app_logo)
                binding.tvGoodsName.text = "补差价"
                binding.tvGoodsDetail.text = "补款"
                binding.tvAgain.hide()
                binding.clBottomUnPay.hide()
            }
        }

    }

    /**
     * Cancels the given order and then refreshes the detail screen's state layout.
     */
    class CancelOrderCoroutine(private val binding: ActivityPhoneOrderDetailBinding,private val orderDetailRes : OrderDetailRes) {

        suspend operator fun invoke(scope: CoroutineScope) {
            // The returned list is discarded; only success matters, because a failed await throws
            // before the toast is shown.
            scope.Post<MutableList<EmptyBean>>("order/cancel-order", null, LoginActionDispatcher(5,orderDetailRes))
                .await()

            AppUtils.showToast("取消成功")
            // Refreshing the state layout happens only after a successful cancel.
            binding.state.refresh()
        }
    }
}
