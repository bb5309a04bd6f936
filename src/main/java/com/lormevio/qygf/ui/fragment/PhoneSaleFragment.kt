/*
 * Runs a sale screen: tapping the sale button opens PhoneOrderFirstActivity, while the image and
 * order-count text are filled from values cached in the companion object and then refreshed by two
 * POST requests. The cache is static, so a new fragment shows the last fetched values before the
 * network answers.
 */
package com.lormevio.qygf.ui.fragment

import android.os.Bundle
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lormevio.qygf.R
import com.lormevio.qygf.basic.fragment.BasicVBFragment
import com.lormevio.qygf.bean.FirstOrderNumInfo
import com.lormevio.qygf.bean.res.PhoneSaleRes
import com.lormevio.qygf.databinding.FragmentPhoneSaleBinding
import com.lormevio.qygf.ui.act.pay.PhoneOrderFirstActivity
import com.lormevio.qygf.utils.ext.designSizeToPx
import com.lormevio.qygf.utils.ext.setClickableTextWithDefaults
import com.lormevio.qygf.utils.ext.setOnClick

/**
 * Des:话费兑换首页
 */
class PhoneSaleFragment : BasicVBFragment<FragmentPhoneSaleBinding>() {

    /**
     * Shared by every instance for the process lifetime; 0 and an empty string mean nothing has
     * been fetched yet, so the initial fill is skipped.
     */
    companion object{
        //第一单数量
        private var firstOrderNum = 0L
        //话费兑换图片
        private var phoneSaleResUrl = ""
    }

    /**
     * 初始化控件并添加对应的事件监听
     */
    override fun initView(savedInstanceState: Bundle?) {
        mViewBind.let {
            //点击抢
            it.tvSale.setOnClick {
                // When the fragment is detached, activity is null and the tap does nothing.
                activity?.let { it1 -> PhoneOrderFirstActivity.show(it1) }
            }
            //设置话费兑换图片
            if(phoneSaleResUrl.isNotEmpty()){
                android.support.v4.media.session.f_2.R(it.ivSale, phoneSaleResUrl, 12.designSizeToPx(), 6)
            }
            //设置第一单数量
            if(firstOrderNum > 0){
                // For example, a cached count of 25 puts "25" into the text, and that substring is
                // styled with color_ff0000.
                mViewBind.tvSaleCount.text = "已有${firstOrderNum}人下单"
                mViewBind.tvSaleCount.setClickableTextWithDefaults(text = firstOrderNum.toString(), clickableTextColor = R.color.color_ff0000)

            }
        }
        //获取话费兑换图片
        scopeNetLife {
            // This request sits outside the try, so if it fails the block ends before the count
            // request runs.
            val phoneSaleRes = Post<PhoneSaleRes>("goods/get-yun-detail")
                .await()
            if(phoneSaleResUrl != phoneSaleRes.img){
                android.support.v4.media.session.f_2.R(mViewBind.ivSale, phoneSaleRes.img, 12.designSizeToPx(), 6)
                phoneSaleResUrl = phoneSaleRes.img
            }
            //获取第一单数量
            try {
                val firstOrderNumData = Post<FirstOrderNumInfo>("index/get-first-order-num")
                    .await()
                // The view and cache are updated only when the count changed, so a server count of
                // 0 with an empty cache leaves the layout's text untouched.
                if(firstOrderNum != firstOrderNumData.num ){
                    mViewBind.tvSaleCount.text = "已有${firstOrderNumData.num}人下单"
                    mViewBind.tvSaleCount.setClickableTextWithDefaults(text = firstOrderNumData.num.toString(), clickableTextColor = R.color.color_ff0000)
                    firstOrderNum = firstOrderNumData.num
                }
            }catch (e:Exception){
                //不处理
            }

        }

    }

}
