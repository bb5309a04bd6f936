/*
 * Resume object for PhoneCommandActivity.refreshData. It stores the resumed result and a label,
 * then hands itself back to refreshData so that method continues from the state it saved.
 */
package com.lormevio.qygf.ui.act;

import coroutines.BaseContinuation;
import suspend.Completion;

/** PhoneCommandActivity.refreshData 挂起调用的续体。 */
public final class PhoneCommandRefreshContinuation extends BaseContinuation {
    int label;
    Object result;
    final PhoneCommandActivity activity;

    public PhoneCommandRefreshContinuation(PhoneCommandActivity activity, Completion completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Raises only the sign bit of label, keeping its lower bits for refreshData to read.
        this.label |= Integer.MIN_VALUE;
        return activity.refreshData(this);
    }
}
