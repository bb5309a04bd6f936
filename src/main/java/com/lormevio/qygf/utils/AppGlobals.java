/*
 * Process-wide statics: the Application, an ActivityStack tracker built at class load, a file
 * provider authority string and a callbacks flag. getApp is the read path for the Application and
 * returns whatever application already holds, so a value assigned by other code beforehand takes
 * precedence over the reflective lookup.
 */
package com.lormevio.qygf.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds process-wide statics; getApp fills application lazily when nothing has set it.
 */
public abstract class AppGlobals {
    public static Application application = null;
    public static final ActivityStack activityTracker;
    public static String fileProviderAuthority = null;
    public static boolean callbacksRegistered = false;

    static {
        new Handler(Looper.getMainLooper());
        ActivityStack activityStack = new ActivityStack();
        activityTracker = activityStack;
    }

    /**
     * Reads the Application from the current ActivityThread by reflection and caches it in
     * application.
     * Reflection failures are printed and swallowed, then show up as the NullPointerException
     * below.
     */
    public static Application getApp() {
        // Once application is set, later calls return the cached value without reflection.
        if (application == null) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = clazz.getMethod("currentActivityThread");
                // currentActivityThread is static, so it is invoked with a null receiver.
                Object invoke = currentActivityThread.invoke(null);
                Method getApplication = clazz.getMethod("getApplication");
                Object application = getApplication.invoke(invoke);
                if (application != null) {
                    AppGlobals.application = (Application) application;
                } else {
                    // This exception is not one of the caught types, so it leaves getApp at once
                    // instead of reaching the check below.
                    throw new NullPointerException("u should init first");
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e2) {
                e2.printStackTrace();
            } catch (InvocationTargetException e3) {
                e3.printStackTrace();
            } catch (ClassNotFoundException e4) {
                e4.printStackTrace();
            }
            if (AppGlobals.application == null) {
                throw new NullPointerException("u should init first");
            }
        }
        return AppGlobals.application;
    }
}
