/*
 * Each bar reads one FFT bin, scales its dB to the rect height, and is drawn as a vertical line as
 * wide as its slot less one pixel. When cycleColor is set, the paint is recoloured first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Vertical bars, one for every divisions-th frequency, growing from the bottom edge or, when top
 * is set, from the top edge.
 */
public class BarGraphRenderer extends VisualizerRenderer {
    private final int divisions;
    private final Paint paint;
    private final boolean top;
    private final boolean cycleColor;

    public BarGraphRenderer(int divisions, Paint paint, boolean top, boolean cycleColor) {
        this.divisions = divisions;
        this.paint = paint;
        this.top = top;
        this.cycleColor = cycleColor;
    }

    @Override
    public void draw(Canvas canvas, FftData data, Rect rect) {
        if (cycleColor) {
            cycleColor(paint);
        }
        // Bin 0 holds DC and Nyquist, so bars start at bin 1. A 1024-byte FFT has size 512, and
        // divisions 16 gives 511 / 16 = 31 bars.
        int bars = (data.size() - 1) / divisions;
        for (int i = 0; i < bars; i++) {
            float x = rect.left + rect.width() * (i + 0.5f) / bars;
            // A bin's dB tops out near 10·log10(128² + 128²) ≈ 45, so 45 dB fills the rect height
            // and the min clips the small overshoot.
            float height = Math.min(rect.height(), data.decibels(1 + i * divisions) * rect.height() / 45f);
            float from = top ? rect.top : rect.bottom;
            float to = top ? rect.top + height : rect.bottom - height;
            paint.setStrokeWidth(Math.max(1, rect.width() / (float) bars - 1));
            canvas.drawLine(x, from, x, to, paint);
        }
    }
}
