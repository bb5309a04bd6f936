package com.lormevio.qygf.utils.helper;

/**
 * 后台协程作用域。
 */
public abstract class CoroutineScopes {

    /**
     * 供后台任务共用的单实例协程作用域。
     */
    public static final kotlinx.coroutines.internal.c_2 ioScope =
            kotlinx.coroutines.f0.a(kotlinx.coroutines.o0_2.c);
}
