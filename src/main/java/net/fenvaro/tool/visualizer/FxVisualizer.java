package net.fenvaro.tool.visualizer;

import android.app.Application;

/**
 * Captures the audio of a session with the platform visualizer and hands every waveform and FFT
 * frame to a Visualizer until destroyed; destroying also cancels and releases that Visualizer. The
 * application is the one the capture belongs to.
 */
public class FxVisualizer {
    private final Visualizer visualizer;
    private final int audioSessionId;
    private android.media.audiofx.Visualizer capture;

    public FxVisualizer(Application application, Visualizer visualizer, int audioSessionId) {
        this.visualizer = visualizer;
        this.audioSessionId = audioSessionId;
    }

    /**
     * A session that cannot be captured (no permission, no such session) leaves the visualizer
     * without frames.
     */
    public void start() {
        try {
            capture = new android.media.audiofx.Visualizer(audioSessionId);
            // The platform Visualizer accepts setCaptureSize only while disabled, so it is
            // disabled first and enabled last.
            capture.setEnabled(false);
            int[] sizes = android.media.audiofx.Visualizer.getCaptureSizeRange();
            // The largest capture size; 1024 where the host reports no range.
            capture.setCaptureSize(sizes != null ? sizes[1] : 1024);
            capture.setDataCaptureListener(new android.media.audiofx.Visualizer.OnDataCaptureListener() {
                @Override
                public void onWaveFormDataCapture(android.media.audiofx.Visualizer v, byte[] waveform, int samplingRate) {
                    visualizer.onWaveformData(waveform);
                }

                @Override
                public void onFftDataCapture(android.media.audiofx.Visualizer v, byte[] fft, int samplingRate) {
                    visualizer.onFftData(fft);
                }
            }, android.media.audiofx.Visualizer.getMaxCaptureRate() / 2, true, true);
            capture.setEnabled(true);
        } catch (Exception e) {
            capture = null;
        }
    }

    /**
     * Works whether or not start succeeded: the capture is released only if it exists, but the
     * Visualizer is always cancelled and released.
     */
    public void destroy() {
        if (capture != null) {
            capture.setEnabled(false);
            capture.release();
            capture = null;
        }
        visualizer.cancelLoading();
        visualizer.release();
    }
}
