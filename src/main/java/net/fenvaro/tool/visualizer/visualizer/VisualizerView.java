/*
 * Displays audio visualizations drawn by pluggable renderers. startCapture attaches an Android
 * Visualizer to an audio session, and its listener hands each waveform and FFT capture to
 * setWaveform and setFft, which keep the latest buffer and invalidate the view. onDraw wraps each
 * kept buffer in WaveformData or FftData and lets every renderer draw it onto one offscreen bitmap
 * that persists between frames. It then fades that bitmap and copies it to the screen.
 * releaseVisualizer frees the engine that startCapture created.
 */
package net.fenvaro.tool.visualizer.visualizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import unnamed.FftData;
import unnamed.VisualizerRenderer;
import unnamed.WaveformData;

public class VisualizerView extends View {
    /**
     * Offscreen image kept across frames so earlier drawings stay under the fade; it is created at
     * the size of the first canvas onDraw receives and is not resized afterwards.
     */
    Bitmap bitmap;
    private Rect bounds = new Rect();
    private byte[] waveform;
    private byte[] fft;
    private Visualizer visualizer;
    private Paint flashPaint = new Paint();
    private Paint trailPaint = new Paint();
    /**
     * Package-visible flag: when true, the next onDraw washes the frame once with flashPaint and
     * resets it.
     */
    boolean clearRequested = false;
    /**
     * A set, so adding the same renderer twice has no effect, and the drawing order among
     * renderers is unspecified.
     */
    private Set<VisualizerRenderer> renderers;
    Canvas canvas;

    public VisualizerView(Context context) {
        this(context, null, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VisualizerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        this.waveform = null;
        this.fft = null;
        this.flashPaint.setColor(Color.argb(122, 255, 255, 255));
        // Multiplying by white at alpha 238 scales each channel and the alpha of every offscreen
        // pixel by 238/255 per frame, so a full-intensity pixel drops to about 238 after one frame
        // and about 222 after two.
        this.trailPaint.setColor(Color.argb(238, 255, 255, 255));
        this.trailPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
        this.renderers = new HashSet();
    }

    public void clearRenderers() {
        this.renderers.clear();
    }

    public void startCapture(int audioSessionId) {
        try {
            this.visualizer = new Visualizer(audioSessionId);
            // The capture size can only be changed while the Visualizer is disabled, so it is
            // switched off, set to the largest supported size, and switched back on after the
            // listener asks for both waveform and FFT at half the maximum rate.
            this.visualizer.setEnabled(false);
            this.visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
            Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    VisualizerView.this.setWaveform(bytes);
                }

                @Override
                public void onFftDataCapture(Visualizer visualizer, byte[] bytes, int samplingRate) {
                    VisualizerView.this.setFft(bytes);
                }
            };
            this.visualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate() / 2, true, true);
            this.visualizer.setEnabled(true);
        } catch (Exception e) {

        }
    }

    public void addRenderer(VisualizerRenderer renderer) {
        if (renderer != null) {
            this.renderers.add(renderer);
        }

    }

    public void setWaveform(byte[] bytes) {
        this.waveform = bytes;
        this.invalidate();
    }
/**
 * Drops the reference after releasing, so a second call does nothing.
 */
public void releaseVisualizer(){
    if (visualizer!=null){
        visualizer.release();
        visualizer=null;
    }
}
    public void setFft(byte[] bytes) {
        this.fft = bytes;
        this.invalidate();
    }

    @Override
    protected void onDraw(Canvas screen) {
        super.onDraw(screen);
        this.bounds.set(0, 0, this.getWidth(), this.getHeight());
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (canvas == null) {
            canvas = new Canvas(bitmap);
        }

        // Buffers stay set until replaced, so every redraw passes both the latest waveform and the
        // latest FFT to every renderer, even when only one of them changed.
        if (this.waveform != null) {
            WaveformData waveformData = new WaveformData(this.waveform);
            for (VisualizerRenderer renderer : this.renderers) {
                renderer.draw(canvas, waveformData, this.bounds);
            }
        }
        if (this.fft != null) {
            FftData fftData = new FftData(this.fft);

            for (VisualizerRenderer renderer : this.renderers) {
                renderer.draw(canvas, fftData, this.bounds);
            }
        }

        // Fade the offscreen frame so earlier drawings leave a trail
        canvas.drawPaint(this.trailPaint);
        if (this.clearRequested) {
            this.clearRequested = false;
            canvas.drawPaint(this.flashPaint);
        }
        screen.drawBitmap(bitmap, new Matrix(), null);
    }
}
