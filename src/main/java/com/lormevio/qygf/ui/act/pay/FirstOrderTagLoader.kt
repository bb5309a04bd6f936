/*
 * Asks the server for the user's first orders and, when that list is empty, adds a styled tag view
 * to the right side of the activity's title bar. The work is a suspending extension on a coroutine
 * scope, so callers must run it inside one.
 */
package com.lormevio.qygf.ui.act.pay

import android.view.Gravity
import android.widget.TextView
import com.drake.net.Post
import com.noober.background.drawable.DrawableCreator
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneFirstOrder
import com.lormevio.qygf.basic.act.PhoneActionRunner
import com.lormevio.qygf.utils.ext.toDesignDpToPx
import kotlinx.coroutines.CoroutineScope

class FirstOrderTagLoader(private val activity: PhoneGoodsActivity) {

    suspend fun CoroutineScope.load() {
        // A non-empty list means an earlier order exists, and then no view is added.
        val firstOrderList = Post<MutableList<PhoneFirstOrder>>("user/first-order").await()
        // no previous order: show the first-order tag in the title bar
        if (firstOrderList.isEmpty()) {
            activity.addRightView(TextView(activity).apply {
                text = "首单钜惠"
                textSize = 13f
                setTextColor(activity.getColor(R.color.theme_txt_color_in_gradient_bg))
                gravity = Gravity.CENTER
                // The 70 by 20 size and 12 corner radius go through toDesignDpToPx, so the pill
                // scales with the design units; its gradient runs between the two theme colors.
                background = DrawableCreator.Builder()
                    .setCornersRadius(12f.toDesignDpToPx())
                    .setGradientColor(
                        activity.getColor(R.color.theme_phone_goods_first_order_tag_gradient_bg_start_color),
                        activity.getColor(R.color.theme_phone_goods_first_order_tag_gradient_bg_end_color)
                    )
                    .setSizeWidth(70f.toDesignDpToPx())
                    .setSizeHeight(20f.toDesignDpToPx())
                    .build()
            }, PhoneActionRunner(10, activity))
        }
    }
}
