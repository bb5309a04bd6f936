/*
 * Converts Android pointer events from the video view into remote input, either sent through
 * SWDataSource.sendInputGameController or handed to SWKeyEvent. handlerMotionEvent runs first in
 * both public handlers and maps up to eight pointers from view pixels into the video size in the
 * given Point, filling the shared mX, mY and mForce arrays that the rest of the code reads.
 * handleMouse turns button states and wheel scrolls into action ids with send code 1 for press and
 * 2 for release. handlerTouchEvent turns mouse or finger contact into left clicks and moves when
 * Util.isUseMouse is on, and otherwise forwards touches under the shared lock.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.baidu.armvm.log.SWLog;

public class HandlerEvent {
    /**
     * Milliseconds since the last cursor resend after which adjustMouseCursor may resend even when
     * the pointer moved less than 3 units.
     */
    private static final long ADJUST_MOUSE_TIME = 22500;
    private static final float FLOAT_MODULE = 1.0f;
    private static final int MAX_TOUCH_POINT = 8;
    private static final float MID_VSCROLL_VALUE = 2.0f;
    /**
     * Sentinel for "no position recorded yet"; handlerTouchEvent treats mLastCoordinateX equal to
     * it as a reason to record the first move.
     */
    private static final int MIN_LOCATION = -9999;
    private static final float MIN_VSCROLL_VALUE = 0.0f;
    private static final long SCROLL_SLEEP_TIME = 50;
    private int eventAction;
    private SWKeyEvent keyEvent;
    private byte[] lock;
    private SWDataSource swDataSource;
    private GLSurfaceView glSurfaceView;
    /**
     * Video-space coordinates per pointer, indexed like MotionEvent pointers and capped at 8;
     * slots past the current pointer count keep values from earlier events.
     */
    private final int[] mX = new int[8];
    private final int[] mY = new int[8];
    private final float[] mForce = new float[8];
    /**
     * Arms a single cursor resend; adjustMouseCursor clears it after sending and sets it again
     * only when the adjust interval has elapsed.
     */
    private boolean mIsMouseFirstMove = true;
    /**
     * True while the left button is held; adjustMouseCursor sends no position during that time.
     */
    private volatile boolean mIsMouseLeftDown = false;
    private int mLastCoordinateX = MIN_LOCATION;
    private int mLastCoordinateY = MIN_LOCATION;
    /**
     * Starting at 0 makes the first adjustMouseCursor call find the interval already elapsed.
     */
    private long mMouseHandlerTime = 0;
    private int mLastAdjustX = MIN_LOCATION;
    private int mLastAdjustY = MIN_LOCATION;
    /**
     * Button state of the previous event, used to tell which button a buttonless event releases.
     */
    private int mLastMouseAction = -1;
    /**
     * Last send code issued; a press or release equal to it is not sent again.
     */
    private int mLastAction = -1;

    public HandlerEvent(SWDataSource dataSource, byte[] lock, SWKeyEvent keyEvent, GLSurfaceView surfaceView) {
        this.swDataSource = dataSource;
        this.lock = lock;
        this.keyEvent = keyEvent;
        this.glSurfaceView = surfaceView;
    }

    // Re-sends the cursor position when it moved far enough or the adjust interval has passed
    private boolean adjustMouseCursor(int sendCode, int[] xArr, int[] yArr) {
        long curTime = System.currentTimeMillis();
        long mouseHandleTime = this.mMouseHandlerTime;
        int diffX = Math.abs(xArr[0] - this.mLastAdjustX);
        int diffY = Math.abs(yArr[0] - this.mLastAdjustY);
        Util.getAdjustMouseCursorTime();
        boolean isPrintEnable = SWLog.printEnable;
        // A resend needs the button up and either a move of at least 3 units on one axis or 22500
        // ms since mMouseHandlerTime, and then still only goes out if mIsMouseFirstMove is set.
        if (!this.mIsMouseLeftDown && (diffX >= 3 || diffY >= 3 || curTime - mouseHandleTime >= ADJUST_MOUSE_TIME)) {
            if (curTime - mouseHandleTime > Util.getAdjustMouseCursorTime()) {
                this.mIsMouseFirstMove = true;
                this.mMouseHandlerTime = System.currentTimeMillis();
            }
            // Example: after a send at time T, a 5-unit move 100 ms later passes the test above,
            // but unless 100 ms exceeds Util.getAdjustMouseCursorTime() the flag stays false and
            // the method returns false.
            if (this.mIsMouseFirstMove) {
                int adjustX = xArr[0];
                // The sent position becomes the reference point for the next 3-unit distance
                // check.
                this.mLastAdjustX = adjustX;
                int adjustY = yArr[0];
                this.mLastAdjustY = adjustY;
                this.swDataSource.sendInputGameController(0, 0, 24, 0, 0, adjustX, adjustY, 0, 0);
                this.mIsMouseFirstMove = false;
                return true;
            }
        }
        return false;
    }

    /**
     * Maps each pointer by its fraction of the view's width and height; when
     * Util.isIgnoreTouchResolution is on, a landscape video size is swapped to portrait first.
     */
    private void handlerMotionEvent(MotionEvent event, Point point, boolean isStretch) {
        int just = this.glSurfaceView.getWidth();
        int vch = this.glSurfaceView.getHeight();
        int vcw = point.x;
        int vch2 = point.y;
        if (Util.isIgnoreTouchResolution()) {
            if (vcw > vch2) {
                vcw = point.y;
                vch2 = point.x;
            }
        }
        int pointCount = Math.min(event.getPointerCount(), 8);
        for (int i = 0; i < pointCount && i < 8; i++) {
            float xf = event.getX(i);
            float yf = event.getY(i);
            boolean isPrintEnable = SWLog.printEnable;
            float xRate = xf / (((float) just) * 1.0f);
            float yRate = yf / (((float) vch) * 1.0f);
            // Landscape video or stretch mode scale each axis directly; portrait video otherwise
            // uses a rotated mapping. Example: view 2000x1000, video 720x1280, touch (500,250)
            // gives both rates 0.25, so mX = 720*0.75 = 540 and mY = 1280*0.25 = 320.
            if (vcw > vch2) {
                this.mX[i] = (int) (((float) vcw) * xRate);
                this.mY[i] = (int) (((float) vch2) * yRate);
            } else if (isStretch) {
                this.mX[i] = (int) (((float) vcw) * xRate);
                this.mY[i] = (int) (((float) vch2) * yRate);
            } else {
                this.mX[i] = (int) (((float) vcw) * (1.0f - yRate));
                this.mY[i] = (int) (((float) vch2) * xRate);
            }
            int[] yValues = this.mY;
            // Only y is clamped at 0; x is left as computed.
            if (yValues[i] < 0) {
                yValues[i] = 0;
            }
            int pointX = this.mX[i];
            int pointY = this.mY[i];
            this.mForce[i] = event.getPressure(i);
        }
    }

    /**
     * Returns true when the event was taken as a mouse action, whether or not a command was
     * actually sent.
     */
    public boolean handleMouse(MotionEvent event, Point point, boolean isStretch) {
        boolean result;
        int actionId;
        int sendCode;
        int ev = event.getButtonState();
        if (ev == 1) {
            boolean isPrintEnable = SWLog.printEnable;
            // ACTION_SCROLL is 8 and AXIS_VSCROLL is 9; a primary-button event that is not a
            // scroll returns here without updating mLastMouseAction.
            if (event.getAction() != 8) {
                return false;
            }
            actionId = 21;
            result = true;
            if (((double) event.getAxisValue(9)) < 0.0d) {
                sendCode = 1;
            } else {
                sendCode = 2;
            }
        } else if (ev == 2) {
            boolean isPrintEnable = SWLog.printEnable;
            actionId = 20;
            sendCode = 1;
            result = true;
        } else if (ev == 4) {
            boolean isPrintEnable = SWLog.printEnable;
            actionId = 23;
            sendCode = 1;
            result = true;
        } else if (ev != 8) {
            actionId = -1;
            sendCode = -1;
            result = false;
        } else {
            boolean isPrintEnable = SWLog.printEnable;
            actionId = 20;
            sendCode = 1;
            result = true;
        }
        if (!result) {
            actionId = 20;
            if (event.getAction() == 8) {
                boolean isPrintEnable = SWLog.printEnable;
                sendCode = ((double) event.getAxisValue(9)) < 0.0d ? 1 : 2;
                float mouseHover = Math.abs(event.getAxisValue(9));
                // Large wheel steps are repeated as several scroll events
                if (((double) Math.abs((int) mouseHover)) > 2.0d) {
                    for (int i2 = 1; i2 < Util.getAdjustMouseHover(); i2++) {
                        Util.getAdjustMouseHover();
                        boolean isPrintEnableInLoop = SWLog.printEnable;
                        this.swDataSource.sendInputGameController(0, sendCode, 21, 0, 0, 0, 0, 0, 0);
                        Util.sleep(50);
                    }
                }
                result = true;
                actionId = 21;
            } else {
                // A release reuses the previous button's action id with send code 2; a previous
                // primary button returns false, and a previous back button keeps action 20 set
                // above.
                int playAction = this.mLastMouseAction;
                if (playAction == 1) {
                    boolean isPrintEnable = SWLog.printEnable;
                    return false;
                }
                if (playAction == 2) {
                    boolean isPrintEnable = SWLog.printEnable;
                    actionId = 20;
                    sendCode = 2;
                    result = true;
                } else if (playAction == 4) {
                    boolean isPrintEnable = SWLog.printEnable;
                    actionId = 23;
                    sendCode = 2;
                    result = true;
                } else if (playAction != 8) {
                    actionId = -1;
                    sendCode = -1;
                    result = false;
                } else {
                    boolean isPrintEnable = SWLog.printEnable;
                    sendCode = 2;
                    result = true;
                }
            }
        }
        if (result && this.swDataSource != null && sendCode >= 0 && actionId > 0) {
            handlerMotionEvent(event, point, isStretch);
            adjustMouseCursor(actionId, this.mX, this.mY);
            if (actionId == 19) {
                if (sendCode == 2) {
                    this.mIsMouseLeftDown = false;
                } else {
                    this.mIsMouseLeftDown = true;
                }
            }
            // Scrolls are always sent; presses and releases only when their code differs from
            // mLastAction, so a held button sends one press.
            if ((actionId == 21 || this.mLastAction != sendCode) && actionId != 19) {
                boolean isPrintEnable = SWLog.printEnable;
                this.swDataSource.sendInputGameController(0, sendCode, actionId, 0, 0, 0, 0, 0, 0);
            }
            // Storing 2 after a scroll lets the next press, code 1, go through.
            if (actionId == 21) {
                this.mLastAction = 2;
            } else {
                this.mLastAction = sendCode;
            }
        }
        this.mLastMouseAction = event.getButtonState();
        return result;
    }

    /**
     * Always returns true. In mouse mode, a first-pointer down or up from a mouse or finger
     * becomes a left click and moves become hover moves; everything else reaches SWKeyEvent with
     * the masked action.
     */
    public boolean handlerTouchEvent(MotionEvent event, Point point, boolean isStretch) {
        int toolType = event.getToolType(0);
        event.getAction();
        event.toString();
        boolean isPrintEnable = SWLog.printEnable;
        // Masking with 255 drops the pointer index bits so multi-pointer actions compare as their
        // base action.
        this.eventAction = event.getAction() & 255;
        int pointerCount = Math.min(event.getPointerCount(), 8);
        handlerMotionEvent(event, point, isStretch);
        // Raw values 0 and 1 are ACTION_DOWN and ACTION_UP for the first pointer; tool types 3 and
        // 1 are mouse and finger.
        if ((event.getAction() == 0 || event.getAction() == 1) && ((event.getToolType(0) == 3 || event.getToolType(0) == 1) && Util.isUseMouse())) {
            int action = event.getAction();
            int ev = 2;
            if (action == 0) {
                this.mIsMouseLeftDown = true;
                // The absolute position goes out as action 24 before the button command so the
                // press lands at the touch point.
                this.swDataSource.sendInputGameController(0, 0, 24, 0, 0, this.mX[0], this.mY[0], 0, 0);
                ev = 1;
            } else {
                this.mIsMouseLeftDown = false;
            }
            int x = this.mX[0];
            int y = this.mY[0];
            // Action 19 carries the left button, code 1 on press and 2 on release; the event is
            // not forwarded to SWKeyEvent.
            this.swDataSource.sendInputGameController(0, ev, 19, 0, 0, 0, 0, 0, 0);
            return true;
        }
        int curAction = this.eventAction;
        if (curAction == 7 || (curAction == 2 && (event.getToolType(0) == 3 || event.getToolType(0) == 1))) {
            if (Util.isUseMouse()) {
                this.eventAction = 7;
                int firX = this.mX[0];
                int firY = this.mY[0];
                // A move that triggered a cursor resend, or the first such move, is consumed here;
                // other moves fall through and reach SWKeyEvent as action 7.
                if (adjustMouseCursor(22, this.mX, this.mY) || this.mLastCoordinateX == MIN_LOCATION) {
                    this.mLastCoordinateX = this.mX[0];
                    this.mLastCoordinateY = this.mY[0];
                    return true;
                }
            }
        }
        // The lock comes from the owner, so this call is serialized with the owner's other uses of
        // it.
        synchronized (this.lock) {
            if (this.keyEvent != null) {
                this.keyEvent.onTouchEvent(this.eventAction, pointerCount, this.mX, this.mY, this.mForce, event);
            }
        }
        return true;
    }

    public void release() {
        this.swDataSource = null;
        this.glSurfaceView = null;
        this.lock = null;
        this.keyEvent = null;
    }
}
