/*
 * Coroutine body that posts to the goods endpoint, fills the activity's goods list, takes the
 * first item as goodsInfo, shows its detail text and refreshes the total price. When
 * phoneInstanceList is null or empty, it then requests ad image data and, for a non-empty image
 * string, reveals the ad view, loads the image and attaches a click handler.
 */
package com.lormevio.qygf.ui.act.pay

import android.support.v4.media.session.ViewFinder
import com.drake.brv.utils.models
import com.drake.net.Post
import com.lormevio.qygf.bean.PhoneGoodsImageRes
import com.lormevio.qygf.bean.res.PhoneGoods
import com.lormevio.qygf.bean.res.PhoneInstance
import com.lormevio.qygf.databinding.ActivityPhoneGoodsNewBinding
import com.lormevio.qygf.ui.act.login.ClickActionDispatcher
import com.lormevio.qygf.ui.act.login.LoginActionDispatcher
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show
import kotlinx.coroutines.CoroutineScope

class LoadGoodsCoroutine(
    private val activity: PhoneGoodsNewActivity,
    private val phoneInstanceList: List<PhoneInstance>?,
    private val binding: ActivityPhoneGoodsNewBinding
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val header: PhoneGoods = scope.Post<PhoneGoods>(
            "goods/get-yun-goods",
            block = LoginActionDispatcher(7, activity)
        ).await()
        // An empty list returns early, leaving the views untouched and skipping the ad request.
        if (header.data.isEmpty()) {
            return
        }
        activity.mViewBind.rvGoods.models = header.data
        activity.goodsInfo = header.data.get(0)
        activity.mViewBind.tvGoodsDesc.setText(activity.goodsInfo?.goodsDetail)
        activity.updateTotalPrice()
        // The ad image is only loaded when no instances were passed in
        if (phoneInstanceList.isNullOrEmpty()) {
            // Ad failures are caught and printed so they don't propagate out of invoke; a goods
            // request failure is not caught.
            try {
                val imageData = scope.Post<PhoneGoodsImageRes>("goods/get-goods-image-data").await()
                if (imageData.goodsImg.length > 0) {
                    binding.ivAd.show()
                    ViewFinder.loadImage(binding.ivAd, imageData.goodsImg)
                    binding.ivAd.setOnClick(ClickActionDispatcher(8, activity, imageData))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
