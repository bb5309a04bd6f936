/*
 * Holds the suspended state of the activity's loadGroupPhones coroutine, keeping its label and
 * last result between suspensions. On resume, invokeSuspend saves the result, flags the label and
 * calls loadGroupPhones again with this object so the function continues from its saved point.
 */
package com.lormevio.qygf.ui.act;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadGroupsContinuation extends ContinuationImpl {
    int label;
    Object result;
    final PhoneGroupControlActivity this$0;

    public LoadGroupsContinuation(PhoneGroupControlActivity phoneGroupControlActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = phoneGroupControlActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        PhoneGroupControlActivity phoneGroupControlActivity = this.this$0;
        int classInitMarker = PhoneGroupControlActivity.classInitMarker;
        return phoneGroupControlActivity.loadGroupPhones(this);
    }
}
