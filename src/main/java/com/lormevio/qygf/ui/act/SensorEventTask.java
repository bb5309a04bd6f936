/*
 * No-argument task that either forwards sensor values to a remote phone session or runs a regex
 * search. For PhonePlayBdActivity the values go to the main controller of multiSdk in group
 * control mode and to bgsSdk otherwise; for PhonePlayYsActivity they go to its BaseSdk. The int
 * argument is passed first to the send call, or it is the regex start index.
 */
package com.lormevio.qygf.ui.act;


import com.nortetec.commonplaysdk.BgsSdk;
import com.nortetec.commonplaysdk.MultiSdk;
import com.nortetec.play.PlaySdkManager;
import com.lormevio.qygf.basic.act.BasicPhonePlayActivity;
import com.smart.sdk.BaseSdk;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;
import kotlin.text.Regex;

/**
 * kind picks the job. 0 sends a float[] (a copy of the event's values) from PhonePlayBdActivity, and
 * 1 sends a float[] from PhonePlayYsActivity. 2 runs Regex.find on input from startIndex.
 */
public final class SensorEventTask implements Function0 {
    public final int intArg;
    public final Object argument;
    public final Object target;
    public final int kind;

    /**
     * kind must be 0 with a PhonePlayBdActivity or 1 with a PhonePlayYsActivity, and argument must
     * be a float[]; a mismatch throws ClassCastException in invoke.
     */
    public SensorEventTask(BasicPhonePlayActivity basicPhonePlayActivity, int intArg, Object argument, int kind) {
        this.kind = kind;
        this.target = basicPhonePlayActivity;
        this.intArg = intArg;
        this.argument = argument;
    }

    /**
     * This constructor sets kind 2 itself, storing the regex as target and the input as argument.
     */
    public SensorEventTask(Regex regex, CharSequence input, int startIndex) {
        this.kind = 2;
        this.target = regex;
        this.argument = input;
        this.intArg = startIndex;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        int intArg = this.intArg;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                PhonePlayBdActivity phonePlayBdActivity = (PhonePlayBdActivity) target;
                float[] sensorValues = (float[]) argument;
                int defaultResolution = PhonePlayBdActivity.DEFAULT_RESOLUTION_UNUSED;
                if (phonePlayBdActivity.isGroupControlMode()) {
                    MultiSdk multiSdk = phonePlayBdActivity.multiSdk;
                    PlaySdkManager mainCtrller = multiSdk != null ? multiSdk.getMainCtrller() : null;
                    // Nothing is sent when there is no main controller or bgsSdk.
                    if (mainCtrller != null) {
                        mainCtrller.sendSensorData(intArg, sensorValues);
                    }
                } else {
                    BgsSdk bgsSdk = phonePlayBdActivity.bgsSdk;
                    if (bgsSdk != null) {
                        bgsSdk.sendSensorData(intArg, sensorValues);
                    }
                }
                return Unit.INSTANCE;
            case 1:
                PhonePlayYsActivity phonePlayYsActivity = (PhonePlayYsActivity) target;
                float[] values = (float[]) argument;
                BaseSdk baseSdk = phonePlayYsActivity.sdk;
                if (baseSdk != null) {
                    // Only the first three values are sent; an array shorter than three throws
                    // ArrayIndexOutOfBoundsException, and nothing is sent while sdk is null.
                    baseSdk.sendSensor(intArg, values[0], values[1], values[2]);
                }
                return Unit.INSTANCE;
            default:
                // Returns the MatchResult or null instead of Unit, unlike the other kinds.
                return ((Regex) target).find((CharSequence) argument, intArg);
        }
    }
}
