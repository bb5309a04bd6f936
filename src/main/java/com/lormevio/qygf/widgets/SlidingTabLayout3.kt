package com.lormevio.qygf.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lormevio.qygf.R

/**
 * Scrollable row of text tabs with a short indicator line under the selected one, for use over a
 * ViewPager2. The pager feeds it through TabPageChangeListener (setScrollPosition while dragging,
 * updateTabSelection and currentTab when a page is selected); a tap on a tab selects it and tells
 * the listener set with setOnTabSelectListener, which turns the pager.
 */
class SlidingTabLayout3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val tabsContainer = LinearLayout(context)
    private var onTabSelectListener: ((Int) -> Unit)? = null

    /** Text size of unselected tabs, in pixels. */
    var textSize: Float = sp2px(14f)

    /** Text size of the selected tab, in pixels. */
    var textSelectSize: Float = sp2px(16f)

    private val textSelectColor = ContextCompat.getColor(context, R.color.theme_main_txt_color)
    private val textUnselectColor = ContextCompat.getColor(context, R.color.color_999999)
    private val tabPadding = dp(12f).toInt()
    private val tabMinHeight = dp(44f).toInt()

    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.theme_selected_txt_color)
    }
    private val indicatorWidth = dp(16f)
    private val indicatorHeight = dp(3f)
    private val indicatorMarginBottom = dp(4f)
    private val indicatorRect = RectF()

    /** Page the indicator is drawn from and how far (0 to 1) it has moved towards the next one. */
    private var scrollPosition = 0
    private var scrollOffset = 0f

    /** Selected tab. Setting it moves the highlight and the indicator without telling the listener. */
    var currentTab: Int = 0
        set(value) {
            field = value
            scrollPosition = value
            scrollOffset = 0f
            updateTabSelection(value)
            scrollToTab(value, 0f)
            invalidate()
        }

    init {
        isFillViewport = true
        isHorizontalScrollBarEnabled = false
        setWillNotDraw(false)
        tabsContainer.orientation = LinearLayout.HORIZONTAL
        addView(tabsContainer, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT))
    }

    fun dp(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

    fun sp2px(value: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)

    /** Replaces the tabs, one per title, and selects the first. */
    fun setTitles(titles: Array<String>) {
        tabsContainer.removeAllViews()
        titles.forEachIndexed { index, title ->
            val tab = TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                minHeight = tabMinHeight
                setPadding(tabPadding, 0, tabPadding, 0)
                setOnClickListener { onTabClick(index) }
            }
            tabsContainer.addView(tab, LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT))
        }
        currentTab = 0
        updateTabStyles()
    }

    fun setOnTabSelectListener(listener: (Int) -> Unit) {
        onTabSelectListener = listener
    }

    private fun onTabClick(index: Int) {
        if (index == currentTab) return
        currentTab = index
        onTabSelectListener?.invoke(index)
    }

    /** Reapplies text sizes and colors to every tab, after a size or color change. */
    fun updateTabStyles() {
        updateTabSelection(currentTab)
    }

    /** Highlights the tab at position: selected color, size and bold; the others plain. */
    fun updateTabSelection(position: Int) {
        for (i in 0 until tabsContainer.childCount) {
            val tab = tabsContainer.getChildAt(i) as TextView
            val selected = i == position
            tab.setTextColor(if (selected) textSelectColor else textUnselectColor)
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, if (selected) textSelectSize else textSize)
            tab.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        }
    }

    /**
     * Follows a pager drag: offset 0.5 at position 2 puts the indicator halfway between tabs 2
     * and 3, and the row scrolls along to keep it in view.
     */
    fun setScrollPosition(position: Int, positionOffset: Float) {
        scrollPosition = position
        scrollOffset = positionOffset
        scrollToTab(position, positionOffset)
        invalidate()
    }

    /** Scrolls so the indicated tab sits as near the middle as the row allows. */
    private fun scrollToTab(position: Int, offset: Float) {
        val center = indicatorCenter(position, offset) ?: return
        smoothScrollTo((center - width / 2f).toInt(), 0)
    }

    private fun indicatorCenter(position: Int, offset: Float): Float? {
        val tab = tabsContainer.getChildAt(position) ?: return null
        var center = (tab.left + tab.right) / 2f
        val next = tabsContainer.getChildAt(position + 1)
        if (next != null && offset > 0f) {
            center += ((next.left + next.right) / 2f - center) * offset
        }
        return center
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val tabsRelaidOut = tabsContainer.isLayoutRequested
        super.onLayout(changed, l, t, r, b)
        // Tab positions are known only now, so the selected tab is brought into view here.
        if (changed || tabsRelaidOut) scrollToTab(scrollPosition, scrollOffset)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (isInEditMode) return
        val center = indicatorCenter(scrollPosition, scrollOffset) ?: return
        val bottom = height - paddingBottom - indicatorMarginBottom
        indicatorRect.set(
            tabsContainer.left + center - indicatorWidth / 2, bottom - indicatorHeight,
            tabsContainer.left + center + indicatorWidth / 2, bottom
        )
        canvas.drawRoundRect(indicatorRect, indicatorHeight / 2, indicatorHeight / 2, indicatorPaint)
    }
}
