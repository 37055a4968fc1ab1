package net.fenvaro.tool.visualizer;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

/**
 * Tells whether the device has the sensors that the sensor-driven visualizer types (4 and 6)
 * follow: an accelerometer and a magnetic field sensor.
 */
public class OpenGLVisualizerSensorManager {
    /**
     * Fixed at construction; the sensors are not checked again.
     */
    public final boolean isCapable;

    /**
     * listen is for the sensor-driven types themselves; the check alone passes false.
     */
    public OpenGLVisualizerSensorManager(Activity activity, boolean listen) {
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Both sensors must be present; a missing sensor service counts as not capable.
        isCapable = sensors != null
                && sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null
                && sensors.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) != null;
    }
}
