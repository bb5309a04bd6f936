/*
 * CountDownTimer that reports the whole seconds left to a click handler on each one-second tick
 * and runs a finish action when the time runs out.
 */
package com.lormevio.qygf.ui.act;

import android.os.CountDownTimer;

public final class CountdownTimerAdapter extends CountDownTimer {
    public final PhoneGamePlayClickHandler tickHandler;
    public final PhoneGamePlayAction finishAction;

    public CountdownTimerAdapter(PhoneGamePlayClickHandler phoneGamePlayClickHandler, PhoneGamePlayAction phoneGamePlayAction, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.tickHandler = phoneGamePlayClickHandler;
        this.finishAction = phoneGamePlayAction;
    }

    @Override
    public final void onFinish() {
        this.finishAction.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Truncates: 2500 ms left is reported as 2 seconds.
        long seconds = millisUntilFinished / 1000;
        this.tickHandler.invoke(seconds);
    }
}
