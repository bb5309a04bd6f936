package com.smart.sdk;

import android.app.Activity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Group control: the main phone is played, and input is mirrored to the controlled phones whose
 * sync is open.
 */
public class CloudPhoneCtrlSdk extends BaseSdk {

    public CloudPhoneCtrlSdk(Activity activity) {
        super(activity);
    }

    public void init(HashMap map) {
        initPhoneControl(map);
    }

    public void start(String accessKey, String accessSecretKey) {
        startPhone(accessKey, accessSecretKey);
    }

    public void stop() {
        stopPhone();
    }

    /**
     * Controlled phones in the list start receiving the main phone's input.
     */
    public void openSync(List<String> instanceNos) {
        if (phoneCtrlManager != null && instanceNos != null) {
            phoneCtrlManager.syncInstances(true, new ArrayList<>(instanceNos));
        }
    }

    /**
     * Controlled phones in the list stop receiving input.
     */
    public void closeSync(List<String> instanceNos) {
        if (phoneCtrlManager != null && instanceNos != null) {
            phoneCtrlManager.syncInstances(false, new ArrayList<>(instanceNos));
        }
    }

}
