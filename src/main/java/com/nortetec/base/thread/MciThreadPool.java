package com.nortetec.base.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The SDK's background pool for short jobs (decoder check, quality data upload, report queue).
 */
public final class MciThreadPool {
    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final ExecutorService POOL = new ThreadPoolExecutor(2, 4, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), r -> {
        Thread t = new Thread(r, "MciThreadPool-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    });

    private MciThreadPool() {
    }

    public static void runInPool(Runnable task) {
        if (task != null) {
            POOL.execute(task);
        }
    }
}
