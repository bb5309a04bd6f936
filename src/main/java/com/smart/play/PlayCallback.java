package com.smart.play;

/**
 * Input made on the main phone, mirrored to the phones under group control.
 */
public interface PlayCallback {
    void sendStringInput(String str);

    void sendCharInput(String character);

    void sendKeyEvent(int key, boolean isDown);

    void sendLocation(float longitude, float latitude);

    void sendSensorData(int sensorType, float x, float y, float z);

    void sendServiceMessage(String actName, String message);
}
