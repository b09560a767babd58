/*
 * Detects device shakes from the accelerometer and notifies registered listeners through a shared
 * singleton. start resets the filter state and registers the sensor listener. Each sensor event
 * updates the acceleration magnitude and a decaying sum of its changes, and onShake fires while
 * that sum is 12 or more. dispose unregisters the sensor and relies on start having set the sensor
 * manager.
 */
package com.sysabex.sdk.utility;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.sysabex.sdk.tools.Log;

import java.util.ArrayList;
import java.util.List;

public class ShakeIndicator {
    public interface IListener {
        public void onShake();
    }

    /**
     * Created eagerly; every caller shares this one instance and its listener list.
     */
    private static ShakeIndicator _instance = new ShakeIndicator();

    private float _accel; // acceleration apart from gravity
    private float _accelCurrent; // current acceleration including gravity
    private float _accelLast; // last acceleration including gravity

    private List<IListener> _listeners;

    SensorEventListener _sensorListener = new SensorEventListener() {

        public void onSensorChanged(SensorEvent se) {
            float x = se.values[0];
            float y = se.values[1];
            float z = se.values[2];
            _accelLast = _accelCurrent;
            // Magnitude of the acceleration vector; a device at rest reads about GRAVITY_EARTH,
            // 9.81.
            _accelCurrent = (float) Math.sqrt((double) (x * x + y * y + z * z));
            float delta = _accelCurrent - _accelLast;
            // Each event keeps 90% of the previous value and adds the new change; a jump from 9.81
            // to 25 adds about 15.2, which crosses the threshold.
            _accel = _accel * 0.9f + delta; // perform low-cut filter
            // Listeners are notified on every event while the value stays at 12 or above, so one
            // shake can fire several times.
            if (_accel >= 12) {

                if (_listeners != null) {
                    for (IListener listener : _listeners) {
                        listener.onShake();
                    }
                }
            }
        }

        // Only logs; accuracy changes do not affect detection.
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            Log.i("SensorEventListener", "shake!!!");
        }
    };

    private SensorManager _sensorManager;

    private ShakeIndicator() {

    }

    public static ShakeIndicator instance() {
        return _instance;
    }

    /**
     * Duplicates are not checked, so a listener added twice is called twice per shake.
     */
    public void registerListener (IListener listener) {
        if (_listeners == null) {
            _listeners = new ArrayList<ShakeIndicator.IListener>();
        }
        _listeners.add(listener);
    }

    /**
     * _sensorManager is set only in start, so start must run before dispose.
     */
    public void dispose () {
        if (_sensorListener != null){
            _sensorManager.unregisterListener(_sensorListener, _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        }
    }


    public void start(Context context) {
        _sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        _accel = 0.00f;
        // Seeding both values with gravity keeps the first delta near zero for a device at rest.
        _accelCurrent = SensorManager.GRAVITY_EARTH;
        _accelLast = SensorManager.GRAVITY_EARTH;

        // Unregistering first keeps repeated start calls from leaving two registrations.
        _sensorManager.unregisterListener(_sensorListener, _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER));
        _sensorManager.registerListener(_sensorListener, _sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
    }
}
