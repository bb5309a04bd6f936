package com.lormevio.qygf.ui.act

import android.support.v4.media.session.f_2
import android.widget.ImageView
import com.lormevio.qygf.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.holder.BaseViewHolder

/**
 * Banner of image URLs: every page uses [layoutId] and shows its URL in the layout's bannerImage
 * view, with the common image placeholder.
 */
class ImageBannerAdapter(private val layoutId: Int) : BaseBannerAdapter<String>() {

    override fun getLayoutId(viewType: Int): Int = layoutId

    override fun bindData(holder: BaseViewHolder<String>?, data: String?, position: Int, pageSize: Int) {
        val view = holder?.itemView?.findViewById<ImageView>(R.id.bannerImage) ?: return
        f_2.P(view, data, R.drawable.ic_image_placehodler, 4)
    }
}
