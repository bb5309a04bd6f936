/*
 * Handles a click on a banner item by taking the game record from the bound banner info. If that
 * record's game URL is non-empty and passes c_2.T, it hands the holder's context and the record to
 * c_2.U; otherwise it shows a toast.
 */
package com.lormevio.qygf.widgets

import android.view.View
import com.bumptech.glide.c_2
import com.drake.brv.BindingAdapter
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.utils.AppUtils

internal class GameWebBannerClickHandler(val holder: BindingAdapter.BindingViewHolder, val info: BannerInfo, val mode: Int) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Mode 0 and every other mode value run the same check-then-open steps.
        when (mode) {
            0 -> {
                val context = holder.context
                val gameWebGame = info.gameWebGame
                // 地址为空或无效时只提示, 不打开游戏
                if (gameWebGame.gameUrl.length > 0 && c_2.T(gameWebGame.gameUrl)) {
                    c_2.U(context, gameWebGame)
                } else {
                    AppUtils.showToast("\u6e38\u620f\u5730\u5740\u5f02\u5e38")
                }
            }
            else -> {
                val context = holder.context
                val gameWebGame = info.gameWebGame
                if (gameWebGame.gameUrl.length > 0 && c_2.T(gameWebGame.gameUrl)) {
                    c_2.U(context, gameWebGame)
                } else {
                    AppUtils.showToast("\u6e38\u620f\u5730\u5740\u5f02\u5e38")
                }
            }
        }
    }
}
