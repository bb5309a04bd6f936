/*
 * Shows a paged list of phone orders filtered by the type read from the fragment arguments, and
 * lets the user pay, cancel, buy again or open an order's details. The refresh callback posts the
 * page index and filter to the order-list endpoint and hands the rows to the page layout. Each row
 * uses its order type to pick its content and buy action, and its status to pick its label, color
 * and pay text. Unpaid rows run a countdown whose timer is kept in the pay button's tag and in a
 * shared list, so a rebind or view teardown can cancel it. Cancelling goes through a confirm
 * dialog, then a cancel request, then a list refresh.
 */
package com.lormevio.qygf.ui.fragment

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.support.v4.media.session.f_2
import android.view.LayoutInflater
import android.widget.TextView
import com.bumptech.glide.c_2
import com.bumptech.glide.manager.s_2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.EmptyBean
import com.lormevio.qygf.bean.PayGoodsInfo
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.PhoneOrderInfo
import com.lormevio.qygf.databinding.DialogPhoneOrderCancelBinding
import com.lormevio.qygf.databinding.FragmentPhoneOrderListBinding
import com.lormevio.qygf.databinding.ItemPhoneOrderListBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.pay.OrderDetailActivity
import com.lormevio.qygf.ui.act.pay.OrderPayActivity
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity
import com.lormevio.qygf.utils.AlignPosition
import com.lormevio.qygf.utils.AppUtils
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.getFragmentColor
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.show

class PhoneOrderListFragment : BasicVBFragment<FragmentPhoneOrderListBinding>() {

    companion object {

        const val PHONE_ORDER_TYPE_ALL = "all"
        const val PHONE_ORDER_TYPE_UN_PAY = "un_pay"
        const val PHONE_ORDER_TYPE_UN_DELIVERY = "un_delivery"
        const val PHONE_ORDER_TYPE_COMPLETE = "complete"

        /**
         * Argument key that initView reads the list filter from.
         */
        private const val PHONE_ORDER_TYPE = "phone_order_type"
    }

    /**
     * Sent as order_type with every list request; assigned once in initView.
     */
    var orderType = ""

    /**
     * Holds the timers started by unpaid rows. An entry is removed when its row rebinds, and all
     * are cancelled in onDestroyView, so no countdown keeps ticking or calls refresh after the
     * view is gone.
     */
    private val countDownTimers = mutableListOf<CountDownTimer>()

    override fun initView(savedInstanceState: Bundle?) {
        orderType = c_2.H(arguments?.getString(PHONE_ORDER_TYPE))
        mViewBind.page.setEmptyLayout(R.layout.layout_order_list_empty)
        // The empty layout's buy button is found through the fragment's root view and opens the
        // phone goods page.
        mViewBind.page.onEmpty {
            view?.findViewById<TextView>(R.id.tvBuy)?.setOnClick {
                openPhoneGoods(context)
            }
        }
        mViewBind.rvList.linear().setup {
            addType<PhoneOrderInfo>(R.layout.item_phone_order_list)
            onBind {
                // Rows whose binding cannot be obtained are left unbound.
                val itemBind = getBindingOrNull<ItemPhoneOrderListBinding>() ?: return@onBind
                val model = getModel<PhoneOrderInfo>()
                itemBind.tvGoodsName.text = model.goodsInfo.goodsName
                itemBind.tvGoodsPrice.text = model.price
                // load the goods image
                f_2.R(itemBind.ivLogo, model.goodsInfo.img, 8.designSizeToPx(), 6)
                // Recycled views keep whatever an earlier bind set, so an order type other than 1,
                // 2 or 3 leaves the content text and pay action from the previous row. Type 3 is a
                // price-difference row with fixed texts, and its button row is hidden below.
                when (model.orderType) {
                    1 -> {
                        itemBind.tvGoodsContent.setVisible(model.goodsInfo.goodsContent.isNotEmpty())
                        itemBind.tvGoodsContent.text = model.goodsInfo.goodsContent
                        itemBind.tvPay.setOnClick {
                            openPhoneGoods(itemBind.root.context)
                        }
                    }
                    2 -> {
                        itemBind.tvGoodsContent.hide()
                        itemBind.tvPay.setOnClick {
                            openGoodsDetail(itemBind.root.context, model)
                        }
                    }
                    3 -> {
                        itemBind.tvGoodsContent.show()
                        itemBind.tvGoodsContent.text = "补款"
                        itemBind.tvGoodsName.text = "补差价"
                        // load the app logo instead of a goods image
                        f_2.R(itemBind.ivLogo, R.mipmap.app_logo, 0, 14)
                    }
                }
                //补差价不需要支付按钮
                itemBind.llOrderBtnRoot.setVisible(model.orderType != 3)
                itemBind.tvGoodsDetail.text = model.goodsInfo.goodsDetail
                itemBind.tvGoodsNum.text = "x${model.num}"
                // The tag holds the timer from this view's previous bind. It is cancelled and
                // dropped first so that a recycled row never runs two countdowns writing to the
                // same tvPay.
                val timer = itemBind.tvPay.tag as CountDownTimer?
                timer?.cancel()
                timer?.let { countDownTimers.remove(it) }
                val statusColoRes: Int
                // For "-1" the label is cleared and tvPay keeps its earlier text. An unknown
                // status only sets the color.
                when (model.status) {
                    "-9" -> {
                        itemBind.tvOrderStatusTxt.text = "已退款"
                        itemBind.tvPay.text = "再次购买"
                        statusColoRes = R.color.color_aaaaaa
                    }
                    "-1" -> {
                        itemBind.tvOrderStatusTxt.text = ""
                        statusColoRes = R.color.color_ff0000
                    }
                    "0" -> {
                        itemBind.tvOrderStatusTxt.text = "已取消"
                        itemBind.tvPay.text = "再次购买"
                        statusColoRes = R.color.color_aaaaaa
                    }
                    "1" -> {
                        // cancelCountDownTime is used as seconds and padded by one second. For
                        // example, 90 gives (90 + 1) * 1000 = 91000 ms, ticking every 1000 ms.
                        val downTime = (model.cancelCountDownTime + 1L) * 1000
                        val timer = object : CountDownTimer(downTime, 1000) {

                            override fun onTick(millisUntilFinished: Long) {

                                val timeFormat = AppUtils.formatTime(millisUntilFinished, "mm:ss")
                                itemBind.tvPay.text = "兑换（$timeFormat）"
                            }

                            override fun onFinish() {
                                // When the countdown runs out, the whole list is reloaded instead
                                // of this row being edited.
                                mViewBind.page.refresh()
                            }

                        }
                        // Stored on the view so that the next bind of this row can find and cancel
                        // it.
                        itemBind.tvPay.tag = timer
                        countDownTimers.add(timer)
                        timer.start()
                        itemBind.tvOrderStatusTxt.text = "未支付"
                        statusColoRes = R.color.color_ff0000
                        // Replaces the pay action that the order-type branch set above.
                        itemBind.tvPay.setOnClick {
                            openPayPage(itemBind.root.context, model)
                        }
                        itemBind.tvCancel.setOnClick {
                            itemBind.showCancelDialog(model)
                        }
                    }
                    "2" -> {
                        itemBind.tvOrderStatusTxt.text = "待发货"
                        itemBind.tvPay.text = "再次购买"
                        statusColoRes = R.color.color_ff0000
                    }
                    "3" -> {
                        itemBind.tvOrderStatusTxt.text = "已完成"
                        itemBind.tvPay.text = "再次购买"
                        statusColoRes = R.color.color_aaaaaa
                    }
                    else -> {
                        statusColoRes = R.color.color_ff0000
                    }
                }
                itemBind.tvOrderStatusTxt.setTextColor(getFragmentColor(statusColoRes))
                // The cancel button is visible only for unpaid orders.
                itemBind.tvCancel.setVisible(model.status == "1")
                itemBind.root.setOnClick {
                    openOrderDetail(model)
                }
            }
        }
        mViewBind.page.onRefresh {
            scopeNetLife {
                // Each call fetches the page at the layout's current index.
                val response = Post<ListPageResponse<PhoneOrderInfo>>("order/order-list") {
                    param("page", mViewBind.page.index)
                    param("order_type", orderType)
                }.await()
                val data = response.data
                // Loading continues while index < totalPage. For example, with totalPage 3, page 2
                // allows another load and page 3 ends paging.
                mViewBind.page.addData(data, hasMore = {
                    mViewBind.page.index < response.totalPage
                })
            }.catch {
                // A failure switches the layout to its error state before handleError deals with
                // the exception.
                mViewBind.page.showError()
                handleError(it)
            }
        }
    }

    override fun onDestroyView() {
        // Cancelled before super so that no tick writes to row views of a destroyed binding.
        countDownTimers.forEach { it.cancel() }
        countDownTimers.clear()
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the list on every resume, so the statuses are fetched again after returning from
        // the pay or detail pages.
        mViewBind.page.refreshing()
    }

    /**
     * An extension on the view holder, so the holder's context starts the detail activity with the
     * order number and type.
     */
    private fun BindingAdapter.BindingViewHolder.openOrderDetail(model: PhoneOrderInfo) {
        OrderDetailActivity.actionStart(context, model.orderNum, model.orderType)
    }

    private fun openGoodsDetail(context: Context, model: PhoneOrderInfo) {
        c_2.V(context, model.goodsId)
    }

    private fun openPayPage(context: Context, model: PhoneOrderInfo) {
        // Only type 2 orders pass a goods summary to the pay page. goodsOptionMsg joins the detail
        // and the count as "detail x num", e.g. "Red x 2". Other types pass null.
        val dialogGoodsInfo = when (model.orderType) {
            2 -> {
                PayGoodsInfo(
                    goodsId = c_2.H(model.goodsId),
                    goodsName = c_2.H(model.goodsInfo.goodsName),
                    goodsImage = c_2.H(model.goodsInfo.img),
                    goodsOptionMsg = String.format("%s x %s", c_2.H(model.goodsInfo.goodsDetail), model.num)
                )
            }
            else -> {
                null
            }
        }
        OrderPayActivity.actionStart(
            activity = context,
            orderId = model.orderNum,
            price = model.price,
            endTime = model.cancelCountDownTime,
            dialogGoods = dialogGoodsInfo
        )
    }

    /**
     * Both buttons dismiss the dialog. Only the positive button goes on to send the cancel
     * request.
     */
    private fun ItemPhoneOrderListBinding.showCancelDialog(model: PhoneOrderInfo) {
        val context = root.context
        val onConfirm = {
            //取消订单
            cancelOrder(model)
        }
        val dialogBind = DialogPhoneOrderCancelBinding.inflate(LayoutInflater.from(context))
        // build a centered dialog around the cancel layout
        val dialogBuilder = s_2(context)
        dialogBuilder.c = dialogBind
        dialogBuilder.d(AlignPosition.CENTER)
        dialogBuilder.a = true
        val dialog = dialogBuilder.b()
        dialogBind.tvNegative.setOnClickListener {
            dialog.dismiss()
        }
        dialogBind.tvPositive.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }
        dialog.show()
    }

    private fun cancelOrder(model: PhoneOrderInfo) {
        // scopeDialog keeps a dialog up while the request runs. On success a toast is shown and
        // the list reloads; on failure catchResError handles the exception and the list is left as
        // it was.
        scopeDialog {
            Post<MutableList<EmptyBean>>("order/cancel-order") {
                param("order_num", model.orderNum)
                // Sends the order's own type rather than the fragment's filter.
                param("order_type", model.orderType)
            }.await()
            AppUtils.showToast("取消成功")
            mViewBind.page.refresh()
        }.catch {
            catchResError(it)
        }
    }

    /**
     * Used both by the empty layout's buy button and by type 1 rows.
     */
    private fun openPhoneGoods(context: Context) {
        PhoneGoodsActivity.actionStart(context)
    }
}
