/*
 * Stores the suspended state of the activity's fetchAppList coroutine: two saved object slots, its
 * label and the last result. On resume it flags the label and re-enters fetchAppList through its
 * access$ bridge, passing this object as the continuation.
 */
package com.lormevio.qygf.ui.act;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PhoneBatchAppSelectContinuation extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final PhoneBatchAppSelectActivity this$0;

    public PhoneBatchAppSelectContinuation(PhoneBatchAppSelectActivity phoneBatchAppSelectActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = phoneBatchAppSelectActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return PhoneBatchAppSelectActivity.access$fetchAppList(this.this$0, null, null, this);
    }
}
