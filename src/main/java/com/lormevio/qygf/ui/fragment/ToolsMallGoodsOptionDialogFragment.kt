/*
 * A bottom-sheet dialog that shows the options of one product as wrapping chips, with a quantity
 * picker and a buy button. Selection lives in two places: the isChecked flag on each option model,
 * which drives each chip's selected look, and currentGoodsOption, which updateGoodsOption sets and
 * which the price label and the order request read. Picking a chip refreshes the header image,
 * prices, stock limit and button text. Pressing buy posts an order for the current option and
 * quantity, then opens the payment screen with the returned order number.
 */
package com.lormevio.qygf.ui.fragment

import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.f_2
import android.view.Gravity
import android.view.ViewGroup
import com.bumptech.glide.c_2
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicDialogFragment
import com.lormevio.qygf.bean.PayGoodsInfo
import com.lormevio.qygf.bean.res.PhoneMakeOrder
import com.lormevio.qygf.bean.res.ToolsMallGoodsOption
import com.lormevio.qygf.bean.res.ToolsMallGoodsOptionsRes
import com.lormevio.qygf.databinding.FragmentToolsMallGoodsOptionDialogBinding
import com.lormevio.qygf.databinding.ItemMallGoodsOptionsBinding
import com.lormevio.qygf.net.error.catchResError
import com.lormevio.qygf.ui.act.pay.OrderPayActivity
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.showToast

/**
 * Both arguments come only through this constructor, so a copy rebuilt from saved state has
 * neither, which initView relies on.
 */
class ToolsMallGoodsOptionDialogFragment(
    private var mallGoodsOptionsRes: ToolsMallGoodsOptionsRes? = null,
    private val goodsName: String = ""
) : BasicDialogFragment<FragmentToolsMallGoodsOptionDialogBinding>() {

    /**
     * Null until an option is chosen; with an empty option list it stays null and the order
     * request sends a null goods_id.
     */
    private var currentGoodsOption: ToolsMallGoodsOption? = null

    override fun createObserver() {}

    override fun initView(savedInstanceState: Bundle?) {
        // Made again by the system (a rotation, a restored process) it has no options, and closes.
        if (mallGoodsOptionsRes == null) return dismiss()
        dialog?.window?.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            setGravity(Gravity.BOTTOM)
            setWindowAnimations(R.style.bottomToTopAnim)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        mViewBind.ivClose.setOnClick { dismiss() }


        // Flags are cleared first because the response object may arrive with flags left over from
        // an earlier showing; then only the first option starts checked.
        mallGoodsOptionsRes?.data?.apply {
            forEach { it.isChecked = false }
        }
        mallGoodsOptionsRes?.data?.firstOrNull()?.apply {
            isChecked = true
            updateGoodsOption(this)
        }


        // Rows wrap, so chips of different text widths flow left to right onto as many lines as
        // needed.
        val flexboxLayoutManager = FlexboxLayoutManager(context).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
            alignItems = AlignItems.STRETCH
        }

        mViewBind.rvGoodsOption.layoutManager = flexboxLayoutManager

        mViewBind.rvGoodsOption.setup {
            // 设置单类型单布局
            addType<ToolsMallGoodsOption>(R.layout.item_mall_goods_options)

            onBind {
                val binding = getBindingOrNull<ItemMallGoodsOptionsBinding>() ?: return@onBind
                val option = getModel<ToolsMallGoodsOption>()
                with(binding) {
                    root.isSelected = option.isChecked
                    tvTag.setVisible(option.isRecommended() || option.isSoldOut())
                    tvTag.isEnabled = !option.isSoldOut()
                    tvTag.text = if (option.isSoldOut()) "售罄" else "主推"
                    tvOptionsName.text = option.name

                    tvOptionsName.setTextColor(option.getOptionTxtColor(resources))

                    tvOptionsName.setBackgroundResource(option.getOptionBg())

                    // Every model is unchecked before the tapped one is checked, and
                    // notifyDataSetChanged rebinds all rows so each chip re-reads isChecked and
                    // only one appears selected.
                    root.setOnClickListener {
                        mallGoodsOptionsRes?.data?.forEach {
                            it.isChecked = false
                            root.isSelected = false
                        }
                        // Runs before the flag is set, so the header, stock limit and button
                        // follow the tapped option.
                        updateGoodsOption(option)
                        option.isChecked = true
                        root.isSelected = true
                        notifyDataSetChanged()
                    }
                }
            }
        }.models = mallGoodsOptionsRes?.data

        mViewBind.tvBuy.setOnClick {

            // The request runs in a coroutine tied to a loading dialog, and any failure, including
            // a failed post, goes to catchResError instead of opening payment.
            scopeDialog {
                // Read once, so the ordered count and the "name x 3" label for a quantity of 3 use
                // the same number.
                val num = mViewBind.numView.num
                val phoneMakeOrder = Post<PhoneMakeOrder>("assistant/goods-make-order") {
                    json("goods_id" to currentGoodsOption?.id, "goods_num" to num)
                }.await()
                val totalPrice = c_2.H(currentGoodsOption?.getTotalPrice(num))
                context?.also { context ->
                    OrderPayActivity.startOrderPay(
                        context, phoneMakeOrder.order_num,
                        totalPrice,
                        -1L,
                        payGoodsInfo = PayGoodsInfo(
                            c_2.H(currentGoodsOption?.id),
                            goodsName,
                            c_2.H(currentGoodsOption?.imagesUrl), "${c_2.H(currentGoodsOption?.name)} x $num"
                        )
                    )
                }
            }.catch {
                catchResError(it)
            }
        }


    }

    private fun setNumViewMax(max: Long) {
        mViewBind.tvSoldCount.text = "剩余：${max}件"
        mViewBind.numView.setMaxNum(max)
        mViewBind.numView.setNumChangeListener { num ->
            updateTotalPrice()
            // With 5 in stock, stepping up to 5 shows the limit toast; the total is updated first
            // on every change.
            if (num == max) {
                "同一商品购买数量已达上限".showToast()
            }
        }
    }


    /**
     * currentGoodsOption is assigned before setNumViewMax and updateTotalPrice, since both paths
     * read it.
     */
    private fun updateGoodsOption(mallGoodsOption: ToolsMallGoodsOption) {
        mViewBind.run {
            currentGoodsOption = mallGoodsOption
            f_2.P(ivGoodsOptionImg, mallGoodsOption.imagesUrl, null, 6)
            tvPrice.text = c_2.L(designSizeToPx(24), 2, mallGoodsOption.price)
            tvOriginPrice.text = c_2.g0(mallGoodsOption.originPrice)
            // The strike-through bit is OR-ed in, so the paint's other flags stay set.
            tvOriginPrice.paint.flags = tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            val max = mallGoodsOption.inventory.toLong()
            setNumViewMax(max)
            // Zero stock disables buying and replaces the price text with the restock notice
            // instead of a total.
            tvBuy.isEnabled = max > 0L
            if (max > 0) {
                updateTotalPrice()
            } else {
                tvBuy.text = "待平台补货"
            }
        }
    }

    private fun updateTotalPrice() {
        mViewBind.run {
            val totalPrice = currentGoodsOption?.getTotalPrice(numView.num)
            // If no option is current the total is null and the button text becomes null;
            // otherwise the buy prefix is inserted in front of the formatted total.
            tvBuy.text = (totalPrice?.let { c_2.K(designSizeToPx(22), it, " ") })?.insert(0, "立即支付 ")


        }
    }


}
