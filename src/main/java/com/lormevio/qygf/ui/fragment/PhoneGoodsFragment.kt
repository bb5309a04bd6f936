/*
 * Shows the phone goods of one level as a selectable list and hands the chosen item to the host
 * PhoneGoodsActivity for payment. newInstance stores the level and an image URL in the arguments,
 * and initView reads them back, sets up the list and registers the refresh handler. Each onResume
 * triggers that handler, which posts the level to the server and loads the result into the list.
 * The selected item lives in phoneGoodsInfo, which a reload, a row click and onResume all write
 * through to the activity.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import android.support.v4.media.session.f_2
import com.bumptech.glide.c_2
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.res.PhoneGoods
import com.lormevio.qygf.bean.res.PhoneGoodsInfo
import com.lormevio.qygf.databinding.FragmentPhoneGoodsBinding
import com.lormevio.qygf.databinding.ItemPhoneGoodsBinding
import com.lormevio.qygf.ui.act.pay.PhoneGoodsActivity
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setVisible
import kotlinx.coroutines.CoroutineScope

class PhoneGoodsFragment : BasicVBFragment<FragmentPhoneGoodsBinding>() {

    /**
     * Filled from the arguments in initView and sent as the order_leave parameter of every load.
     */
    internal var phoneGoodsLevel = ""
    /**
     * Survives reloads, so a refresh re-checks the fresh item with the same id instead of picking
     * a new default.
     */
    private var phoneGoodsInfo: PhoneGoodsInfo? = null

    companion object {

        /**
         * VIP商品
         */
        const val PHONE_GOODS_LEVEL_VIP = "VIP"

        /**
         * G系商品
         */
        const val PHONE_GOODS_LEVEL_G_VIP = "GVIP"

        /**
         * K系商品
         */
        const val PHONE_GOODS_LEVEL_K_VIP = "KVIP"

        private const val PHONE_GOODS_LEVEL = "phone_goods_level"

        private const val PHONE_GOODS_LEVEL_IMG = "phone_goods_level_img"

        /**
         * Both values go into the arguments, so they are read back in initView rather than kept in
         * fields here.
         */
        fun newInstance(level: String, imgUrl: String? = ""): PhoneGoodsFragment {
            val fragment = PhoneGoodsFragment()
            val bundle = Bundle()
            bundle.putString(PHONE_GOODS_LEVEL, level)
            bundle.putString(PHONE_GOODS_LEVEL_IMG, imgUrl)
            fragment.arguments = bundle
            return fragment
        }

    }
    
    override fun initView(savedInstanceState: Bundle?) {
        phoneGoodsLevel = c_2.H(arguments?.getString(PHONE_GOODS_LEVEL))
        val imgUrl = c_2.H(arguments?.getString(PHONE_GOODS_LEVEL_IMG))
        f_2.P(mViewBind.ivGoodsDesc, imgUrl, null, 6)
        // Rows bind through bindGoodsItem, which receives this adapter so a click can clear the
        // other rows.
        mViewBind.rvList.linear(scrollEnabled = false).setup {
            addType<PhoneGoodsInfo>(R.layout.item_phone_goods)
            onBind {
                bindGoodsItem(this@setup)
            }
        }
        // Only registers the refresh callback; the first load happens when onResume calls
        // refreshing.
        requestGoods()
    }

    override fun onResume() {
        super.onResume()
        // Reloads the goods on every resume, then re-sends the current selection to the activity,
        // even when it is null.
        mViewBind.state.refreshing()
        notifyGoodsChecked()
    }
    
    private fun requestGoods() {
        mViewBind.state.onRefresh {
            mViewBind.state.scopeNetLife { loadGoods() }
        }
    }

    private suspend fun CoroutineScope.loadGoods() {
        val phoneGoods = Post<PhoneGoods>("goods/get-yun-goods") {
            param("order_leave", phoneGoodsLevel)
        }.await()
        phoneGoods.data.let {
            if (it.isNotEmpty()) {
                mViewBind.state.showContent()
                // A matching id only sets the check flag on the new object; phoneGoodsInfo still
                // refers to the earlier one.
                if (phoneGoodsInfo != null) {
                    val filter = it.firstOrNull { item -> item.id == phoneGoodsInfo?.id }
                    filter?.isChecked = true
                } else {
                    // With no earlier selection, the first item in stock is checked and pushed
                    // to the activity.
                    val first = it.firstOrNull { item -> !item.isStockEmpty() }
                    first?.isChecked = true
                    phoneGoodsInfo = first
                    notifyGoodsChecked()
                }
            } else {
                mViewBind.state.showEmpty()
            }
            // Runs for an empty result too, so rows from an earlier load are cleared.
            mViewBind.rvList.setModels(it)
        }
    }
    
    private fun BindingAdapter.BindingViewHolder.bindGoodsItem(adapter: BindingAdapter) {
        val bind = getBindingOrNull<ItemPhoneGoodsBinding>() ?: return
        val goodsInfo = getModel<PhoneGoodsInfo>()
        bind.tvName.text = goodsInfo.goodsName
        bind.tvDesc.text = goodsInfo.goodsDetail
        bind.tvDesc.setVisible(goodsInfo.goodsDetail.isNotEmpty())
        bind.tvPrice.text = c_2.m0(designSizeToPx(12), goodsInfo.price)
        bind.tvStock.setVisible(goodsInfo.isShowStock())
        bind.tvStock.text = if (goodsInfo.isStockEmpty()) "已售罄" else getString(R.string.phone_stock_num, goodsInfo.stock)
        // Sold-out rows are disabled, so their click listener never fires and they cannot become
        // the selection.
        bind.root.isEnabled = !goodsInfo.isStockEmpty()
        bind.tvAveragePrice.text = goodsInfo.goodsContent
        bind.tvAveragePrice.setVisible(goodsInfo.goodsContent.isNotEmpty())
        bind.clItem.isSelected = goodsInfo.isChecked
        bind.root.setOnClickListener {
            // Keeps a single selection: for [A checked, B], clicking B unchecks A and checks B.
            // The full redraw then removes A's highlight.
            adapter.models?.forEach {
                if (it is PhoneGoodsInfo) it.isChecked = false
            }
            goodsInfo.isChecked = true
            this@PhoneGoodsFragment.phoneGoodsInfo = goodsInfo
            notifyGoodsChecked()
            adapter.notifyDataSetChanged()
        }
    }

    private fun notifyGoodsChecked() {
        // With every item sold out nothing is checked, and the activity must not keep another
        // level's goods for payment.
        (activity as? PhoneGoodsActivity)?.apply {
            // Assigned before updatePayText so the pay text reflects this selection.
            goodsInfo = phoneGoodsInfo
            updatePayText()
        }
    }

}
