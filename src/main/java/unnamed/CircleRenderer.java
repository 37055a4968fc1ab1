/*
 * Spreads the samples evenly over a full turn and joins them into one closed path, the closing
 * segment linking the last sample back to the first. The path is stroked, and the STROKE style
 * stays set on the passed paint. A frame with no samples draws nothing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

/**
 * The waveform wrapped around a circle: each sample pushes the ring out or pulls it in.
 */
public class CircleRenderer extends VisualizerRenderer {
    private final Paint paint;
    private final boolean cycleColor;

    public CircleRenderer(Paint paint, boolean cycleColor) {
        this.paint = paint;
        this.cycleColor = cycleColor;
    }

    @Override
    public void draw(Canvas canvas, WaveformData data, Rect rect) {
        if (cycleColor) {
            cycleColor(paint);
        }
        byte[] samples = data.bytes;
        float base = Math.min(rect.width(), rect.height()) / 3f;
        Path path = new Path();
        for (int i = 0; i < samples.length; i++) {
            double angle = 2 * Math.PI * i / samples.length;
            // Samples are unsigned, with 128 as silence. A sample of 128 sits on the base ring at
            // a third of the shorter side, 0 falls at the centre, and 255 reaches 255/128 ≈ 1.99
            // times base.
            float radius = base + ((samples[i] & 0xff) - 128) * base / 128f;
            float x = rect.exactCenterX() + (float) Math.cos(angle) * radius;
            float y = rect.exactCenterY() + (float) Math.sin(angle) * radius;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);
    }
}
