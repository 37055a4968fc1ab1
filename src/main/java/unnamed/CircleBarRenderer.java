/*
 * Spreads the bars evenly around the circle, starting at the right of the centre and going
 * clockwise because canvas y points down. Each bar is a line from the circle's edge outward, as
 * long as its bin's dB allows. When cycleColor is set, the paint is recoloured first.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Bars standing out of a circle in the middle of the rect, one for every divisions-th frequency.
 */
public class CircleBarRenderer extends VisualizerRenderer {
    private final Paint paint;
    private final int divisions;
    private final boolean cycleColor;

    public CircleBarRenderer(Paint paint, int divisions, boolean cycleColor) {
        this.paint = paint;
        this.divisions = divisions;
        this.cycleColor = cycleColor;
    }

    @Override
    public void draw(Canvas canvas, FftData data, Rect rect) {
        if (cycleColor) {
            cycleColor(paint);
        }
        int bars = (data.size() - 1) / divisions;
        // The radius is a quarter of the shorter side, and 45 dB, about the largest a bin gives,
        // makes a bar as long as the radius. In a 400×300 rect the radius is 75, and a 22.5 dB bin
        // draws a 37.5-long bar.
        float radius = Math.min(rect.width(), rect.height()) / 4f;
        for (int i = 0; i < bars; i++) {
            double angle = 2 * Math.PI * i / bars;
            float length = data.decibels(1 + i * divisions) * radius / 45f;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(rect.exactCenterX() + cos * radius, rect.exactCenterY() + sin * radius,
                    rect.exactCenterX() + cos * (radius + length), rect.exactCenterY() + sin * (radius + length), paint);
        }
    }
}
