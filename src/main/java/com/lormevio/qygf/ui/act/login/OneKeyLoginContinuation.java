/*
 * Stores the suspended state of the activity's loginAndEnterHome coroutine. The arg0, arg1, label
 * and result fields keep values across a suspension, and invokeSuspend re-enters that method with
 * this object to continue it.
 */
package com.lormevio.qygf.ui.act.login;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OneKeyLoginContinuation extends ContinuationImpl {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final LoginOneKeyActivity activity;

    public OneKeyLoginContinuation(LoginOneKeyActivity activity, Continuation<Object> completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        // The null arguments are not the real inputs. The flagged label tells loginAndEnterHome
        // that it is being resumed through this object.
        return activity.loginAndEnterHome(null, null, this);
    }
}
