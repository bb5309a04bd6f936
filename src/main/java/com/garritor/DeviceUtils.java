package com.garritor;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Network facts of this device for reports.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }

    /** "WIFI", "MOBILE", "ETHERNET", "NONE" or "UNKNOWN". */
    public static String getNetworkType() {
        Context context = AppContext.application != null ? AppContext.application : LogUploadHelper.appContext;
        if (context == null) {
            return "UNKNOWN";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            if (info == null || !info.isConnected()) {
                return "NONE";
            }
            switch (info.getType()) {
                case ConnectivityManager.TYPE_WIFI:
                    return "WIFI";
                case ConnectivityManager.TYPE_MOBILE:
                    return "MOBILE";
                case ConnectivityManager.TYPE_ETHERNET:
                    return "ETHERNET";
                default:
                    return "UNKNOWN";
            }
        } catch (RuntimeException e) {
            return "UNKNOWN";
        }
    }

    /** The SIM operator's name, or "" without one. */
    public static String getSimOperatorName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String name = tm != null ? tm.getSimOperatorName() : null;
            return name == null ? "" : name;
        } catch (RuntimeException e) {
            return "";
        }
    }
}
