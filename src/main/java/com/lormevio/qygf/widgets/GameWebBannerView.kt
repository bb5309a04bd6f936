/*
 * Horizontal strip of game banner cards that advances itself on a timer. setData replaces the
 * backing list and hands it to the RecyclerView. When at least three banners are present and the
 * view is attached, a self-rescheduling Runnable scrolls one card forward, first after 3000 ms and
 * then every 3500 ms. Detaching cancels the loop.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.dividerSpace
import com.drake.brv.utils.linear
import com.drake.brv.utils.setModels
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.BannerInfo
import com.lormevio.qygf.databinding.LayoutGameWebBannerBinding
import com.lormevio.qygf.ui.act.setting.SettingBindingCallbacks
import com.lormevio.qygf.utils.ext.designSizeToPx

class GameWebBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = DEFAULT_STATE
) : FrameLayout(context, attrs, defStyleAttr) {

    internal var binding: LayoutGameWebBannerBinding? = null

    /**
     * Kept as one list that setData refills in place, so the adapter is given the same list object
     * on every bind.
     */
    internal val banners = mutableListOf<BannerInfo>()

    /**
     * Runs before handler and autoScrollTask are initialized below, so initViews must not touch
     * either of them.
     */
    init {
        initViews()
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Scrolls from the first visible card to the next one: if card 4 is first, it goes to card 5.
     */
    private val autoScrollTask: Runnable = Runnable {

        binding?.run {
            val firstVisiblePosition = (rvList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            binding?.rvList?.smoothScrollToPosition(firstVisiblePosition+1)

        }

        // Removes any copy already queued before re-posting, so only one loop runs.
        handler.removeCallbacks(autoScrollTask)
        handler.postDelayed(autoScrollTask, 3500)
    }


    private fun initViews() {
        binding = LayoutGameWebBannerBinding.inflate(LayoutInflater.from(context), this, true)
        // Scrolling is turned off for the user, so the strip moves only when the timer runs.
        binding?.rvList?.linear(RecyclerView.HORIZONTAL, scrollEnabled = false)?.dividerSpace(designSizeToPx(5))?.setup {
            // A banner with a landscape image gets the landscape card, any other the portrait one.
            addType<BannerInfo> {
                if (horizontalBanner.isNotEmpty()) R.layout.item_game_web_banner_landscape
                else R.layout.item_game_web_banner_portrail
            }
            // Binds either card and opens the banner's game on a tap.
            onBind(SettingBindingCallbacks(26))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With fewer than three banners, the strip never starts scrolling on its own.
        if (banners.size >= 3) {
            handler.removeCallbacks(autoScrollTask)
            handler.postDelayed(autoScrollTask, 3000)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the loop so the handler does not keep posting to a view that is off screen.
        handler.removeCallbacks(autoScrollTask)
    }

    fun setData(data: List<BannerInfo>) {
        banners.clear()
        banners.addAll(data)
        binding?.rvList?.setModels(banners)

        // Restarts the timer for 3 or more banners while attached; a shorter list does not cancel a
        // loop already posted.
        if (banners.size >= 3 && isAttachedToWindow) {
            handler.removeCallbacks(autoScrollTask)
            handler.postDelayed(autoScrollTask, 3000)
        }
    }

    companion object {

        const val DEFAULT_STATE = 0x0
    }
}
