package com.lormevio.qygf.ui.act.login;

import i9.d_2;
import j9.c_2;

/**
 * Holds the state of loginAndEnterHome between suspensions. On resume it is re-entered with null
 * arguments, so the real values must come from this object.
 */
public final class OneKeyLoginContinuation extends c_2 {
    Object arg0;
    Object arg1;
    int label;
    Object result;
    final LoginOneKeyActivity activity;

    public OneKeyLoginContinuation(LoginOneKeyActivity activity, d_2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the call as a resumption of the suspended function
        this.label |= 0x80000000;
        return activity.loginAndEnterHome(null, null, this);
    }
}
