package com.lormevio.qygf.utils.helper;

/**
 * 后台协程作用域。
 */
public abstract class CoroutineScopes {

    /**
     * 供后台任务共用的单实例协程作用域。
     */
    public static final kotlinx.coroutines.CoroutineScope ioScope =
            kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
}
