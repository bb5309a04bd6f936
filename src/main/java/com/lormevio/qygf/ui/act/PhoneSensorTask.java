package com.lormevio.qygf.ui.act;

/**
 * Applies a sensor switch sent by the cloud phone on the UI thread: inputType is the Android sensor
 * type, state 1 turns it on and anything else off.
 */
public final class PhoneSensorTask implements Runnable {
    public final int inputType;
    public final int state;
    public final PhonePlayBdActivity activity;
    public final String extra;

    public PhoneSensorTask(int inputType, int state, PhonePlayBdActivity phonePlayBdActivity, String extra) {
        this.inputType = inputType;
        this.state = state;
        this.activity = phonePlayBdActivity;
        this.extra = extra;
    }

    @Override
    public final void run() {
        activity.updateSensorListener(inputType, state, extra);
    }
}
