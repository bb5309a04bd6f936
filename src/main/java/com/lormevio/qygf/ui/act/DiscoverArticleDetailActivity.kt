/*
 * Shows one article. The state layout's refresh is a LambdaDispatcher given the articleId from the
 * intent, and it starts right away. A back-to-top button appears once the scroll view leaves the
 * top, and tapping it jumps back up.
 */
package com.lormevio.qygf.ui.act

import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import com.bumptech.glide.nullToEmpty
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import com.lormevio.qygf.databinding.ActivityDicvoerArticleDetailBinding
import com.lormevio.qygf.utils.ext.hide
import com.lormevio.qygf.utils.ext.setOnClick
import com.lormevio.qygf.utils.ext.show

class DiscoverArticleDetailActivity : BasicTitleVBActivity<ActivityDicvoerArticleDetailBinding>() {

    override fun onContentInit(savedInstanceState: Bundle?) {
        statusBarMode(false)
        title("详情")

        // A missing articleId becomes empty, and the detail request then fails.
        val by = intent.getStringExtra("articleId").nullToEmpty()

        mViewBind.apply {

            // Colour 0 is fully transparent, so the layout behind the WebView shows until content
            // loads.
            webView.setBackgroundColor(0) // 未加载时的背景色
            stateLayout.onRefresh(LambdaDispatcher(1, this, by)).refreshing() // 首次加载

            ivTopBtn.setOnClick {
                // A zero-velocity fling stops any fling in progress, so the jump to the top is not
                // undone by leftover motion.
                nestedScrollView.fling(0)
                nestedScrollView.fullScroll(View.FOCUS_UP)
            }
            nestedScrollView.setOnScrollChangeListener { _: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
                // 滚动后显示回到顶部按钮
                if (scrollY > 0) {
                    ivTopBtn.show()
                } else {
                    ivTopBtn.hide()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
