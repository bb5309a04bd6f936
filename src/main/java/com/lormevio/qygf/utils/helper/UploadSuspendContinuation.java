package com.lormevio.qygf.utils.helper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadSuspendContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    int label;
    Object result;

    final LoginRepository loginRepository;

    public UploadSuspendContinuation(LoginRepository loginRepository, Continuation completion) {
        super(completion);
        this.loginRepository = loginRepository;
    }

    /**
     * Keeps the repository so loginAccess resumes on the same instance. The sign bit on label
     * marks a resume, not a new call.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.loginRepository.loginAccess(null, null, this);
    }
}
