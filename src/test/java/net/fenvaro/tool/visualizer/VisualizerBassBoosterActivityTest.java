/*
 * Tests VisualizerBassBoosterActivity with native graphics and ShadowVisualizer. Each test feeds
 * waveform and FFT bytes into the captured Visualizer and requires the drawn pixels to change. It
 * also steps the renderer with the arrow buttons, checks the timed hiding of the panel and the
 * orientation menu, and checks how VISUALIZER_TYPE lists move the static
 * VisualizerSettings.currentIndex. Private fields are read by reflection to reach the renderer set
 * and the Visualizer instances. currentIndex is static, so each test sets its own starting index
 * through the intent or directly.
 */
package net.fenvaro.tool.visualizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVisualizer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.VisualizerSettings;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VisualizerBassBoosterActivityTest {
    /**
     * Renderer class names expected for VISUALIZER_INDEX 0 to 3, in that order; the arrows cycle
     * through the same order.
     */
    private static final String[] SLOTS = {"BarGraphRenderer", "CircleBarRenderer", "LineRenderer", "CircleRenderer"};

    /**
     * Reflection only finds fields declared on the object's own class, not inherited ones.
     */
    static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    /**
     * Uses audio session 0; VISUALIZER_TYPE is added only when types is non-null.
     */
    static VisualizerBassBoosterActivity open(int index, int[] types) {
        Intent intent = new Intent().putExtra("AUDIOSESSION_ID", 0).putExtra("VISUALIZER_INDEX", index);
        if (types != null) {
            intent.putExtra("VISUALIZER_TYPE", types);
        }
        return Robolectric.buildActivity(VisualizerBassBoosterActivity.class, intent).setup().get();
    }

    static String renderer(VisualizerBassBoosterActivity activity) throws Exception {
        // The view must hold exactly one renderer, and its simple class name is returned.
        Set<?> renderers = (Set<?>) field(activity.findViewById(R.id.visualizer), "renderers");
        assertEquals(1, renderers.size());
        return renderers.iterator().next().getClass().getSimpleName();
    }

    /**
     * Draws at 200×200 and returns the pixels row by row, so two draws can be compared for any
     * change.
     */
    static int[] draw(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int[] pixels = new int[200 * 200];
        bitmap.getPixels(pixels, 0, 200, 0, 0, 200, 200);
        return pixels;
    }

    static byte[] signal(int size, int amplitude) {
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // Four sine periods centred on 128. For example, with size 1024 and amplitude 100, i =
            // 64 gives 128 + 100·sin(π/2) = 228; the byte cast keeps the low 8 bits, so it is
            // stored as -28, which is 228 when read unsigned.
            bytes[i] = (byte) (128 + amplitude * Math.sin(i * 2 * Math.PI * 4 / size));
        }
        return bytes;
    }

    /** Where an arrow's latest animation starts it, across a 100 px wide view. */
    static float slideStartX(View arrow) {
        List<Animation> animations = shadowOf(arrow).getAnimations();
        Animation slide = animations.get(animations.size() - 1);
        // Both the object and its parent are set 100 px wide, so self- or parent-relative
        // translations resolve against 100.
        slide.initialize(100, 10, 100, 10);
        Transformation transformation = new Transformation();
        // Time 0 gives the transformation at the very start of the slide; a negative MTRANS_X
        // means the arrow begins to the left of its place.
        slide.getTransformation(0, transformation);
        float[] values = new float[9];
        transformation.getMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    /** Picks the orientation item of the context menu on screen; returns its title. */
    static String chooseOrientation() {
        // Items are MenuItems; id 100 marks the orientation entry, which is clicked and its title
        // returned. An AssertionError is thrown when no item has that id.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < items.getCount(); i++) {
            MenuItem item = (MenuItem) items.getItemAtPosition(i);
            if (item.getItemId() == 100) {
                items.performItemClick(null, i, i);
                return item.getTitle().toString();
            }
        }
        throw new AssertionError("no orientation item");
    }

    @Test
    public void eachSlotDrawsCapturedDataWithItsRenderer() throws Exception {
        // For each slot: check the renderer, draw with no data, then supply a signal and redraw;
        // the slot name in the message identifies any slot that fails.
        for (int index = 0; index < 4; index++) {
            VisualizerBassBoosterActivity activity = open(index, null);
            assertEquals(SLOTS[index], renderer(activity));
            net.fenvaro.tool.visualizer.visualizer.VisualizerView view = activity.findViewById(R.id.visualizer);
            int[] silent = draw(view);
            // The view's private Visualizer is reached through its shadow, whose source provides
            // the bytes on each capture.
            ShadowVisualizer host = shadowOf((android.media.audiofx.Visualizer) field(view, "visualizer"));
            host.setSource(new ShadowVisualizer.VisualizerSource() {
                @Override
                public int getWaveForm(byte[] waveform) {
                    System.arraycopy(signal(waveform.length, 100), 0, waveform, 0, waveform.length);
                    return 0;
                }

                @Override
                public int getFft(byte[] fft) {
                    // Every FFT byte is 90, and a return value of 0 reports success.
                    Arrays.fill(fft, (byte) 90);
                    return 0;
                }
            });
            host.triggerDataCapture();
            assertFalse(SLOTS[index], Arrays.equals(silent, draw(view)));
        }
    }

    @Test
    public void arrowsStepAndWrapPanelHidesAndButtonsFinish() throws Exception {
        VisualizerBassBoosterActivity activity = open(0, null);
        // From 0, right gives slot 1. Two lefts leave currentIndex at -1 while the renderer wraps
        // to CircleRenderer, the last slot, and one right from there returns to BarGraphRenderer.
        activity.findViewById(R.id.rightBtn).performClick();
        assertEquals("CircleBarRenderer", renderer(activity));
        activity.findViewById(R.id.leftBtn).performClick();
        activity.findViewById(R.id.leftBtn).performClick();
        assertEquals(-1, VisualizerSettings.currentIndex);
        assertEquals("CircleRenderer", renderer(activity));
        activity.findViewById(R.id.rightBtn).performClick();
        assertEquals("BarGraphRenderer", renderer(activity));

        View panel = activity.findViewById(R.id.panelLayout);
        View left = activity.findViewById(R.id.leftBtn);
        View right = activity.findViewById(R.id.rightBtn);
        // After HIDE_DELAY_TIME with no touch, the panel and arrows are GONE; a click on
        // contentLayout shows them and restarts the same delay.
        ShadowLooper.idleMainLooper(VisualizerBassBoosterActivity.HIDE_DELAY_TIME, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.GONE, left.getVisibility());
        activity.findViewById(R.id.contentLayout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.VISIBLE, left.getVisibility());
        assertEquals(View.VISIBLE, right.getVisibility());
        // The arrows slide in from their own sides.
        assertTrue(slideStartX(left) < 0);
        assertTrue(slideStartX(right) > 0);
        ShadowLooper.idleMainLooper(VisualizerBassBoosterActivity.HIDE_DELAY_TIME, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, panel.getVisibility());

        // The first orientation pick asks for portrait and the second for landscape, each title
        // naming the new orientation.
        activity.findViewById(R.id.moreBtn).performClick();
        assertEquals("PORTRAIT", chooseOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.moreBtn).performClick();
        assertEquals("LANDSCAPE", chooseOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // backBtn and closeBtn each finish the activity; closeBtn is checked on slot 1.
        activity.findViewById(R.id.backBtn).performClick();
        assertTrue(activity.isFinishing());
        VisualizerBassBoosterActivity other = open(1, null);
        other.findViewById(R.id.closeBtn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void nativeTypesAreFedByFxVisualizerAndSensorTypesFallBack() throws Exception {
        // Leaving the screen and coming back: the native type draws again.
        VisualizerBassBoosterActivity activity = Robolectric.buildActivity(VisualizerBassBoosterActivity.class,
                new Intent().putExtra("AUDIOSESSION_ID", 0).putExtra("VISUALIZER_INDEX", 5)).setup().pause().resume().get();
        // Scans contentLayout for the OpenGLVisualizerJni child; if there is more than one, the
        // last match is kept.
        ViewGroup content = activity.findViewById(R.id.contentLayout);
        View stand = null;
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof OpenGLVisualizerJni) stand = content.getChildAt(i);
        }
        assertTrue(stand instanceof OpenGLVisualizerJni);
        int[] before = draw(stand);
        // The activity's fxVisualizer owns a capture Visualizer; feeding it a waveform of
        // amplitude 120 must change the pixels drawn after the pause and resume.
        ShadowVisualizer capture = shadowOf((android.media.audiofx.Visualizer) field(field(activity, "fxVisualizer"), "capture"));
        capture.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                System.arraycopy(signal(waveform.length, 120), 0, waveform, 0, waveform.length);
                return 0;
            }
        });
        capture.triggerDataCapture();
        // assertNotEquals on int[] would compare identity, so the arrays are compared by content
        // through their strings.
        assertNotEquals(Arrays.toString(before), Arrays.toString(draw(stand)));

        // With types {0,1,2,3,4,6} and index 3, right gives 5 and left returns to 3, passing over
        // 4 in both directions.
        VisualizerBassBoosterActivity sensors = open(3, new int[]{0, 1, 2, 3, 4, 6});
        sensors.findViewById(R.id.rightBtn).performClick();
        assertEquals(5, VisualizerSettings.currentIndex);
        sensors.findViewById(R.id.leftBtn).performClick();
        assertEquals(3, VisualizerSettings.currentIndex);
        // currentIndex is static, so it is set directly to test stepping left from 0, which lands
        // on -2.
        VisualizerSettings.currentIndex = 0;
        sensors.findViewById(R.id.leftBtn).performClick();
        assertEquals(-2, VisualizerSettings.currentIndex);
    }
}
