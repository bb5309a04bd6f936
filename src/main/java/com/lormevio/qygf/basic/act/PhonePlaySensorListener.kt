package com.lormevio.qygf.basic.act

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener

/**
 * Forwards sensor events to the activity, at most once per the activity's delay interval.
 */
class PhonePlaySensorListener(
    private val activity: BasicPhonePlayActivity<*>,
) : SensorEventListener {
    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent) {
        val now = System.currentTimeMillis()
        // Events within defaultDelayMs of the last forwarded one are dropped. With a 100 ms delay,
        // an event 60 ms later is skipped.
        if (now - activity.lastUpdateTime < activity.defaultDelayMs) return
        // Only forwarded events reset the timer.
        activity.lastUpdateTime = now
        activity.onSensorEvent(event)
    }
}
