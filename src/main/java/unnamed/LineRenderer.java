/*
 * The two draw overloads share amplitude. The FFT draw only stores the mean dB of bins 1 to 8, and
 * the next waveform draw reads it to decide on the flash, so the flash follows the latest FFT
 * frame.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * The waveform as a line across the rect; while the music is loud (strong low frequencies in the
 * last FFT) the line is drawn again with the flash paint.
 */
public class LineRenderer extends VisualizerRenderer {
    private final Paint paint;
    private final Paint flashPaint;
    private final boolean cycleColor;
    private float amplitude;

    public LineRenderer(Paint paint, Paint flashPaint, boolean cycleColor) {
        this.paint = paint;
        this.flashPaint = flashPaint;
        this.cycleColor = cycleColor;
    }

    @Override
    public void draw(Canvas canvas, WaveformData data, Rect rect) {
        if (cycleColor) {
            cycleColor(paint);
        }
        byte[] samples = data.bytes;
        // Four floats per segment, the two end points that drawLines expects. Math.max keeps a
        // frame with no samples from giving a negative array size.
        float[] points = new float[Math.max(0, samples.length - 1) * 4];
        for (int i = 0; i < samples.length - 1; i++) {
            points[i * 4] = rect.left + rect.width() * i / (float) (samples.length - 1);
            // An unsigned sample of 128 sits on the centre line, and the range 0 to 255 spans the
            // rect height.
            points[i * 4 + 1] = rect.exactCenterY() + ((samples[i] & 0xff) - 128) * rect.height() / 256f;
            points[i * 4 + 2] = rect.left + rect.width() * (i + 1) / (float) (samples.length - 1);
            points[i * 4 + 3] = rect.exactCenterY() + ((samples[i + 1] & 0xff) - 128) * rect.height() / 256f;
        }
        canvas.drawLines(points, paint);
        // For example, bins averaging 32 dB redraw the line in flashPaint over the plain one.
        if (amplitude > 30) {
            canvas.drawLines(points, flashPaint);
        }
    }

    @Override
    public void draw(Canvas canvas, FftData data, Rect rect) {
        float sum = 0;
        int bands = Math.min(8, data.size() - 1);
        for (int k = 1; k <= bands; k++) {
            sum += data.decibels(k);
        }
        // Bin 0 is skipped as DC. An FFT of size 1 or less has no bins to average and sets
        // amplitude to 0.
        amplitude = bands > 0 ? sum / bands : 0;
    }
}
