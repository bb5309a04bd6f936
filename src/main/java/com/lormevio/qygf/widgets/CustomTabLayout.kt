package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View.MeasureSpec
import androidx.core.content.ContextCompat
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.lormevio.qygf.R

/**
 * Flyco CommonTabLayout in the app's look (dark selected title in bold, grey others, a short
 * theme-colored indicator, equal tab widths, no icons) that takes any list of tab entities.
 * Attributes set in a layout still win over these defaults.
 */
open class CustomTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CommonTabLayout(context, attrs, defStyleAttr) {

    init {
        applyAppStyle(attrs)
    }

    /** Tab bar height used when the layout leaves the height open (wrap_content). */
    private val defaultHeight = (44 * resources.displayMetrics.density + 0.5f).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The tabs fill the bar's height, so an open height becomes a fixed one, e.g. 44dp.
        val heightSpec = when (MeasureSpec.getMode(heightMeasureSpec)) {
            MeasureSpec.EXACTLY -> heightMeasureSpec
            MeasureSpec.AT_MOST -> MeasureSpec.makeMeasureSpec(
                minOf(defaultHeight, MeasureSpec.getSize(heightMeasureSpec)), MeasureSpec.EXACTLY
            )
            else -> MeasureSpec.makeMeasureSpec(defaultHeight, MeasureSpec.EXACTLY)
        }
        super.onMeasure(widthMeasureSpec, heightSpec)
    }

    /** Shows one tab per entity, in list order, e.g. a list of TabBean. */
    fun setTabData(tabs: List<CustomTabEntity>) {
        super.setTabData(ArrayList(tabs))
    }

    private fun applyAppStyle(attrs: AttributeSet?) {
        val a = context.obtainStyledAttributes(attrs, com.flyco.tablayout.R.styleable.CommonTabLayout)
        fun unset(index: Int) = !a.hasValue(index)
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_textSelectColor)) {
            textSelectColor = ContextCompat.getColor(context, R.color.theme_main_txt_color)
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_textUnselectColor)) {
            textUnselectColor = ContextCompat.getColor(context, R.color.color_999999)
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_textsize)) {
            setTextsize(15f)
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_textBold)) {
            textBold = TEXT_BOLD_WHEN_SELECT
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_indicator_color)) {
            indicatorColor = ContextCompat.getColor(context, R.color.theme_selected_txt_color)
        }
        // The flyco setters below take dp.
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_indicator_width)) {
            indicatorWidth = 16f
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_indicator_height)) {
            indicatorHeight = 3f
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_indicator_corner_radius)) {
            indicatorCornerRadius = 1.5f
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_tab_space_equal)) {
            isTabSpaceEqual = true
        }
        if (unset(com.flyco.tablayout.R.styleable.CommonTabLayout_tl_iconVisible)) {
            isIconVisible = false
        }
        a.recycle()
    }

    private companion object {
        /** Flyco's textBold value for a bold selected title. */
        const val TEXT_BOLD_WHEN_SELECT = 1
    }
}
