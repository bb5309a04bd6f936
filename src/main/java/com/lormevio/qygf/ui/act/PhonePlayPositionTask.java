package com.lormevio.qygf.ui.act;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Callback that passes its stored position to updatePosition on the activity.
 */
public final class PhonePlayPositionTask implements Function0 {
    public final PhonePlayBdActivity activity;
    public final int position;

    public PhonePlayPositionTask(PhonePlayBdActivity phonePlayBdActivity, int position) {
        this.activity = phonePlayBdActivity;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        this.activity.updatePosition(this.position);
        return Unit.INSTANCE;
    }
}
