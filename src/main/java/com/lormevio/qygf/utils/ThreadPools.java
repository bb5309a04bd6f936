/*
 * Two shared executors created at class load: a cached pool that reuses idle threads, and a single
 * thread that runs tasks in submission order.
 */
package com.lormevio.qygf.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class ThreadPools {
    public static final ExecutorService cachedPool = Executors.newCachedThreadPool();
    public static final ExecutorService singlePool = Executors.newSingleThreadExecutor();
}
