/*
 * Responds to taps on a banner page: for source 0 it reads the tapped BannerInfo from firstPager's
 * data, and uses secondPager's context to open that banner's url and name through UrlRouter.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.utils.helper.UrlRouter
import com.zhpan.bannerview.BannerViewPager

/**
 * Action 0 opens the link itself. Other actions ignore the click.
 */
class BannerClickListener(
    val firstPager: BannerViewPager<BannerInfo>,
    val secondPager: BannerViewPager<BannerInfo>,
    val source: Int
) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(view: View, position: Int) {
        when (source) {
            // Open the clicked banner's link
            0 -> {
                val data = firstPager.data
                // Skips taps past the end of the list, so position 3 with three banners opens
                // nothing.
                if (data.isNotEmpty() && position < firstPager.data.size) {
                    val info = firstPager.data[position]
                    val context = secondPager.context
                    UrlRouter.openUrl(context, info.url, info.name)
                }
            }
        }
    }

}
