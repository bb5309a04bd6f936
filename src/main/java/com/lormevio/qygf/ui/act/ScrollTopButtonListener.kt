/*
 * Ties the visibility of the back-to-top button to the article view's vertical scroll position.
 */
package com.lormevio.qygf.ui.act

import android.view.View
import com.lormevio.qygf.databinding.ActivityDicvoerArticleDetailBinding
import com.lormevio.qygf.utils.ext.setVisible

/**
 * 纵向滚动超过 200 时显示回到顶部按钮。
 */
class ScrollTopButtonListener(
    val binding: ActivityDicvoerArticleDetailBinding
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        v: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Only scrollY is checked, so horizontal scrolling never changes the button. A scrollY of
        // exactly 200 still hides it.
        binding.ivTopBtn.setVisible(scrollY > 200)
    }
}
