/*
 * Continuation state for the suspend function findGroupInstances: it keeps one saved object, a
 * saved flag, the state-machine label and the last result, and on resume re-enters that function
 * with placeholder arguments.
 */
package com.lormevio.qygf.utils.ext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagSuspendContinuation extends ContinuationImpl {
    Object savedState0;
    boolean savedFlag;
    int label;
    Object result;

    public FlagSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PhoneInstanceExtKt.findGroupInstances(null, false, this);
    }
}
