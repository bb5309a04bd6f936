/*
 * Drives horizontal swipes on SwipeItemLayout rows inside a RecyclerView by seeing touches before
 * the list does. On DOWN, onInterceptTouchEvent picks the row under the finger and closes another
 * row that has a non-zero direction. A row moves from TAP to DRAG once horizontal travel exceeds
 * both the touch slop and vertical travel. After intercept returns true, onTouchEvent gets the
 * rest of the gesture. Both methods share the drag origin, active pointer, velocity tracker and
 * active row, so changes must keep them in step. UP ends a drag with a fling, and UP or CANCEL
 * resets the per-gesture state.
 */
package com.lormevio.qygf.widgets

import android.support.v4.media.session.f_2
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import com.lormevio.qygf.basic.act.BasicTitleVBActivity
import kotlin.math.abs

class SwipeItemTouchListener : RecyclerView.OnItemTouchListener{
    /**
     * This is the cap, in pixels per second, for the velocity measured on UP.
     */
    private val maxFlingVelocity:Int
    /**
     * A TAP must move farther than this before it becomes a DRAG, and the first drag step is
     * trimmed by it.
     */
    private val touchSlop:Int

    /**
     * The tracked row survives across gestures, so a later DOWN elsewhere can still close it.
     */
    private var activeLayout:SwipeItemLayout? = null
    private var velocityTracker:VelocityTracker? = null
    /**
     * The value -1 means no pointer; findPointerIndex then yields -1, so MOVE events are ignored.
     */
    private var activePointerId:Int = -1
    /**
     * This is the drag origin, moved after each drag step so that dragBy receives increments, not
     * totals.
     */
    private var downX:Float = 0f
    private var downY:Float = 0f
    /**
     * Set when RecyclerView's own intercept logic takes the gesture, for example to scroll; the
     * rows then stay out of it until reset.
     */
    private var childIntercepted:Boolean = false
    // 在转发给 RecyclerView 自身的拦截判断时置为 true, 防止重入
    private var dispatching:Boolean = false

    constructor(activity:BasicTitleVBActivity<*>){
        val vc:ViewConfiguration = ViewConfiguration.get(activity)
        touchSlop = vc.scaledTouchSlop
        maxFlingVelocity = vc.scaledMaximumFlingVelocity
    }

    /**
     * Only per-gesture state is cleared and activeLayout is kept. The recycled tracker is obtained
     * again on the next event.
     */
    private fun resetTouch(){
        childIntercepted = false
        activePointerId = -1
        if(velocityTracker != null){
            velocityTracker!!.recycle()
            velocityTracker = null
        }
    }

    /**
     * Disallow requests are ignored, so this listener keeps receiving events.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }

    override fun onInterceptTouchEvent(rv: RecyclerView, ev: MotionEvent): Boolean {
        if (dispatching) return false
        val action:Int = ev.getActionMasked()
        // Every event of the gesture feeds the tracker, which the UP velocity needs.
        if(velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(ev)

        var intercept:Boolean = false
        when(action){
            MotionEvent.ACTION_DOWN ->{
                activePointerId = ev.getPointerId(0)

                val x = ev.getX()
                val y = ev.getY()

                downX = x
                downY = y

                val child:SwipeItemLayout? = f_2.v(rv, x.toInt(), y.toInt()) as? SwipeItemLayout
                // otherChild is true when no row is under the finger or it is not the tracked row.
                var otherChild:Boolean = (child == null)
                if(!otherChild && (activeLayout == null || activeLayout != child))
                    otherChild = true

                var disallowIntercept:Boolean = false
                if(!otherChild){//按下的是当前的条目
                    // A DOWN on a row that is still flinging catches it: the row switches straight
                    // to DRAG and the gesture is claimed.
                    if(activeLayout!!.touchMode == SwipeItemLayout.TouchMode.FLING){
                        activeLayout!!.touchMode = SwipeItemLayout.TouchMode.DRAG
                        disallowIntercept = true
                        intercept = true
                    }
                    else {
                        activeLayout!!.touchMode = SwipeItemLayout.TouchMode.TAP
                        // With a non-zero direction, parents are kept from intercepting, but the
                        // DOWN is not claimed, so the row's content can still get the tap.
                        if(activeLayout!!.direction != 0){
                            disallowIntercept = true
                        }
                    }
                    if(disallowIntercept)
                        rv.getParent()?.requestDisallowInterceptTouchEvent(true)
                }
                else{
                    // A touch elsewhere closes the tracked row if its direction is non-zero and
                    // claims the DOWN, so the touch does not reach other children.
                    if(activeLayout != null && activeLayout!!.direction != 0){
                        activeLayout!!.close()
                        activeLayout = null
                        intercept = true
                    }
                    if(child != null){
                        activeLayout = child
                        activeLayout!!.touchMode = SwipeItemLayout.TouchMode.TAP
                    }
                    else {
                        activeLayout = null
                    }
                }

                // RecyclerView also sees the DOWN, so it can later start its own scroll.
                dispatching = true
                childIntercepted = rv.onInterceptTouchEvent(ev)
                dispatching = false

                // If RecyclerView takes the gesture, this listener yields even when intercept was
                // set above.
                if(childIntercepted) return false //intercept为false
            }
            MotionEvent.ACTION_MOVE ->{
                val pointID = ev.findPointerIndex(activePointerId)
                if(pointID == -1) return false

                // Once the list owns the gesture, a row with a non-zero direction is closed and no
                // drag happens.
                if(childIntercepted && activeLayout != null){
                    if(activeLayout!!.direction != 0){
                        activeLayout!!.close()
                    }
                    return false
                }

                // Adding 0.5 before truncating rounds a positive coordinate, e.g. 10.6 becomes 11.
                val x:Int = (ev.getX(pointID) + 0.5f).toInt()
                val y:Int = (ev.getY(pointID).toInt() + 0.5f).toInt()

                var dxx = (x - downX).toInt()
                val dyy = (y - downY).toInt()
                val absDx = abs(dxx)
                val absDy = abs(dyy)

                if(activeLayout != null && !childIntercepted){
                    if(activeLayout!!.touchMode == SwipeItemLayout.TouchMode.TAP){
                        // Example: with touchSlop 8, dx 20 and dy 5 start a drag, and dx is
                        // trimmed to 12 so the row does not jump by the slop.
                        if(absDx > touchSlop && absDx > absDy){
                            activeLayout!!.touchMode = SwipeItemLayout.TouchMode.DRAG
                            rv.getParent().requestDisallowInterceptTouchEvent(true)
                            if(dxx > 0){
                                dxx -= touchSlop
                            }
                            else{
                                dxx += touchSlop
                            }
                        }
                        else{
                            // The move is not yet a horizontal drag, so RecyclerView decides
                            // whether it starts a scroll; if so, the row closes.
                            dispatching = true
                            childIntercepted = rv.onInterceptTouchEvent(ev)
                            dispatching = false

                            if(childIntercepted){
                                activeLayout!!.close()
                            }
                        }
                    }

                    // This also runs in the same MOVE that switched to DRAG, so the first dragBy
                    // uses the slop-trimmed delta.
                    if(activeLayout!!.touchMode == SwipeItemLayout.TouchMode.DRAG){
                        downX = x.toFloat()
                        downY = y.toFloat()
                        activeLayout!!.dragBy(dxx)
                        intercept = true
                    }
                }
            }
            // A new finger becomes the active pointer and the origin moves to it, so the row does
            // not leap to its position.
            MotionEvent.ACTION_POINTER_DOWN -> {
                val actionIndex:Int = ev.actionIndex
                activePointerId = ev.getPointerId(actionIndex)
                downX = ev.getX(actionIndex)
                downY = ev.getY(actionIndex)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val actionIndex:Int = ev.actionIndex
                val pointID:Int = ev.getPointerId(actionIndex)
                if(pointID == activePointerId){
                    val newIndex = if(actionIndex == 0) 1 else 0 //实际上就2个嘛
                    activePointerId = ev.getPointerId(newIndex)
                    downX = ev.getX(newIndex)
                    downY = ev.getY(newIndex)
                }
            }
            MotionEvent.ACTION_UP -> {
                if(activeLayout != null && activeLayout!!.touchMode == SwipeItemLayout.TouchMode.DRAG) {
                    // The velocity is in pixels per second, capped at maxFlingVelocity, and its
                    // sign sets the fling direction.
                    velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityX = velocityTracker!!.getXVelocity(activePointerId).toInt()
                    activeLayout!!.fling(velocityX)
                    intercept = true
                }
                resetTouch()
            }
            MotionEvent.ACTION_CANCEL -> {
                activeLayout?.cancelTouch()
                resetTouch()
            }
        }
        return intercept
    }

    /**
     * This runs only after intercept has claimed the gesture. It repeats the drag, pointer and end
     * handling without the slop and RecyclerView checks, since the row already owns the touch.
     */
    override fun onTouchEvent(rv: RecyclerView, ev: MotionEvent) {
        val action:Int = ev.getActionMasked()
        val actionIndex:Int = ev.actionIndex

        if(velocityTracker == null) velocityTracker = VelocityTracker.obtain()
        velocityTracker!!.addMovement(ev)

        when(action){
            MotionEvent.ACTION_DOWN -> { }
            MotionEvent.ACTION_MOVE ->{
                val pointID = ev.findPointerIndex(activePointerId)
                if(pointID == -1) return

                val x:Float = ev.getX(pointID)
                val y:Float = ev.getY(pointID)
                // Here the delta is truncated toward zero, without the rounding used in the
                // intercept path.
                val dxx:Int = (x - downX).toInt()

                if(activeLayout != null && activeLayout!!.touchMode == SwipeItemLayout.TouchMode.DRAG){
                    downX = x
                    downY = y
                    activeLayout!!.dragBy(dxx)
                }
            }
            MotionEvent.ACTION_POINTER_DOWN -> {
                activePointerId = ev.getPointerId(actionIndex)
                downX = ev.getX(actionIndex)
                downY = ev.getY(actionIndex)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointID:Int = ev.getPointerId(actionIndex)
                if(pointID == activePointerId){
                    val newIndex = if(actionIndex == 0) 1 else 0
                    activePointerId = ev.getPointerId(newIndex)
                    downX = ev.getX(newIndex)
                    downY = ev.getY(newIndex)
                }
            }
            MotionEvent.ACTION_UP -> {
                // This matches the intercept UP branch: a dragging row flings at the measured
                // horizontal speed.
                if(activeLayout != null && activeLayout!!.touchMode == SwipeItemLayout.TouchMode.DRAG) {
                    velocityTracker!!.computeCurrentVelocity(1000, maxFlingVelocity.toFloat())
                    val velocityX = velocityTracker!!.getXVelocity(activePointerId).toInt()
                    activeLayout!!.fling(velocityX)
                }
                resetTouch()
            }
            MotionEvent.ACTION_CANCEL -> {
                if(activeLayout != null) activeLayout!!.cancelTouch()
                resetTouch()
            }
        }
    }
}
