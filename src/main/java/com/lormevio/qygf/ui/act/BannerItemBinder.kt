/*
 * Adapter for the zhpan banner view, where the constructor's bannerKind picks both the page layout
 * and how each item is cast and bound. Kinds 0 to 2 cast the item to BannerInfo and fill the
 * bannerImage view. Kind 3 casts it to GameWebGame and fills a game card through
 * ItemGameWebNewBannerBinding. Any other kind casts it to InviteBanner. The items given to the
 * banner must match the kind, because bindData casts by kind alone. A null holder or a null item
 * leaves the page unbound.
 */
package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import android.widget.ImageView
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.bean.res.InviteBanner
import com.lormevio.qygf.bean.res.game.GameWebGame
import com.lormevio.qygf.databinding.ItemGameWebNewBannerBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.show
import com.lormevio.qygf.utils.ext.showGameWebTags
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.holder.BaseViewHolder

/**
 * bannerKind is fixed for the adapter's lifetime, so one adapter can show only one kind of item.
 */
internal class BannerItemBinder (
    private val bannerKind: Int,
) : BaseBannerAdapter<Any>() {
    /**
     * viewType is ignored, so every page of one adapter uses the same layout. Kinds 0, 1 and 2
     * share item_common_banner_image.
     */
    override fun getLayoutId(viewType: Int): Int =
        when (bannerKind) {
            0 -> R.layout.item_common_banner_image
            1 -> R.layout.item_common_banner_image
            2 -> R.layout.item_common_banner_image
            3 -> R.layout.item_game_web_new_banner
            else -> R.layout.item_banner_image
        }

    override fun bindData(
        holder: BaseViewHolder<Any>?,
        item: Any?, position: Int, pageSize: Int,
    ) {
        // Each branch casts with as T?, so a null item passes the cast, but a non-null item of
        // another class throws ClassCastException.
        when (bannerKind) {
            0 -> {
                val data = item as BannerInfo?
                holder?.let { holder ->
                    data?.let { data ->
                        val view = holder.itemView.findViewById<ImageView>(R.id.bannerImage)
                        // Kind 0 passes null and 6 to f_2.P, while kinds 1 and 2 pass
                        // ic_image_placehodler and 4.
                        f_2.P(view, data.banner, null, 6)
                    }
                }
            }
            1 -> {
                val data = item as BannerInfo?
                holder?.let { holder ->
                    data?.let { data ->
                        val view = holder.itemView.findViewById<ImageView>(R.id.bannerImage)
                        f_2.P(view, data.banner, R.drawable.ic_image_placehodler, 4)
                    }
                }
            }
            2 -> {
                val data = item as BannerInfo?
                holder?.let { holder ->
                    data?.let { data ->
                        val view = holder.itemView.findViewById<ImageView>(R.id.bannerImage)
                        // Kind 2 binds exactly as kind 1 does. The two kinds differ only in which
                        // caller builds the adapter.
                        f_2.P(view, data.banner, R.drawable.ic_image_placehodler, 4)
                    }
                }
            }
            3 -> {
                val data = item as GameWebGame?
                holder?.let { holder ->
                    data?.let { data ->
                        holder.itemView.let {
                            // Binds the view afresh on every call rather than caching it on the
                            // holder.
                            val binding = ItemGameWebNewBannerBinding.bind(it)
                            f_2.P(binding.ivBanner, data.banner, R.drawable.ic_image_placehodler, 4)
                            // A game with a non-empty name shows the overlay, which is the bottom
                            // background, the play label, the name and the type tags from
                            // gameTypeData.
                            if (data.name.isNotEmpty()) {
                                binding.vBottomBg.show()
                                binding.tvPlay.show()
                                binding.tvName.show()
                                binding.flexboxLayout.show()
                                binding.tvName.text = data.name
                                showGameWebTags(binding.flexboxLayout, data.gameTypeData)
                            } else {
                                // An empty name hides the bottom background, tvPlay, the name and the tags.
                                binding.vBottomBg.hide()
                                binding.tvPlay.hide()
                                binding.tvName.hide()
                                binding.flexboxLayout.hide()
                            }
                        }
                    }
                }
            }
            else -> {
                // Reached for any bannerKind outside 0 to 3, including negative values. Here the
                // image comes from the image field rather than banner.
                val data = item as InviteBanner?
                holder?.let { holder ->
                    data?.let { data ->
                        val view = holder.itemView.findViewById<ImageView>(R.id.bannerImage)
                        f_2.P(view, data.image, null, 6)
                    }
                }
            }
        }
    }
}
