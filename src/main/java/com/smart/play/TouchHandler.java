/*
 * Turns touch and mouse MotionEvents on the video surface into video-frame coordinates and passes
 * them to the SmartDataSource. onTouchEvent first maps up to eight pointers with computePointers
 * into the reused pointerX, pointerY and pressures arrays. In mouse mode it consumes button down
 * and up events, and it filters cursor moves through adjustMouseCursor. Every other event goes to
 * the source under the lock shared with SdkViewDisplay. release drops the source, surface and
 * lock.
 */
package com.smart.play;

import android.graphics.Point;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.smart.log.SmartLog;

public class TouchHandler {
    private int action;
    /**
     * Reused for every event; only the first pointerCount entries belong to the current event.
     */
    private final int[] pointerX = new int[8];
    private final int[] pointerY = new int[8];
    private final float[] pressures = new float[8];
    private GLSurfaceView surfaceView;
    private boolean firstMove = true;
    private SmartDataSource listener;
    private byte[] lock;
    private volatile boolean leftDown = false;

    //mouse handler的属性
    private int lastX = -9999;
    /**
     * -9999 in lastX and lastY means no mouse position has been recorded yet.
     */
    private int lastY = -9999;
    private long mouseTime = 0L;

    public TouchHandler(SmartDataSource listener, byte[] lock, GLSurfaceView glSurfaceView) {
        this.listener = listener;
        this.lock = lock;
        surfaceView = glSurfaceView;
    }

    /**
     * Cursor position at the last adjustment; -9999 until the first one.
     */
    private int adjustX = -9999;
    private int adjustY = -9999;

    public void release() {
        this.listener = null;
        this.surfaceView = null;
        this.lock = null;
    }

    public boolean onTouchEvent(MotionEvent event, Point videoSize, boolean isLandscapePhone) {
        SmartLog.d(16, "event.getToolType(0) " + event.getToolType(0)  + "event.getAction()："+ event.getAction() + ", event: "+  event.toString());


        // Masking with 255 strips the pointer index, e.g. 0x0105 (second pointer down) becomes 5.
        this.action = (event.getAction() & 255);

        int pointerCount = Math.min(event.getPointerCount(), 8);
        int[] videoSizeAfterRotate = computePointers(event, videoSize, isLandscapePhone);

        // Raw action 0 is down and 1 is up; tool type 3 is a mouse and 1 a finger. In mouse mode
        // these only track the left button and are consumed; buttons is used only for logging.
        if (event.getAction() == 0 || event.getAction() == 1) {
            if (event.getToolType(0) == 3 || event.getToolType(0) == 1) {
                if (PlaybackState.isMouseMode()) {
                    int buttons = 2;
                    if (event.getAction() == 0) {
                        buttons = 1;
                        leftDown = true;
                    } else {
                        leftDown = false;
                    }

                    SmartLog.d(16, "HandlerTouchEvent send action: " + buttons + "buttons: 19, x: " + pointerX[0] + ", y: " + pointerY[0]);
                    return true;
                }
            }
        }

        // In mouse mode, moves are rewritten as hover moves. A move is forwarded only when
        // adjustMouseCursor returns false and a previous position exists; otherwise its position
        // is recorded and it is consumed. adjustMouseCursor runs even on the first move.
        if ((this.action == MotionEvent.ACTION_HOVER_MOVE) || ((action == MotionEvent.ACTION_MOVE) && ((event.getToolType(0) == 3 || (event.getToolType(0) == 1))))) {
            if (PlaybackState.isMouseMode()) {
                this.action = MotionEvent.ACTION_HOVER_MOVE;
                SmartLog.d(16, "mouse move1 x: " + pointerX[0] + ", y: " + pointerY[0] + ", mLastCoordinateX: " + lastX + ", mLastCoordinateY: " + lastY);
                if (adjustMouseCursor(22, pointerX, pointerY) || lastX == -9999) {
                    lastX = pointerX[0];
                    lastY = pointerY[0];
                    return true;
                }
            }
        }

        synchronized (lock) {
            if (this.listener != null) {
                this.listener.onTouchEvent(this.action, pointerCount, pointerX, pointerY, pressures, videoSizeAfterRotate, event);
            }
        }

        return true;
    }

    // 把触摸位置换算成视频画面中的坐标
    private int[] computePointers(MotionEvent event, Point videoSize, boolean isLandscapePhone) {
        // Normalizes each touch by the surface size and scales it to the video size. When swapping
        // is enabled, a landscape size is swapped so that a is the short side. Example for
        // portrait 720x1280 video on a 1080x1920 surface in portrait: a touch at (540, 480) gives
        // 0.5 and 0.25, so x = 720*(1-0.25) = 540 and y = 1280*0.5 = 640.
        int surfaceViewWidth = this.surfaceView.getWidth();
        int surfaceViewHeight = this.surfaceView.getHeight();
        int a = videoSize.x;
        int b = videoSize.y;
        // Always {a, b} after any pointer; it stays {0, 0} only when the event has no pointers.
        int[] videoSizeAfterRotate = new int[2];

        if (PlaybackState.shouldSwapVideoSize() && a > b){
            a = videoSize.y;
            b = videoSize.x;
        }

        int pointerCount = Math.min(event.getPointerCount(), 8);
        for (int i = 0; i < pointerCount && i < 8; i +=1){
            float p = surfaceViewWidth * 1.0F;
            float q = surfaceViewHeight *  1.0F;
            float currentX = event.getX(i);
            float currentY = event.getY(i);
            SmartLog.d(16, "onTouchEvent, currentX:" + currentX + ", currentY:" +  currentY);
            currentX /= p;
            currentY /= q;

            if (a > b) {
                pointerX[i] = (int) (a * currentX);
                this.pointerY[i] = (int) (b * currentY);
                videoSizeAfterRotate[0] = a;
                videoSizeAfterRotate[1] = b;
            } else {
                if (isLandscapePhone) {
                    pointerX[i] = (int) (a * currentX);
                    this.pointerY[i] = (int) (b * currentY);
                    videoSizeAfterRotate[0] = a;
                    videoSizeAfterRotate[1] = b;
                } else {
                    // 差了一个90度的旋转
                    pointerX[i] = (int)(a * (1.0F - currentY));
                    this.pointerY[i] = (int)(b * currentX);
                    videoSizeAfterRotate[0] = a;
                    videoSizeAfterRotate[1] = b;
                }
            }
            // Only negative y is clamped; x and the upper bounds are left as computed.
            if (this.pointerY[i] < 0) {
                this.pointerY[i] = 0;
            }
            SmartLog.d(17, "onTouchEvent, mX:" + pointerX[i] + ", mY:" + this.pointerY[i]);

            this.pressures[i] = event.getPressure(i);
        }

        return videoSizeAfterRotate;
    }

    /**
     * Returns false, so the move is forwarded, while the left button is down or while the cursor
     * stays within mouseMoveThreshold of the last adjustment and fewer than 22500 ms have passed.
     * Otherwise, once getMouseAdjustInterval has elapsed a new window starts; the first large move
     * in a window records the adjust origin and returns true, so it is consumed. buttons is used
     * only in the log.
     */
    private boolean adjustMouseCursor(int buttons, int[] xs, int[] ys) {

        long time = System.currentTimeMillis() - this.mouseTime;
        int gapX = Math.abs(xs[0] - adjustX);
        int gapY = Math.abs(ys[0] - adjustY);
        SmartLog.d(16, "adjustMouseCursor gap: " + time + ", mIsMouseFirstMove: " + firstMove + ", buttons: " + buttons + ", gapX: " + gapX + ", gapY: " + gapY + ", time1: " + PlaybackState.mouseMoveThreshold + ", time2: " + PlaybackState.getMouseAdjustInterval() + ", mMouseHandlerTime: " + this.mouseTime + ", mIsMouseLeftDown: " + leftDown);
        if ((leftDown) || 
            ((gapX < PlaybackState.mouseMoveThreshold) && 
            (gapY < PlaybackState.mouseMoveThreshold) && 
            (time < 22500L))) {
            return false;
        }
        if (time > PlaybackState.getMouseAdjustInterval()) {
            firstMove = true;
            mouseTime = System.currentTimeMillis();
        }
        if (firstMove) {
            adjustX = xs[0];
            adjustY = ys[0];
            SmartLog.d(16, "adjustMouseCursor send adjust x: " + xs[0] + ", y: " + ys[0]);
            firstMove = false;
            return true;
        }
        return false;
    }
}
