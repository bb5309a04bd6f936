// Stand-in for the MSA device identifier SDK's (com.bun.miitmdid) MdidSdkHelper. Device identifiers
// are not supported here: InitSdk answers 1008612 (device not supported) and never calls the
// listener, and InitCert accepts no certificate.
package com.bun.miitmdid.core;

import android.content.Context;
import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    /** InitSdk's answer: this device does not support the identifier service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean isGetOAID, boolean isGetVAID,
                              boolean isGetAAID, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }

    public static boolean InitCert(Context context, String cert) {
        return false;
    }
}
