package com.elmeza.booster;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/**
 * The host's visualizer as a phone has it: capture sizes of 128..1024 bytes and captures up to
 * 20000 mHz (Robolectric's own answers no range and a rate of 0).
 */
@Implements(Visualizer.class)
public class DeviceVisualizerShadow extends ShadowVisualizer {

    @Implementation
    protected static int[] getCaptureSizeRange() {
        // Minimum then maximum, in bytes.
        return new int[]{128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        // In millihertz: 20000 is 20 captures a second.
        return 20000;
    }
}
