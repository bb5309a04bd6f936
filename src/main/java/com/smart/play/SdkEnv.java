package com.smart.play;

import android.app.Application;

import com.smart.log.SmartLog;

public class SdkEnv {
    public static String appName;
    private static SdkEnv instance = new SdkEnv();

    private int initState = 0;

    private SdkEnv() {
        //防止new
    }

    public static SdkEnv getInstance() {
        return instance;
    }

    private volatile boolean initStarted = false;

    public synchronized void init(Application app, int thisIsSDKKey2, boolean t2, String m) {
        SmartLog.i("init inited: " + initState +", mIisStartInitThread: " + initStarted);

        if (initState == 1) {

            return;
        } else {
            // After the first call, every later call returns at once.
            if (!initStarted) {
                initStarted = true;

            } else {

                return;
            }
        }
    }

    public String getVersion() {

        return "2.2.6";
    }

    // 以当前时间生成ID
    public int nextId() {
        synchronized(idLock) {
            // The cast keeps only the low 32 bits of the millisecond clock. Ids can therefore be
            // negative and wrap about every 49.7 days; calls within one millisecond get the next id.
            int id = (int) System.currentTimeMillis();
            if (id - lastId <= 0) {
                id = lastId + 1;
            }
            lastId = id;
            return id;
        }
    }

    private byte[] idLock = new byte[0];

    private int lastId = (int) System.currentTimeMillis() - 1;
}
