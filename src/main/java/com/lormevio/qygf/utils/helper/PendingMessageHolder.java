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
    /** The device's OAID, once the identifier service has reported it. */
    public static String oaid = "";

    /**
     * Called after oaid is stored: it becomes the pending message, and the waiting callback gets it
     * on the main thread.
     */
    public static void onOaidReady() {
        pendingMessage = oaid == null ? "" : oaid;
        mainHandler.post(PendingMessageHolder::notifyPendingCallback);
    }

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
