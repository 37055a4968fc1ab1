package net.fenvaro.tool.visualizer;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.ContextMenu;
import android.view.View;

/**
 * Stand-in for the native OpenGL visualizer renderer, which is not rebuilt here: a plain view that
 * draws the last waveform it was fed as a line, in a colour that depends on its type. Like the
 * renderer, it stops taking frames while the screen is paused.
 */
public class OpenGLVisualizerJni extends View implements Visualizer {
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected byte[] waveform;
    protected boolean released;

    public OpenGLVisualizerJni(Activity activity, boolean lowQuality, int type) {
        super(activity);
        paint.setStrokeWidth(3);
        paint.setColor(Color.HSVToColor(new float[]{(type * 45) % 360, 0.8f, 1f}));
    }

    @Override
    public int requiredOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    @Override
    public boolean requiresHiddenControls() {
        return false;
    }

    @Override
    public int requiredDataType() {
        return 0;
    }

    @Override
    public void onActivityResume() {
        released = false;
    }

    @Override
    public void onActivityPause() {
        // Paused, it takes no frames until onActivityResume.
        released = true;
    }

    @Override
    public Point getDesiredSize(int width, int height) {
        return new Point(width, height);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu) {
    }

    @Override
    public void cancelLoading() {
    }

    @Override
    public void release() {
        released = true;
        waveform = null;
    }

    @Override
    public void onWaveformData(byte[] data) {
        if (!released) {
            waveform = data;
            postInvalidate();
        }
    }

    @Override
    public void onFftData(byte[] data) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (waveform == null || waveform.length < 2) {
            return;
        }
        float step = getWidth() / (float) (waveform.length - 1);
        for (int i = 0; i < waveform.length - 1; i++) {
            canvas.drawLine(i * step, getHeight() * (waveform[i] & 0xff) / 256f,
                    (i + 1) * step, getHeight() * (waveform[i + 1] & 0xff) / 256f, paint);
        }
    }
}
