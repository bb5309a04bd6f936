/*
 * Continuation for LoginRepository.withLoginState, holding three saved objects, the label and the
 * last result, plus the repository, so invokeSuspend can resume the call on that same instance
 * with a null argument.
 */
package com.lormevio.qygf.utils.helper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileOssSuspendContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    int label;
    Object result;

    final LoginRepository loginRepository;

    public FileOssSuspendContinuation(LoginRepository loginRepository, Continuation completion) {
        super(completion);
        this.loginRepository = loginRepository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loginRepository.withLoginState(null, this);
    }
}
