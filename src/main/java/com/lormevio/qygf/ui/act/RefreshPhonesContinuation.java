/*
 * Holds suspended state for the activity's refreshPhoneList coroutine: one int slot, four object
 * slots, the label and the last result. When resumed it sets the label's top bit and calls
 * refreshPhoneList again with this object, so the function continues from its saved point.
 */
package com.lormevio.qygf.ui.act;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshPhonesContinuation extends ContinuationImpl {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PhoneGroupControlActivity this$0;

    public RefreshPhonesContinuation(PhoneGroupControlActivity phoneGroupControlActivity, Continuation continuation) {
        super(continuation);
        this.this$0 = phoneGroupControlActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return PhoneGroupControlActivity.refreshPhoneList(this.this$0, null, this);
    }
}
