package com.lormevio.qygf.widgets.datepicker

import android.animation.ArgbEvaluator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.Scroller
import androidx.core.content.ContextCompat
import com.lormevio.qygf.R
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * A vertical wheel of items with the selected one in the middle. The wheel is drawn on a Canvas;
 * dragging scrolls it, a fling keeps it turning, and it always comes to rest on an item.
 *
 * The list position is [scrollOffsetY]: 0 shows item 0 in the middle, -itemHeight item 1, and so
 * on, so the middle item is -scrollOffsetY / itemHeight.
 */
open class WheelPicker<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /** Told the new item each time the wheel settles on another one. */
    fun interface OnWheelChangeListener<T> {
        fun onWheelSelected(item: T)
    }

    var dataList: List<T> = emptyList()
        set(value) {
            field = value
            if (value.isNotEmpty()) {
                currentPosition = min(currentPosition, value.size - 1)
                scrollOffsetY = -currentPosition * itemHeight
            }
            computeTextWidth()
            requestLayout()
            invalidate()
        }

    var onWheelChangeListener: OnWheelChangeListener<T>? = null

    /** Index in [dataList] of the item in the middle. */
    var currentPosition = 0

    var scrollOffsetY = 0

    /** Height of one row in pixels: the tallest text plus [itemHeightSpace]. */
    var itemHeight = 0
        private set

    val scroller = Scroller(context)
    val scrollHandler = Handler(Looper.getMainLooper())

    /** Moves the wheel while the scroller runs and reports the item it stops on. */
    private val scrollRunnable: Runnable = object : Runnable {
        override fun run() {
            if (scroller.computeScrollOffset()) {
                scrollOffsetY = scroller.currY
                postInvalidate()
                scrollHandler.postDelayed(this, 16)
            }
            if (scroller.isFinished ||
                scroller.finalY == scroller.currY && scroller.finalX == scroller.currX
            ) {
                // A zero itemHeight means nothing has been measured yet, so nothing is selected.
                if (itemHeight != 0) {
                    val position = fixItemPosition(-scrollOffsetY / itemHeight)
                    if (currentPosition != position) {
                        currentPosition = position
                        onWheelChangeListener?.onWheelSelected(dataList[position])
                    }
                }
            }
        }
    }

    var textSize: Int = 0
        set(value) {
            field = value
            computeTextSize()
        }
    var textColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var selectedItemTextSize: Int = 0
        set(value) {
            field = value
            computeTextSize()
        }
    var selectedItemTextColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Items fade and change color gradually with their distance from the middle. */
    var textGradual = true
        set(value) {
            field = value
            invalidate()
        }

    /** The middle item grows to [selectedItemTextSize] as it reaches the middle. */
    var zoomInSelectedItem = true
        set(value) {
            field = value
            invalidate()
        }

    /** Number of rows shown above and below the middle one. */
    var halfVisibleItemCount = 2
        set(value) {
            field = max(1, value)
            requestLayout()
        }
    var itemHeightSpace = 0
        set(value) {
            field = value
            computeTextSize()
        }
    var itemWidthSpace = 0
        set(value) {
            field = value
            requestLayout()
        }

    /** The first item follows the last one. */
    var cyclic = true
        set(value) {
            field = value
            invalidate()
        }

    /** Fills the middle row with [curtainColor]. */
    var showCurtain = true
        set(value) {
            field = value
            invalidate()
        }
    var curtainColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            invalidate()
        }
    var showCurtainBorder = true
        set(value) {
            field = value
            invalidate()
        }
    var curtainBorderColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    /** Unit shown right of the middle item, such as 年 or 月. */
    var indicatorText: String? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }
    var indicatorTextColor: Int = 0
        set(value) {
            field = value
            invalidate()
        }
    var indicatorTextSize: Int = 0
        set(value) {
            field = value
            indicatorPaint.textSize = value.toFloat()
            requestLayout()
            invalidate()
        }

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.LEFT }
    private val curtainPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val argbEvaluator = ArgbEvaluator()

    private var textMaxWidth = 0f
    private var textMaxHeight = 0

    private var velocityTracker: VelocityTracker? = null
    private var lastDownY = 0f
    private var isDragging = false
    private val touchSlop: Int
    private val minFlingVelocity: Int
    private val maxFlingVelocity: Int

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        minFlingVelocity = configuration.scaledMinimumFlingVelocity
        maxFlingVelocity = configuration.scaledMaximumFlingVelocity

        val a = context.obtainStyledAttributes(attrs, R.styleable.WheelPicker)
        textSize = a.getDimensionPixelSize(R.styleable.WheelPicker_itemTextSize, sp(16f))
        textColor = a.getColor(R.styleable.WheelPicker_itemTextColor, Color.parseColor("#999999"))
        selectedItemTextSize = a.getDimensionPixelSize(R.styleable.WheelPicker_selectedTextSize, sp(18f))
        selectedItemTextColor = a.getColor(
            R.styleable.WheelPicker_selectedTextColor,
            ContextCompat.getColor(context, R.color.com_ycuwq_datepicker_selectedTextColor)
        )
        textGradual = a.getBoolean(R.styleable.WheelPicker_textGradual, true)
        zoomInSelectedItem = a.getBoolean(R.styleable.WheelPicker_zoomInSelectedItem, true)
        cyclic = a.getBoolean(R.styleable.WheelPicker_wheelCyclic, true)
        halfVisibleItemCount = a.getInt(R.styleable.WheelPicker_halfVisibleItemCount, 2)
        itemHeightSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_itemHeightSpace, dp(12f))
        itemWidthSpace = a.getDimensionPixelSize(R.styleable.WheelPicker_itemWidthSpace, dp(16f))
        showCurtain = a.getBoolean(R.styleable.WheelPicker_wheelCurtain, true)
        curtainColor = a.getColor(R.styleable.WheelPicker_wheelCurtainColor, Color.TRANSPARENT)
        showCurtainBorder = a.getBoolean(R.styleable.WheelPicker_wheelCurtainBorder, true)
        curtainBorderColor = a.getColor(
            R.styleable.WheelPicker_wheelCurtainBorderColor,
            ContextCompat.getColor(context, R.color.com_ycuwq_datepicker_divider)
        )
        indicatorText = a.getString(R.styleable.WheelPicker_indicatorText)
        indicatorTextColor = a.getColor(R.styleable.WheelPicker_indicatorTextColor, selectedItemTextColor)
        indicatorTextSize = a.getDimensionPixelSize(R.styleable.WheelPicker_indicatorTextSize, textSize)
        currentPosition = a.getInt(R.styleable.WheelPicker_currentItemPosition, 0)
        a.recycle()
    }

    protected fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).roundToInt()

    protected fun sp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics).roundToInt()

    /** Text shown for an item; numbers by default print as they are. */
    protected open fun formatItem(item: T): String = item.toString()

    private fun computeTextSize() {
        val largest = max(textSize, selectedItemTextSize).toFloat()
        textPaint.textSize = largest
        val metrics = textPaint.fontMetrics
        textMaxHeight = (metrics.descent - metrics.ascent).toInt()
        val oldHeight = itemHeight
        itemHeight = textMaxHeight + itemHeightSpace
        // Keeps the same item in the middle when rows change height.
        if (oldHeight != itemHeight) scrollOffsetY = -currentPosition * itemHeight
        computeTextWidth()
        requestLayout()
        invalidate()
    }

    private fun computeTextWidth() {
        textPaint.textSize = max(textSize, selectedItemTextSize).toFloat()
        textMaxWidth = dataList.maxOfOrNull { textPaint.measureText(formatItem(it)) } ?: 0f
    }

    private fun indicatorWidth(): Float {
        val text = indicatorText
        return if (text.isNullOrEmpty()) 0f else indicatorPaint.measureText(text) + dp(4f)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = (textMaxWidth + itemWidthSpace * 2 + indicatorWidth()).toInt() + paddingLeft + paddingRight
        val height = itemHeight * (halfVisibleItemCount * 2 + 1) + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    /**
     * Maps a row index to a list index: wrapped around when cyclic, otherwise clamped, so 13 in
     * a 12-item cyclic list is 1 and -1 is 11.
     */
    fun fixItemPosition(position: Int): Int {
        val size = dataList.size
        if (size == 0) return 0
        return if (cyclic) {
            ((position % size) + size) % size
        } else {
            position.coerceIn(0, size - 1)
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = dataList.size
        if (size == 0 || itemHeight == 0) return
        val contentWidth = width - paddingLeft - paddingRight
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val blockWidth = textMaxWidth + indicatorWidth()
        val blockLeft = paddingLeft + (contentWidth - blockWidth) / 2f
        val centerX = blockLeft + textMaxWidth / 2f

        if (showCurtain && curtainColor != Color.TRANSPARENT) {
            curtainPaint.style = Paint.Style.FILL
            curtainPaint.color = curtainColor
            canvas.drawRect(
                paddingLeft.toFloat(), centerY - itemHeight / 2f,
                (width - paddingRight).toFloat(), centerY + itemHeight / 2f, curtainPaint
            )
        }
        if (showCurtainBorder) {
            curtainPaint.color = curtainBorderColor
            curtainPaint.strokeWidth = max(1f, dp(0.5f).toFloat())
            val top = centerY - itemHeight / 2f
            val bottom = centerY + itemHeight / 2f
            canvas.drawLine(paddingLeft.toFloat(), top, (width - paddingRight).toFloat(), top, curtainPaint)
            canvas.drawLine(paddingLeft.toFloat(), bottom, (width - paddingRight).toFloat(), bottom, curtainPaint)
        }

        // Rows from one above the top to one below the bottom, so partly shown rows are drawn too.
        val middleRow = Math.floorDiv(-scrollOffsetY, itemHeight)
        for (row in middleRow - halfVisibleItemCount - 1..middleRow + halfVisibleItemCount + 1) {
            if (!cyclic && (row < 0 || row >= size)) continue
            val item = dataList[fixItemPosition(row)]
            val itemCenterY = centerY + row * itemHeight + scrollOffsetY
            val distance = abs(itemCenterY - centerY)
            val fraction = min(1f, distance / itemHeight)

            textPaint.textSize = if (zoomInSelectedItem) {
                selectedItemTextSize + (textSize - selectedItemTextSize) * fraction
            } else if (distance < itemHeight / 2f) {
                selectedItemTextSize.toFloat()
            } else {
                textSize.toFloat()
            }
            var color = if (textGradual) {
                argbEvaluator.evaluate(fraction, selectedItemTextColor, textColor) as Int
            } else if (distance < itemHeight / 2f) {
                selectedItemTextColor
            } else {
                textColor
            }
            if (textGradual) {
                // Rows fade out towards the edges, to about a quarter at the outermost row.
                val reach = itemHeight * (halfVisibleItemCount + 1f)
                val alpha = (Color.alpha(color) * (1f - 0.75f * min(1f, distance / reach))).toInt()
                color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color))
            }
            textPaint.color = color
            val metrics = textPaint.fontMetrics
            val baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f
            canvas.drawText(formatItem(item), centerX, baseline, textPaint)
        }

        val indicator = indicatorText
        if (!indicator.isNullOrEmpty()) {
            indicatorPaint.color = indicatorTextColor
            val metrics = indicatorPaint.fontMetrics
            val baseline = centerY - (metrics.ascent + metrics.descent) / 2f
            canvas.drawText(indicator, blockLeft + textMaxWidth + dp(4f), baseline, indicatorPaint)
        }
    }

    private fun minOffset(): Int = -(dataList.size - 1) * itemHeight

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled || dataList.isEmpty() || itemHeight == 0) return super.onTouchEvent(event)
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                if (!scroller.isFinished) scroller.forceFinished(true)
                scrollHandler.removeCallbacks(scrollRunnable)
                lastDownY = event.y
                isDragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = event.y - lastDownY
                if (!isDragging && abs(dy) > touchSlop) isDragging = true
                if (isDragging) {
                    var offset = scrollOffsetY + dy.toInt()
                    if (!cyclic) offset = offset.coerceIn(minOffset(), 0)
                    scrollOffsetY = offset
                    lastDownY = event.y
                    invalidate()
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!isDragging) {
                    // A tap on a row above or below the middle turns the wheel to that row.
                    val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
                    val rows = ((event.y - centerY) / itemHeight).roundToInt()
                    if (rows != 0) {
                        settleTo(scrollOffsetY - rows * itemHeight)
                    } else {
                        settleTo(scrollOffsetY)
                        performClick()
                    }
                } else {
                    tracker.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocity = tracker.yVelocity.toInt()
                    if (abs(velocity) > minFlingVelocity) {
                        val minY = if (cyclic) Int.MIN_VALUE / 2 else minOffset()
                        val maxY = if (cyclic) Int.MAX_VALUE / 2 else 0
                        scroller.fling(0, scrollOffsetY, 0, velocity, 0, 0, minY, maxY)
                        scroller.finalY = snap(scroller.finalY)
                        scrollHandler.post(scrollRunnable)
                    } else {
                        settleTo(scrollOffsetY)
                    }
                }
                tracker.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                settleTo(scrollOffsetY)
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    override fun performClick(): Boolean = super.performClick()

    /** The nearest row boundary, within the list when it is not cyclic. */
    private fun snap(offset: Int): Int {
        var snapped = (offset.toFloat() / itemHeight).roundToInt() * itemHeight
        if (!cyclic) snapped = snapped.coerceIn(minOffset(), 0)
        return snapped
    }

    private fun settleTo(offset: Int) {
        val target = snap(offset)
        scroller.startScroll(0, scrollOffsetY, 0, target - scrollOffsetY, 250)
        scrollHandler.removeCallbacks(scrollRunnable)
        scrollHandler.post(scrollRunnable)
    }

    /**
     * Turns the wheel to the item at [position]. Smooth scrolling reports the item once the wheel
     * stops; otherwise it is reported at once.
     */
    fun scrollToItem(position: Int, smoothScroll: Boolean) {
        if (dataList.isEmpty()) return
        val target = position.coerceIn(0, dataList.size - 1)
        if (smoothScroll && itemHeight != 0) {
            // In a cyclic wheel the shorter way round is taken.
            var targetOffset = -target * itemHeight
            if (cyclic) {
                val full = dataList.size * itemHeight
                val base = Math.floorDiv(-scrollOffsetY, full) * full
                targetOffset = -(base + target * itemHeight)
                if (abs(targetOffset - scrollOffsetY) > full / 2) {
                    targetOffset += if (targetOffset < scrollOffsetY) full else -full
                }
            }
            scroller.forceFinished(true)
            scroller.startScroll(0, scrollOffsetY, 0, targetOffset - scrollOffsetY, 300)
            scrollHandler.removeCallbacks(scrollRunnable)
            scrollHandler.post(scrollRunnable)
        } else {
            scroller.forceFinished(true)
            scrollOffsetY = -target * itemHeight
            invalidate()
            if (currentPosition != target) {
                currentPosition = target
                onWheelChangeListener?.onWheelSelected(dataList[target])
            }
        }
    }

    /** Turns the wheel to [item], when the list holds it. */
    fun selectItem(item: T, smoothScroll: Boolean) {
        val position = dataList.indexOf(item)
        if (position >= 0) scrollToItem(position, smoothScroll)
    }

    override fun onDetachedFromWindow() {
        scrollHandler.removeCallbacks(scrollRunnable)
        super.onDetachedFromWindow()
    }
}
