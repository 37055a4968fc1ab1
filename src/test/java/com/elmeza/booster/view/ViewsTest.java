/*
 * Drives three custom views off-screen with native graphics: the equalizer slider, the arc knob
 * and the font-carrying text view. The helpers give a view an exact size, draw it into a fresh
 * bitmap, and send touches straight to onTouchEvent followed by a draw. The slider assertions
 * count one report per draw while the bar is enabled, so the number and order of draws in each
 * test decide the expected report lists.
 */
package com.elmeza.booster.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Measuring with EXACTLY before layout fixes the size, so touch coordinates map to known
     * pixels.
     */
    static void layout(View view, int w, int h) {
        view.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, w, h);
    }

    static void draw(View view) {
        // The bitmap takes the view's laid-out size, so layout must run first; a zero width or
        // height makes createBitmap throw.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    static void touch(View view, int action, float x, float y) {
        view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        draw(view);
    }

    /** A 30 x 190 px slider: half a thumb (5 px) clear at each end, 6 px a dB, 0 dB at 95 px. */
    static EqulizerSeekBar seekBar(Context context, final List<String> reports) {
        EqulizerSeekBar bar = new EqulizerSeekBar(context, null);
        bar.setOnSeekBarChangeListener(new EqulizerSeekBar.SeekBarChangeListener() {
            @Override
            public void onValueChanged(int value, boolean changedByUser, boolean released, boolean notifyEnabled) {
                reports.add(value + " " + changedByUser + " " + released + " " + notifyEnabled);
            }
        });
        layout(bar, 30, 190);
        draw(bar);
        return bar;
    }

    @Test
    public void seekBarReportsDragInDbAndTheRelease() {
        final List<String> reports = new ArrayList<>();
        EqulizerSeekBar bar = seekBar(context, reports);
        assertEquals("0 false false false", reports.get(0));
        // Dragging from 95 px to 35 px is 60 px up, which at 6 px a dB gives the reported 10; the
        // release flag turns true only on ACTION_UP.
        touch(bar, MotionEvent.ACTION_DOWN, 15, 95);
        touch(bar, MotionEvent.ACTION_MOVE, 15, 35);
        assertEquals("10 true false true", reports.get(reports.size() - 1));
        touch(bar, MotionEvent.ACTION_MOVE, 15, 35);
        touch(bar, MotionEvent.ACTION_UP, 15, 35);
        assertEquals("10 true true true", reports.get(reports.size() - 1));

        // Once disabled, the draw adds no report (still 5) and a touch is refused, yet setDBValue
        // still reports, with its last flag false, unlike the enabled case below.
        bar.setEqEnable(false);
        draw(bar);
        assertEquals(5, reports.size());
        assertFalse(bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 75, 0)));
        bar.setDBValue(-15);
        draw(bar);
        assertEquals("-15 false false false", reports.get(reports.size() - 1));
    }

    @Test
    public void seekBarAppliesEachDragStepOnce() {
        final List<String> reports = new ArrayList<>();
        EqulizerSeekBar bar = seekBar(context, reports);
        // Steps of 12 px up give 2 dB then 4 dB; the later draws all still read 4, so a step
        // applied again on redraw would show up as 6 or more.
        touch(bar, MotionEvent.ACTION_DOWN, 15, 95);
        touch(bar, MotionEvent.ACTION_MOVE, 15, 83);
        touch(bar, MotionEvent.ACTION_MOVE, 15, 71);
        touch(bar, MotionEvent.ACTION_UP, 15, 71);
        draw(bar);
        draw(bar);
        assertEquals("[0, 0, 2, 4, 4, 4, 4]", reports.toString().replaceAll(" (true|false)", ""));
    }

    @Test
    public void seekBarReadsPlacedLevelsBackOnEveryDraw() {
        final List<String> reports = new ArrayList<>();
        EqulizerSeekBar bar = seekBar(context, reports);
        // The extremes 15 and -15 dB sit 90 px from the 95 px centre, at 5 and 185 px, exactly
        // half a thumb from each end.
        for (int level : new int[]{12, -11, 9, 15, -15}) {
            bar.setDBValue(level);
            draw(bar);
            draw(bar);
            assertEquals(level + " false false true", reports.get(reports.size() - 1));
        }
    }

    @Test
    public void knobTurnsIntoPercentAndValue() {
        ArcProgressView knob = new ArcProgressView(context, null);
        final List<Integer> percents = new ArrayList<>();
        knob.setOnPercentChangeListener(new ArcProgressView.OnPercentChangeListener() {
            @Override
            public void onPercentChange(int percent) {
                percents.add(percent);
            }
        });
        // Wider than the 90 px bitmaps, which are drawn in the middle.
        layout(knob, 160, 90);
        // The knob's centre is (80, 45), half of the 160 by 90 layout.
        float cx = 80, c = 45;
        // A quarter turn clockwise around the knob's centre: 90 of 292 degrees.
        touch(knob, MotionEvent.ACTION_DOWN, cx + 40, c);
        touch(knob, MotionEvent.ACTION_MOVE, cx, c + 40);
        touch(knob, MotionEvent.ACTION_UP, cx, c + 40);
        assertEquals("[30]", percents.toString());
        assertEquals(308, knob.getValue());

        // Setting max and value from code gives 100 percent but no new listener call, so only the
        // drag's single report remains.
        knob.setMaxValue(15);
        knob.setValue(15);
        draw(knob);
        assertEquals(100, knob.getPercent());
        assertEquals(1, percents.size());
        knob.setEnable(false);
        assertFalse(knob.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, c, c, 0)));
    }

    @Test
    public void textViewUsesTheBundledFont() {
        // Both constructors are checked because each must load the bundled typeface on its own.
        Typeface typeface = new FenvaroTextView(context).getTypeface();
        assertNotNull(typeface);
        assertNotSame(Typeface.DEFAULT, typeface);
        assertTrue(new FenvaroTextView(context, null).getTypeface() != Typeface.DEFAULT);
    }
}
