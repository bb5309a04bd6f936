package com.lormevio.qygf.utils.helper;

import android.os.Handler;
import android.os.Looper;

import com.lormevio.qygf.ui.act.BindingActionFunction;

public abstract class PendingMessageHolder {
    public static boolean pendingFlag;
    public static String pendingMessage = "";
    public static BindingActionFunction messageCallback;
    public static boolean callbackSent;
    public static boolean initialized;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Delivers pendingMessage at most once. callbackSent is set before invoking. With no callback
     * registered, nothing is marked and a later call can still deliver.
     */
    public static void notifyPendingCallback() {
        if (!callbackSent) {
            BindingActionFunction callback = messageCallback;
            if (callback != null) {
                callbackSent = true;
                callback.invoke(pendingMessage);
            }
        }
    }
}
