/*
 * Continuation state for the suspend function getSortedInstances: three saved objects, the label
 * and the result survive a suspension, and invokeSuspend re-enters getSortedInstances with null
 * arguments and this continuation.
 */
package com.lormevio.qygf.utils.ext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ItemSuspendContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;

    public ItemSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PhoneInstanceExtKt.getSortedInstances(null, null, this);
    }
}
