package net.fenvaro.tool.visualizer;

import android.graphics.Point;
import android.view.ContextMenu;

/**
 * A full-screen visualizer view of the native kind: the screen sizes it, forwards its lifecycle,
 * and FxVisualizer hands it the captured audio frames.
 */
public interface Visualizer {
    int requiredOrientation();

    boolean requiresHiddenControls();

    /**
     * 0 when the waveform is enough, otherwise the FFT is needed too.
     */
    int requiredDataType();

    void onActivityResume();

    void onActivityPause();

    Point getDesiredSize(int width, int height);

    void onCreateContextMenu(ContextMenu menu);

    /**
     * FxVisualizer.destroy calls this before release.
     */
    void cancelLoading();

    void release();

    /**
     * Called from the capture listener with each waveform frame; onFftData likewise with each FFT
     * frame.
     */
    void onWaveformData(byte[] waveform);

    void onFftData(byte[] fft);
}
