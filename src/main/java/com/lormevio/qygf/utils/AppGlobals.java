package com.lormevio.qygf.utils;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds process-wide statics; getApp fills app lazily when nothing has set it.
 */
public abstract class AppGlobals {
    public static Application app = null;
    public static final ActivityStack lock;
    public static String processName = null;
    public static boolean initialized = false;

    static {
        new Handler(Looper.getMainLooper());
        ActivityStack activityStack = new ActivityStack();
        lock = activityStack;
    }

    /**
     * Reads the Application from the current ActivityThread by reflection and caches it in app.
     * Reflection failures are printed and swallowed, then show up as the NullPointerException
     * below.
     */
    public static Application getApp() {
        if (app == null) {
            try {
                Class<?> clazz = Class.forName("android.app.ActivityThread");
                Method currentActivityThread = clazz.getMethod("currentActivityThread");
                Object invoke = currentActivityThread.invoke(null);
                Method getApplication = clazz.getMethod("getApplication");
                Object application = getApplication.invoke(invoke);
                if (application != null) {
                    app = (Application) application;
                } else {
                    // NullPointerException is not caught by the handlers below, so it reaches the
                    // caller directly.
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
            if (app == null) {
                throw new NullPointerException("u should init first");
            }
        }
        return app;
    }
}
