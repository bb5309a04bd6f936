/*
 * Fetches one goods record by the activity's goodsId, keeps it on the activity as goods, and fills
 * the detail screen's banner, tag, prices, name and HTML content from it.
 */
package com.lormevio.qygf.ui.act

import android.graphics.Paint
import com.bumptech.glide.c_2
import com.drake.net.Post
import com.lormevio.qygf.bean.res.ListPageResponse
import com.lormevio.qygf.bean.res.ToolsMallGoods
import com.lormevio.qygf.databinding.ActivityToolsMallGoodsDetailBinding
import com.lormevio.qygf.utils.ext.setVisible
import com.lormevio.qygf.utils.ext.sp
import com.zhpan.bannerview.BannerViewPager
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadGoodsDetail(binding: ActivityToolsMallGoodsDetailBinding, activity: ToolsMallGoodsDetailActivity, banner: BannerViewPager<String>) {
    val response = Post<ListPageResponse<ToolsMallGoods>>("assistant/goods-index") {
        param("id", activity.goodsId)
    }.await()
    // Content is shown before the result is checked, so an empty data list leaves the content view
    // visible but unfilled.
    binding.stateLayout.showContent()
    response.data.firstOrNull()?.let {
        activity.goods = it
        val lookImages = it.lookImages
        // Banner creation is deferred with post to run later on the view's thread.
        banner.post {
            banner.create(lookImages)
        }
        binding.tvTag.setVisible(it.tagTxt.isNotEmpty())
        binding.tvTag.text = it.tagTxt
        // The tag background is changed only when tagBg is not null.
        it.tagBg?.let { binding.tvTag.setBackgroundResource(it) }
        binding.tvPrice.text = c_2.L(24.sp, 2, it.price)
        binding.tvOriginPrice.text = c_2.g0(it.originPrice)
        // OR-ing in the strike-through flag keeps the paint's existing flags.
        binding.tvOriginPrice.paint.flags = binding.tvOriginPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.tvOriginPrice.setVisible(!it.isPreSale)
        binding.tvGoodsName.text = it.getGoodsNameFormat(activity)
        binding.webView.loadHtmlContent(it.content)
    }

}
