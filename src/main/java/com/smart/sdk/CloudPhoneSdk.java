package com.smart.sdk;

import android.app.Activity;
import android.app.Application;
import android.hardware.Sensor;

import com.smart.play.DataSource;

import java.util.HashMap;

/**
 * One cloud phone under single control: init with the session map, start with the key pair,
 * stop when the screen closes.
 */
public class CloudPhoneSdk extends BaseSdk {

    public CloudPhoneSdk(Activity activity) {
        super(activity);
    }

    /**
     * Loads the SDK once per process. A "loadCallback" in the map hears the result.
     */
    public static void load(Application application, HashMap map) {
        Object cb = map != null ? map.get("loadCallback") : null;
        SdkLoadCallback callback = cb instanceof SdkLoadCallback ? (SdkLoadCallback) cb : null;
        if (application == null) {
            if (callback != null) callback.onLoadFail(60501002, "application is null");
            return;
        }
        try {
            preLoad(application, map);
        } catch (RuntimeException e) {
            if (callback != null) callback.onLoadFail(60501003, String.valueOf(e.getMessage()));
            return;
        }
        if (callback != null) callback.onLoadSuccess();
    }

    public void init(HashMap map) {
        initPhone(map);
    }

    public void start(String accessKey, String accessSecretKey) {
        startPhone(accessKey, accessSecretKey);
    }

    public void stop() {
        stopPhone();
    }

    static int toStreamSensor(int androidType) {
        switch (androidType) {
            case Sensor.TYPE_ACCELEROMETER:
                return DataSource.P_SENSOR_ACCELEROMETER;
            case Sensor.TYPE_MAGNETIC_FIELD:
                return DataSource.P_SENSOR_MAGNETICFIELD;
            case Sensor.TYPE_ORIENTATION:
                return DataSource.P_SENSOR_COMPASS;
            case Sensor.TYPE_GRAVITY:
                return DataSource.P_SENSOR_GRAVITY;
            case Sensor.TYPE_STEP_COUNTER:
                return DataSource.P_SENSOR_STEPCOUNTER;
            case Sensor.TYPE_STEP_DETECTOR:
                return DataSource.P_SENSOR_STEPDETECTOR;
            case Sensor.TYPE_GYROSCOPE:
                return DataSource.P_SENSOR_GYROSCOPE;
            case Sensor.TYPE_LIGHT:
                return DataSource.P_SENSOR_LIGHT;
            case Sensor.TYPE_PROXIMITY:
                return DataSource.P_SENSOR_PROXIMITY;
            case Sensor.TYPE_PRESSURE:
                return DataSource.P_SENSOR_PRESSURE;
            case Sensor.TYPE_AMBIENT_TEMPERATURE:
                return DataSource.P_SENSOR_TEMPERATURE;
            default:
                return -1;
        }
    }
}
