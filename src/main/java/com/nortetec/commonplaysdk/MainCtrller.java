package com.nortetec.commonplaysdk;

import android.app.Activity;

import com.baidu.armvm.log.SWLog;
import com.nortetec.coresdk.CoreSdk;

/**
 * The controller of the phone the user sees and touches: the single phone of a BgsSdk, or the
 * master of a group session. In master mode the owner does the play statistics and the group
 * session copies the master's input to the controlled phones.
 */
public class MainCtrller extends CoreSdk {
    private static final String TAG = "MainCtrller";
    private boolean masterMode;

    public MainCtrller(Activity activity) {
        super(activity);
    }

    public void setMasterMode(boolean master) {
        this.masterMode = master;
    }

    /** Starts the session set up by setParams or init; 0 on success, else the error code. */
    public int startPlay() {
        int ret = masterMode ? start() : play();
        SWLog.f(TAG, "startPlay master=" + masterMode + " ret=" + ret);
        return ret;
    }

    /** Stops the session for a switch or the end of a group session, without its callbacks. */
    public void internalStop() {
        stopSession();
    }
}
