package com.lormevio.qygf.ui.act;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Reports a group-control disconnect code to the play screen as a play error.
 */
public final class PhoneDisconnectTask implements Function0<Unit> {
    public final PhonePlayBdActivity activity;
    public final int errorCode;

    public PhoneDisconnectTask(PhonePlayBdActivity phonePlayBdActivity, int errorCode) {
        this.activity = phonePlayBdActivity;
        this.errorCode = errorCode;
    }

    @Override
    public final Unit invoke() {
        activity.onPlayError(errorCode);
        return Unit.INSTANCE;
    }
}
