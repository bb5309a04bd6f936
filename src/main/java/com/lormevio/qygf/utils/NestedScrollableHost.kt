/*
 * Wraps one child so that an ancestor ViewPager2 does not take drags the child can still scroll
 * along the pager's axis. On touch-down it asks its ancestors not to intercept. On moves past the
 * touch slop it allows interception again for drags across the pager axis, or when the child
 * cannot scroll in the drag's direction. Every path returns the FrameLayout default result.
 */
package com.lormevio.qygf.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost : FrameLayout {
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * downX and downY hold the touch-down point that each move is measured from.
     */
    var downX = 0f
    var downY = 0f

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    private val parentViewPager: ViewPager2?
        get() {
            // Walks up the ancestors to the nearest ViewPager2, or null when there is none.
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger delta and the content scroll run opposite ways, so delta +1 checks direction
        // -1; orientations 0 and 1 are ViewPager2's horizontal and vertical values.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val host = parentViewPager?: return super.onInterceptTouchEvent(ev)
        val orientation = host.orientation

        // 子View在该方向上两边都不能滚动时，交给默认处理
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return super.onInterceptTouchEvent(ev)
        }

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // 按下时，先阻止父Viewpager滑动事件拦截
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager axis counts half: with a horizontal pager and slop 16,
                // dx 30 scales to 15 and is not a drag, while dy 20 is.
                val scaledDx = abs(dx) * if (isHorizontal) .5f else 1f
                val scaledDy = abs(dy) * if (isHorizontal) 1f else .5f

                val isDrag = scaledDx > touchSlop || scaledDy > touchSlop
                if (isDrag) {
                    // For example, a horizontal pager with dx 40 and dy 30 compares 20 against 30,
                    // so the gesture counts as across the pager.
                    if (isHorizontal == (scaledDy > scaledDx)) {
                        // 手势方向与ViewPager方向垂直，允许父View拦截
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        if (canChildScroll(orientation, if (isHorizontal) dx else dy)) {
                            // 触摸子View，不让父Viewpager拦截子View的滑动事件
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            // child view cannot scroll, let the parent scroll
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
