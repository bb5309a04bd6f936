/*
 * Resume object for PhoneCommandActivity.loadData. It keeps the result it was resumed with and a
 * label, then passes itself back to loadData so that method can continue from its saved state.
 */
package com.lormevio.qygf.ui.act;

import coroutines.BaseContinuation;
import suspend.Completion;

/** PhoneCommandActivity.loadData 挂起调用的续体。 */
public final class PhoneCommandLoadContinuation extends BaseContinuation {
    int label;
    Object result;
    final PhoneCommandActivity activity;

    public PhoneCommandLoadContinuation(PhoneCommandActivity activity, Completion completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit of label and leaves its lower bits as they were before loadData
        // reads them.
        this.label |= Integer.MIN_VALUE;
        return activity.loadData(this);
    }
}
