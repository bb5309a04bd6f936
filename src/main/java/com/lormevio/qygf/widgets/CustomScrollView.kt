/*
 * Vertical scroll container that takes over a touch gesture from its children only when
 * NestedScrollView itself wants to intercept and the finger has moved at least as far vertically
 * as horizontally since the down event, so sideways swipes stay with the child views.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import kotlin.math.abs

class CustomScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : NestedScrollView(context, attrs, defStyleAttr) {

    private var downX = 0f
    private var downY = 0f
    private var verticalDrag = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercept = super.onInterceptTouchEvent(ev)


        val moveX = ev.x
        val moveY = ev.y

        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = moveX
                downY = moveY
                verticalDrag = false
            }
            MotionEvent.ACTION_MOVE -> {

                // Distances are measured from the down point, not the previous move, so the
                // direction is judged on the whole gesture so far.
                val diffX = abs(moveX - downX)
                val diffY = abs(moveY - downY)

                // A tie counts as vertical: a move of 10 px across and 10 px down sets
                // verticalDrag.
                if (diffX > diffY) {

                    verticalDrag = false
                } else {

                    verticalDrag = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {

                verticalDrag = false
                downX = 0f
                downY = 0f
            }
        }
        // super runs on every event, so NestedScrollView keeps tracking the gesture even when
        // interception is refused.
        return intercept && verticalDrag
    }

}
