package com.nortetec.base.uplog;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.nortetec.base.util.CommonUtils;

/**
 * The phone's current network kind, recorded with connects and disconnects.
 */
public final class NetWorkState {
    public static final String NONE = "none";
    public static final String WIFI = "wifi";
    public static final String CELLULAR = "mobile";
    public static final String ETHERNET = "ethernet";
    public static final String OTHER = "other";

    private NetWorkState() {
    }

    public static String getCurrentNetworkType() {
        Context context = CommonUtils.sApplication;
        if (context == null) {
            return NONE;
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null || cm.getActiveNetwork() == null) {
                return NONE;
            }
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (caps == null) {
                return NONE;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return WIFI;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return CELLULAR;
            }
            if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return ETHERNET;
            }
            return OTHER;
        } catch (SecurityException e) {
            return NONE;
        }
    }
}
