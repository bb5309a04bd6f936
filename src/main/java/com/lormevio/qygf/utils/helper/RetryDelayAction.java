/*
 * Callback chosen by kind, where only kind 0 has an effect: it calls
 * DialogQueue.removeAndShowNext(20).
 */
package com.lormevio.qygf.utils.helper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 按类型执行的弹窗队列动作，类型 0 时移除当前弹窗并展示下一个。
 */
public final class RetryDelayAction implements Function0 {

    /** 动作类型 */
    public final int kind;

    public RetryDelayAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                DialogQueue.removeAndShowNext(20);
                return Unit.INSTANCE;
            // Kind 1 and every other kind do nothing beyond returning Unit.
            case 1:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
