package app.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.io.File;
import java.io.Serializable;

import k0.o0_2;
import k0.t1_2;
import k0.x1_2;

/**
 * A runnable that does different work per kind. The first constructor takes third before first, so
 * argument order differs between constructors.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public Object first;
    public Object second;
    public Object third;

    public DeferredTask(Object third, Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Used for kind 2. first, second and third must be assigned before it runs, because a null
     * third fails on post.
     */
    public DeferredTask() {
        this.kind = 2;
    }

    public DeferredTask(com.liulishuo.okdownload.DownloadTask first, Object second, Serializable third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public DeferredTask(View first, x1_2 control, l8.f_2 second, ValueAnimator third) {
        this.kind = 4;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                MediaCodec codec = (MediaCodec) this.first;
                PureVideoDecoder decoder = (PureVideoDecoder) ((CodecCallback) this.third).owner;
                // Errors from a codec that is no longer active are ignored. resetCodec runs before
                // the listener is told, so the listener sees a reset decoder.
                if (decoder.isActiveCodec(codec)) {
                    FileLogger.error("PureVideoDecoder", "id:" + decoder.decoderId + ", decoder codec error, error=" + ((MediaCodec.CodecException) this.second).getMessage() + ", mime=" + decoder.mime + ", size=" + decoder.width + "x" + decoder.height + ", fps=" + decoder.expectedFps + ", queueSize=" + decoder.inputFrames.size());
                    decoder.resetCodec();
                    decoder.listener.a("codec error: " + ((MediaCodec.CodecException) this.second).getMessage());
                }
                return;
            case 1:
                MediaCodec codec1 = (MediaCodec) this.first;
                MediaFormat format = (MediaFormat) this.second;
                PureVideoDecoder decoder1 = (PureVideoDecoder) ((CodecCallback) this.third).owner;
                if (decoder1.isActiveCodec(codec1)) {
                    // Only dimensions present in the new format are updated. A missing key keeps
                    // the previous width or height.
                    if (format.containsKey("width")) {
                        decoder1.width = format.getInteger("width");
                    }
                    if (format.containsKey("height")) {
                        decoder1.height = format.getInteger("height");
                    }
                    FileLogger.info("PureVideoDecoder", "id:" + decoder1.decoderId + ", decoder output format changed, size=" + decoder1.width + "x" + decoder1.height);
                    decoder1.listener.onVideoSizeChanged(decoder1.width, decoder1.height);
                }
                return;
            case 2:
                // Any exception from call() is swallowed and delivered as a null result, so the
                // receiver cannot tell a failure from a null value.
                Object obj = null;
                try {
                    obj = ((h0.d_2) this.first).call();
                } catch (Exception e) {
                }
                ((Handler) this.third).post(new TaskRunnable(8, (h0.e_2) this.second, obj, false));
                return;
            case 3:
                ia.c_2 key = (ia.c_2) this.second;
                ia.f_2 imageLoader = (ia.f_2) this.third;
                Message thumbnailMessage = null;
                Handler handler = imageLoader.f;
                try {
                    // Messages sent: what 1 before loading; then 0 with the file, or 2 on failure.
                    // Messages 0 and 2 carry the key index in arg1 and key.a() under "source".
                    handler.sendMessage(handler.obtainMessage(1));
                    File thumbnailFile;
                    try {
                        // b() runs whether or not loading throws.
                        thumbnailFile = imageLoader.a((Context) this.first, key);
                    } finally {
                        ((ia.b_2) key).b();
                    }
                    thumbnailMessage = handler.obtainMessage(0);
                    thumbnailMessage.arg1 = key.getIndex();
                    thumbnailMessage.obj = thumbnailFile;
                    Bundle messageData = new Bundle();
                    messageData.putString("source", key.a());
                    thumbnailMessage.setData(messageData);
                    handler.sendMessage(thumbnailMessage);
                } catch (Exception e) {
                    thumbnailMessage = handler.obtainMessage(2);
                    thumbnailMessage.arg1 = key.getIndex();
                    Bundle messageData2 = new Bundle();
                    messageData2.putString("source", key.a());
                    thumbnailMessage.setData(messageData2);
                    handler.sendMessage(thumbnailMessage);
                }
                return;
            case 4:
                // h is applied to the view before the animator starts.
                t1_2.h((View) this.first, (l8.f_2) this.second);
                ((ValueAnimator) this.third).start();
                return;
            case 5:
                // kind 5: the third object must be an Exception and the second an EndCause.
                com.liulishuo.okdownload.DownloadTask task = (com.liulishuo.okdownload.DownloadTask) this.first;
                ((com.liulishuo.okdownload.DownloadTask) this.first).getListener().taskEnd(task, (com.liulishuo.okdownload.core.cause.EndCause) this.second, (Exception) this.third);
                return;
            case 6:
                com.liulishuo.okdownload.DownloadTask task3 = (com.liulishuo.okdownload.DownloadTask) this.first;
                ((com.liulishuo.okdownload.DownloadTask) this.first).getListener().downloadFromBeginning(task3, (com.liulishuo.okdownload.core.breakpoint.BreakpointInfo) this.second, (com.liulishuo.okdownload.core.cause.ResumeFailedCause) this.third);
                return;
            default:
                CoordinatorLayout parent = (CoordinatorLayout) this.first;
                z3.k_2 behavior = (z3.k_2) this.third;
                View child = (View) this.second;
                if (child != null) {
                    OverScroller overScroller = behavior.d;
                    if (overScroller != null) {
                        // While the scroller is still moving, its current Y is applied and this
                        // same runnable is handed to o0_2.m with the child.
                        if (overScroller.computeScrollOffset()) {
                            behavior.w(parent, child, behavior.d.getCurrY());
                            o0_2.m(child, this);
                        } else {
                            // Once the scroller is finished, the child is cast to AppBarLayout, so
                            // this kind only works with an AppBarLayout child.
                            AppBarLayout appBarLayout = (AppBarLayout) child;
                            ((AppBarLayout.BaseBehavior) behavior).C(parent, appBarLayout);
                            if (appBarLayout.l) {
                                appBarLayout.f(appBarLayout.g(AppBarLayout.BaseBehavior.z(parent)));
                            }
                        }
                    }
                }
                return;
        }
    }
}
