/*
 * Vertical list meant to sit inside a horizontally paging parent. At the start of each touch
 * sequence it forbids the parent to intercept. Once movement passes the system touch slop, it
 * hands horizontal drags back to the parent and keeps vertical ones. Every event still continues
 * to RecyclerView's own dispatch.
 */
package com.lormevio.qygf.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/*
 * 放在ViewPager2中的RecyclerView，横向滑动交给父布局，纵向滑动自己处理
 */
class RecyclerViewAtViewPager2 : RecyclerView {
    private var downX = 0
    private var downY = 0
    /**
     * Device-specific distance a finger must move before a drag is recognised.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val action = ev.action
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()

                //requestDisallowInterceptTouchEvent设置为true，禁止它的父View（即viewPager2）拦截事件
                parent.requestDisallowInterceptTouchEvent(true) }
            MotionEvent.ACTION_MOVE -> {
                val moveX = ev.x.toInt() //横向移动x
                val moveY = ev.y.toInt() //y
                val disX = abs(moveX - downX) //x的差的绝对值
                val disY = abs(moveY - downY) //y
                // Distances are measured from the down point, not from the previous move. If the
                // slop were 8 px, dx 20 with dy 5 lets the parent page, while dx 3 with dy 12
                // keeps the gesture here.
                if (disX > touchSlop && disX > disY) {
                    //表示为横向滑动，允许父布局拦截
                    parent.requestDisallowInterceptTouchEvent(false)

                } else if (disY > touchSlop) {
                    //纵向滑动，禁止父布局拦截
                    parent.requestDisallowInterceptTouchEvent(true)
                }

            }
            // The end of a gesture restores the blocking state, so the next sequence starts the
            // same way.
            MotionEvent.ACTION_UP -> parent.requestDisallowInterceptTouchEvent(true)
            MotionEvent.ACTION_CANCEL -> parent.requestDisallowInterceptTouchEvent(true)
        }
        return super.dispatchTouchEvent(ev)
    }

}
