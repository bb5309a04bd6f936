/*
 * Ties the game detail page's top bar to its scroll position: past 10 design units the back icon
 * turns black and the status bar text goes dark, otherwise white with light text, and the title
 * view fades in with scroll distance.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import com.lormevio.qygf.R
import com.lormevio.qygf.databinding.ActivityGameDetailBinding
import com.lormevio.qygf.utils.ext.designSizeToPx

/**
 * 滚动联动监听：
 *  - 根据 scrollY 是否超过 10 切换返回图标颜色 + 状态栏字色（明暗）
 *  - 用滚动进度设置 titleView 的 alpha
 */
internal class GameDetailScrollListener(
    private val binding: ActivityGameDetailBinding,
    private val activity: GameDetailActivity
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The fade distance is the header height left uncovered by the title view plus 40 design
        // units; it falls back to 200 when that is not positive.
        var offsetDistance = (binding.clTopContent.height - binding.titleView.height + 40.designSizeToPx()).toFloat()
        if (offsetDistance <= 0) {
            offsetDistance = 200.designSizeToPx().toFloat()
        }
        val drawable = binding.ivBack.drawable
        var newDarkFont = false
        if (scrollY > 10.designSizeToPx()) {
            DrawableCompat.setTint(drawable, activity.getColor(R.color.black))
            newDarkFont = true
        } else {
            DrawableCompat.setTint(drawable, activity.getColor(R.color.white))
        }
        val currentDarkFont = com.gyf.immersionbar.ImmersionBar.with(activity).barParams.statusBarDarkFont
        // Only re-initialises the status bar when the text shade actually flips, not on every
        // scroll event.
        if (newDarkFont != currentDarkFont) {
            com.gyf.immersionbar.ImmersionBar.with(activity).statusBarDarkFont(newDarkFont).init()
        }
        // 根据滚动比例设置标题栏的透明度
        val ratio = scrollY / offsetDistance
        // Example: with a 400px fade distance, scrollY 200 gives alpha 0.5.
        binding.titleView.setAlpha(ratio)
    }
}
