/*
 * Dispatches background work by a numeric id: 0 runs the H.265 support check, 1 and 2 call other
 * helpers, and any other id drains the tracking report queue.
 */
package com.nortetec.base.check265;

import android.util.Pair;

import com.nortetec.play.FullLinkVideoQualityUtil;
import com.lormevio.qygf.utils.helper.PendingMessageHolder;

import tracking.SessionReport;
import tracking.TrackingUtils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PoolTaskRunnable implements Runnable {
    /**
     * Fixed at construction; CheckH265 uses 0.
     */
    public final int taskId;

    public PoolTaskRunnable(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                CheckH265.runH265SupportCheck();
                break;
            case 1:
                FullLinkVideoQualityUtil.runBackgroundTask();
                break;
            case 2:
                PendingMessageHolder.notifyPendingCallback();
                break;
            default: {
                // 处理队列中的上报，直到停止运行且队列为空
                LinkedBlockingQueue queue = TrackingUtils.pendingQueue;
                AtomicBoolean running = TrackingUtils.started;
                try {
                    // Keeps going while tracking is started or items remain, so reports queued
                    // before a stop are still recorded; the 200 ms poll timeout limits how long a
                    // stop goes unnoticed.
                    while (running.get() || !queue.isEmpty()) {
                        Pair pair = (Pair) queue.poll(200L, TimeUnit.MILLISECONDS);
                        if (pair != null) {
                            TrackingUtils.recordPlaybackStats((SessionReport) pair.first, (String) pair.second);
                        }
                    }
                } catch (InterruptedException e) {
                    // Restores the interrupt flag; the finally still clears the started flag.
                    Thread.currentThread().interrupt();
                } finally {
                    running.set(false);
                }
                break;
            }
        }
    }
}
