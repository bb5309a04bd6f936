/*
 * Continuation for FileOssHelper.uploadAppIcon: five saved objects, the label and the last result
 * persist across suspensions. invokeSuspend re-enters uploadAppIcon on the stored helper with a
 * null argument, and the sign bit on label marks the call as a resume.
 */
package com.lormevio.qygf.utils.helper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HelperSuspendContinuation extends ContinuationImpl {
    Object savedState0;
    Object savedState1;
    Object savedState2;
    Object savedState3;
    Object savedState4;
    int label;
    Object result;

    final FileOssHelper fileOssHelper;

    public HelperSuspendContinuation(FileOssHelper fileOssHelper, Continuation completion) {
        super(completion);
        this.fileOssHelper = fileOssHelper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.fileOssHelper.uploadAppIcon(null, this);
    }
}
