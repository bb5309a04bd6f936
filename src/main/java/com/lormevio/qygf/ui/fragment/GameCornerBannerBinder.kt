/*
 * Binds each banner page from its GameRecommendBannerInfo. The banner image is always set. A
 * bottom panel with icon, name, download control and tags is shown only when the game has a name.
 * The pager is kept only to give the download binding a context.
 */
package com.lormevio.qygf.ui.fragment

import android.support.v4.media.session.f_2
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.holder.BaseViewHolder
import com.bumptech.glide.ScreenHelper
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.game.GameRecommendBannerInfo
import com.lormevio.qygf.databinding.ItemGameCornerBannerBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showGameTags
import com.zhpan.bannerview.BannerViewPager

/**
 * 游戏推荐轮播项
 *
 */
class GameCornerBannerBinder(@JvmField val bannerPager:BannerViewPager<*>):BaseBannerAdapter<GameRecommendBannerInfo>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_game_corner_banner

    override fun bindData(holder: BaseViewHolder<GameRecommendBannerInfo>?, data: GameRecommendBannerInfo?, position: Int, pageSize: Int) {
        // A null holder or data returns early and leaves the page as it was.
        if (holder == null || data == null)return
        ItemGameCornerBannerBinding.bind(holder.itemView).apply {
            f_2.P(bannerImage, data.banner, R.drawable.ic_image_placehodler, 4)
            data.gameData.let {
                // An empty name hides both the panel and its background. Pages are reused, so show
                // or hide must be set on every bind, or a panel from an earlier page could stay
                // visible.
                if (it.name.isNotEmpty()){
                    clBottomContent.show()
                    vBottomBg.show()
                    f_2.P(ivIcon, it.gameIcon, null, 6)
                    tvName.text = it.name
                    ScreenHelper.bindDownload(downloadView, bannerPager.context, it)
                    flexboxLayout.showGameTags(it.typeData)
                } else {
                    clBottomContent.hide()
                    vBottomBg.hide()
                }
            }
        }
    }
}
