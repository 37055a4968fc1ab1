/*
 * Checks VisualizerView's wiring to the platform audio capture under Robolectric: linking to
 * session 0 leaves its private Visualizer enabled, FFT data pushed through the shadow visualizer
 * changes what the added bar graph renderer draws, and release leaves that Visualizer unusable.
 * The private field is read by reflection because the test needs the exact capture object the view
 * created.
 */
package com.elmeza.booster.visualizer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.audiofx.Visualizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;
import java.util.Arrays;

import unnamed.BarGraphRenderer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisualizerViewTest {

    @Test
    public void drawsThroughItsRenderersAndStopsCaptureOnRelease() throws Exception {
        VisualizerView view = new VisualizerView(RuntimeEnvironment.getApplication());
        view.link(0);
        Field field = VisualizerView.class.getDeclaredField("visualizer");
        field.setAccessible(true);
        Visualizer capture = (Visualizer) field.get(view);
        assertTrue(capture.getEnabled());

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        view.addRenderer(new BarGraphRenderer(3, paint, true, false));
        // layout without measure still sets the 100 by 100 size the renderer draws into.
        view.layout(0, 0, 100, 100);
        Bitmap before = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // This frame is drawn before any capture data arrives and serves as the baseline.
        view.draw(new Canvas(before));
        ShadowVisualizer host = shadowOf(capture);
        // Every FFT byte is filled with 100, and triggerDataCapture hands it to the view's capture
        // listener, so the next frame must differ from the baseline.
        host.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getFft(byte[] fft) {
                Arrays.fill(fft, (byte) 100);
                return Visualizer.SUCCESS;
            }
        });
        host.triggerDataCapture();
        Bitmap after = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(after));
        assertFalse(before.sameAs(after));

        view.release();
        // A released Visualizer throws IllegalStateException from getEnabled; getting past the
        // call means release did not free the capture.
        try {
            capture.getEnabled();
            throw new AssertionError("capture still running");
        } catch (IllegalStateException expected) {
        }
    }
}
