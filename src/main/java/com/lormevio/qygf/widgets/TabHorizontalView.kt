package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.lormevio.qygf.R
import com.lormevio.qygf.bean.res.PhoneVipLevel
import com.lormevio.qygf.databinding.ItemPhoneGoodsVipBinding
import com.lormevio.qygf.databinding.LayoutTabHorizontalBinding
import com.lormevio.qygf.utils.ext.loadImage

/**
 * Horizontal row of VIP level cards used as tabs over a ViewPager2: the selected card is shown
 * enlarged, tapping a card turns the pager to its page and swiping the pager moves the selection.
 */
class TabHorizontalView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LayoutTabHorizontalBinding.inflate(LayoutInflater.from(context), this, true)

    /** Position of the enlarged card, the same as the pager's page. */
    var selectedPosition = 0
        private set

    private var viewPager: ViewPager2? = null

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            select(position)
        }
    }

    init {
        binding.rvList.linear(RecyclerView.HORIZONTAL).setup {
            addType<PhoneVipLevel>(R.layout.item_phone_goods_vip)
            onBind {
                val itemBinding = getBinding<ItemPhoneGoodsVipBinding>()
                itemBinding.ivIcon.loadImage(getModel<PhoneVipLevel>().goodsImage)
                // A reused holder keeps its old scale, so every card is set either way.
                val scale = if (layoutPosition == selectedPosition) SELECTED_SCALE else 1.0f
                itemBinding.root.scaleX = scale
                itemBinding.root.scaleY = scale
                itemBinding.root.setOnClickListener { select(layoutPosition) }
            }
        }
    }

    /** Shows one card per level, in list order, with the pager's page selected, else the first. */
    fun setData(list: List<PhoneVipLevel>) {
        selectedPosition = viewPager?.currentItem?.takeIf { it in list.indices } ?: 0
        binding.rvList.models = list
    }

    /** Links the cards with the pager's pages; card i stands for page i. */
    fun setViewPager(viewPager: ViewPager2) {
        this.viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        this.viewPager = viewPager
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        select(viewPager.currentItem)
    }

    fun select(position: Int) {
        val adapter = binding.rvList.bindingAdapter
        if (position < 0 || position >= adapter.itemCount) return
        val old = selectedPosition
        selectedPosition = position
        if (old != position) {
            adapter.notifyItemChanged(old)
            adapter.notifyItemChanged(position)
        }
        binding.rvList.smoothScrollToPosition(position)
        viewPager?.let { if (it.currentItem != position) it.currentItem = position }
    }

    private companion object {
        /** The selected card is 12% larger than the others. */
        const val SELECTED_SCALE = 1.12f
    }
}
