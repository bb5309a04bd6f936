/*
 * Continuation state for fetchInstanceDetail, holding three saved objects, the label and the last
 * result. On resume it re-enters fetchInstanceDetail with null arguments, and the sign bit set on
 * label marks the call as a resume of this continuation.
 */
package com.lormevio.qygf.utils.ext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultSuspendContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;

    public ResultSuspendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PhoneInstanceExtKt.fetchInstanceDetail(null, null, null, this);
    }
}
