package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Draws captured audio into a rect. A renderer draws from the waveform, the FFT or both; the
 * overload it does not use draws nothing.
 */
public abstract class VisualizerRenderer {
    private float hue;

    public void draw(Canvas canvas, WaveformData data, Rect rect) {
    }

    public void draw(Canvas canvas, FftData data, Rect rect) {
    }

    /**
     * Moves the paint's hue on a little each call, keeping its alpha.
     */
    protected void cycleColor(Paint paint) {
        // 2 degrees a call, wrapping at 360, so 180 calls go once round the colour wheel.
        hue = (hue + 2) % 360;
        int alpha = paint.getAlpha();
        // Saturation 0.8 and value 1 keep the colour bright; the old alpha is passed back so a
        // fade survives the hue change.
        paint.setColor(Color.HSVToColor(alpha, new float[]{hue, 0.8f, 1f}));
    }
}
