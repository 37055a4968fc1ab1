/*
 * Draws audio visualisations from a platform Visualizer attached to an audio session. link starts
 * capture, and its callbacks store the latest waveform and FFT byte arrays and invalidate the
 * view. onDraw hands each stored array, wrapped, to every registered renderer, which draws onto an
 * off-screen bitmap kept between frames. Each frame the bitmap is multiplied by a translucent
 * white so earlier strokes fade rather than vanish, and the result is copied to the screen.
 */
package com.elmeza.booster.visualizer;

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
import android.util.Log;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

import unnamed.FftData;
import unnamed.VisualizerRenderer;
import unnamed.WaveformData;

public class VisualizerView extends View {
	/**
	 * Latest captured arrays, held by reference until replaced; null until the first capture, and
	 * onDraw skips the matching pass while null.
	 */
	private byte[] waveformData;
	private byte[] fftData;
	private Visualizer visualizer; // 可视化控件
	private Rect viewRect = new Rect();

	/**
	 * Off-screen buffer and its canvas, kept across frames so the fade can build up trails.
	 */
	Canvas drawCanvas;
	Bitmap drawBuffer;

	// 渲染器
	private Set<VisualizerRenderer> renderers;

	private Paint flashPaint = new Paint();
	/**
	 * At alpha 238 of 255 with MULTIPLY, each frame keeps about 93% of the buffer's alpha, so a
	 * stroke falls to about half after 10 frames (0.933^10 ≈ 0.5).
	 */
	private Paint blendPaint = new Paint();
	/**
	 * When set, onDraw overlays flashPaint once and clears the flag, so a flash lasts one frame.
	 */
	boolean flashPending = false;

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

	// 初始化Paint

	private void initPaints() {
		try{
		waveformData = null;
		fftData = null;
		flashPaint.setColor(Color.argb(122, 255, 255, 255));
		blendPaint.setColor(Color.argb(238, 255, 255, 255));
		blendPaint.setXfermode(new PorterDuffXfermode(
				PorterDuff.Mode.MULTIPLY));
		// As a set, a renderer added twice is registered once, and draw order among renderers is
		// unspecified.
		renderers = new HashSet<VisualizerRenderer>();
		}catch(RuntimeException e){
			e.printStackTrace();
		}
	}

	public void clearRenderers() {
		renderers.clear();
	}

	public void link(int audioSessionId) {
		Log.e("TAGF", "开启频谱");
		{
			// Any exception from creating or configuring the Visualizer is swallowed; the null
			// check below then decides whether capture starts.
			try {
				this.visualizer = new Visualizer(audioSessionId);
				// Capture size may only be changed while the Visualizer is disabled, so it is
				// switched off first; index 1 of the range is the largest size.
				this.visualizer.setEnabled(false);
				this.visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
			}
			catch (Exception ignored) {
			}
			Visualizer.OnDataCaptureListener captureListener = new Visualizer.OnDataCaptureListener() {
				@Override
				public void onFftDataCapture(Visualizer capturingVisualizer,
						byte[] fft,
						int samplingRate) {
					VisualizerView.this.setFftData(fft);
				}

				@Override
				public void onWaveFormDataCapture(Visualizer capturingVisualizer,
						byte[] waveform,
						int samplingRate) {
					VisualizerView.this.setWaveformData(waveform);
				}
			};
			if (this.visualizer != null) {
				// Asks for both waveform and FFT callbacks at half the maximum capture rate, then
				// enables capture so the callbacks begin.
				this.visualizer.setDataCaptureListener(captureListener, Visualizer.getMaxCaptureRate() / 2, true, true);
				this.visualizer.setEnabled(true);
			}
		}
	}

	public void addRenderer(VisualizerRenderer renderer) {
		if (renderer != null) {
			renderers.add(renderer);
		}
	}

	public void setWaveformData(byte[] data) {
	
		waveformData = data;
		this.invalidate();
	}

	//释放频谱
	public void release(){
		// Only releases a Visualizer that link created.
		if(visualizer!=null){
			visualizer.release();
		}
	}
	
	public void setFftData(byte[] data) {
		this.fftData = data;
		this.invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
			viewRect.set(0, 0, this.getWidth(), this.getHeight());

            //如果缓冲区为空，新建缓冲区
    		if(drawBuffer == null || drawBuffer.getWidth() != canvas.getWidth() || drawBuffer.getHeight() != canvas.getHeight()){
    			// Made at the canvas size, and made again when that size changes.
    			drawBuffer = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(),
    					Bitmap.Config.ARGB_8888);
    			// Drops the old canvas so it is rebuilt around the new bitmap below.
    			drawCanvas = null;
    		}
    		if (drawCanvas == null) {
    			drawCanvas = new Canvas(drawBuffer);
    		}

    		// The waveform pass runs before the FFT pass, so FFT drawings land on top within a
    		// frame.
    		if(waveformData != null){
    			WaveformData waveform = new WaveformData(waveformData);
    			for(VisualizerRenderer renderer : renderers){
    				renderer.draw(drawCanvas, waveform, viewRect);
    			}
    		}

    		if(fftData != null){
    			FftData fft = new FftData(fftData);
    			for(VisualizerRenderer renderer : renderers){
    				renderer.draw(drawCanvas, fft, viewRect);
    			}
    		}

    		// The fade runs after the new data is drawn, so even the newest frame is slightly
    		// dimmed before display.
    		drawCanvas.drawPaint(blendPaint);
    		if(flashPending){
    			flashPending = false;
    			drawCanvas.drawPaint(flashPaint);
    		}
    		canvas.drawBitmap(drawBuffer, new Matrix(), null);
	}
}
