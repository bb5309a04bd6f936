package com.lormevio.qygf.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A list row whose first child is the content and whose second child is a menu (for example a
 * delete button) hidden past the right edge. Dragging the content left reveals the menu.
 * SwipeItemTouchListener, added to the RecyclerView, feeds the drags and flings.
 */
public class SwipeItemLayout extends ViewGroup {

    public enum TouchMode {
        /** At rest, or settled after a fling. */
        RESET,
        /** A finger is down but has not moved past touch slop. */
        TAP,
        /** The content follows the finger. */
        DRAG,
        /** The content is animating to open or closed. */
        FLING
    }

    /** Eases the settle animation so it slows down as the row reaches its end position. */
    public static final EaseOutQuintInterpolator interpolator = new EaseOutQuintInterpolator();

    /** Settle animations take at most this long. */
    private static final int MAX_SETTLE_DURATION = 600;

    public TouchMode touchMode = TouchMode.RESET;

    /**
     * 0 while the menu is hidden, -1 while the content is moved left (menu at least partly shown).
     */
    public int direction;

    /** Horizontal offset of the content: 0 when closed, -menu width when fully open. */
    private int scrollOffset;

    private final Scroller scroller;
    private final Runnable settleTask = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                moveTo(scroller.getCurrX());
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            touchMode = TouchMode.RESET;
        }
    };

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context, interpolator);
    }

    private View contentView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private View menuView() {
        return getChildCount() > 1 ? getChildAt(1) : null;
    }

    private int menuWidth() {
        View menu = menuView();
        return menu == null || menu.getVisibility() == GONE ? 0 : menu.getMeasuredWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = contentView();
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = resolveSize(content.getMeasuredWidth(), widthMeasureSpec);
            height = content.getMeasuredHeight();
        }
        height = resolveSize(height, heightMeasureSpec);
        View menu = menuView();
        if (menu != null && menu.getVisibility() != GONE) {
            // The menu is as tall as the row and as wide as it asks, at most the row's width.
            LayoutParams lp = menu.getLayoutParams();
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(Math.min(lp.width, width), MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // A new size may shrink the menu, so the offset is kept inside the new range.
        scrollOffset = Math.max(-menuWidth(), Math.min(0, scrollOffset));
        int width = r - l;
        View content = contentView();
        if (content != null) {
            content.layout(scrollOffset, 0, scrollOffset + content.getMeasuredWidth(), content.getMeasuredHeight());
        }
        View menu = menuView();
        if (menu != null && menu.getVisibility() != GONE) {
            int left = width + scrollOffset;
            menu.layout(left, 0, left + menu.getMeasuredWidth(), menu.getMeasuredHeight());
        }
    }

    /**
     * Moves content and menu together so the content's left edge sits at offset.
     */
    private void moveTo(int offset) {
        offset = Math.max(-menuWidth(), Math.min(0, offset));
        int delta = offset - scrollOffset;
        if (delta == 0) {
            return;
        }
        scrollOffset = offset;
        direction = offset < 0 ? -1 : 0;
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            getChildAt(i).offsetLeftAndRight(delta);
        }
        invalidate();
    }

    /** Moves the content by dx pixels, positive to the right, within the closed and open limits. */
    public void dragBy(int dx) {
        scroller.abortAnimation();
        removeCallbacks(settleTask);
        moveTo(scrollOffset + dx);
    }

    /**
     * Ends a drag. A fast swipe opens (left) or closes (right) the row; a slow release settles to
     * whichever end is nearer.
     */
    public void fling(int velocityX) {
        int minVelocity = (int) (getResources().getDisplayMetrics().density * 400);
        boolean open;
        if (velocityX <= -minVelocity) {
            open = true;
        } else if (velocityX >= minVelocity) {
            open = false;
        } else {
            open = -scrollOffset > menuWidth() / 2;
        }
        smoothScrollTo(open ? -menuWidth() : 0);
    }

    /** Hides the menu with an animation. */
    public void close() {
        smoothScrollTo(0);
    }

    /** Shows the menu with an animation. */
    public void open() {
        smoothScrollTo(-menuWidth());
    }

    /**
     * The gesture was taken away: a row left half-dragged settles to the nearer end.
     */
    public void cancelTouch() {
        if (touchMode == TouchMode.DRAG) {
            fling(0);
        } else if (touchMode != TouchMode.FLING) {
            touchMode = TouchMode.RESET;
        }
    }

    private void smoothScrollTo(int target) {
        scroller.abortAnimation();
        removeCallbacks(settleTask);
        int distance = target - scrollOffset;
        if (distance == 0) {
            touchMode = TouchMode.RESET;
            return;
        }
        int range = Math.max(1, menuWidth());
        int duration = Math.min(MAX_SETTLE_DURATION, Math.abs(distance) * MAX_SETTLE_DURATION / range);
        touchMode = TouchMode.FLING;
        scroller.startScroll(scrollOffset, 0, distance, 0, Math.max(duration, 100));
        postOnAnimation(settleTask);
    }

    /**
     * A recycled row comes back closed.
     */
    @Override
    protected void onDetachedFromWindow() {
        scroller.abortAnimation();
        removeCallbacks(settleTask);
        moveTo(0);
        touchMode = TouchMode.RESET;
        super.onDetachedFromWindow();
    }
}
