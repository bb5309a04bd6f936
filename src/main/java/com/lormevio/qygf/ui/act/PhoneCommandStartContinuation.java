/*
 * Resume object for the static PhoneCommandActivity.doStart. Besides the label and result, it
 * holds one int and four Object fields, and on resume it calls doStart again with the activity,
 * null and itself.
 */
package com.lormevio.qygf.ui.act;

import coroutines.BaseContinuation;
import suspend.Completion;

/** PhoneCommandActivity.doStart 挂起调用的续体。 */
public final class PhoneCommandStartContinuation extends BaseContinuation {
    int I$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final PhoneCommandActivity activity;

    public PhoneCommandStartContinuation(PhoneCommandActivity activity, Completion completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit of label changes, so doStart still sees the lower bits it stored.
        this.label |= Integer.MIN_VALUE;
        return PhoneCommandActivity.doStart(activity, null, this);
    }
}
