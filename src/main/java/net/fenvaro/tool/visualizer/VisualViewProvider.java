package net.fenvaro.tool.visualizer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds a native visualizer view of one type at a given size, feeds it the audio of a session
 * once started, and stops it on release.
 */
public class VisualViewProvider {
    private final Activity activity;
    private final int audioSessionId;
    private final int width;
    private final int height;
    /**
     * 0 until setType; it must be set before build.
     */
    private int type;
    private Visualizer visualizer;
    private FxVisualizer fxVisualizer;

    public VisualViewProvider(Activity activity, int audioSessionId, int width, int height) {
        this.activity = activity;
        this.audioSessionId = audioSessionId;
        this.width = width;
        this.height = height;
    }

    public VisualViewProvider setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Type 7 is the simple visualizer, every other type the OpenGL one.
     */
    public View build() {
        visualizer = type == 7 ? new SimpleVisualizerJni(activity) : new OpenGLVisualizerJni(activity, true, type);
        View view = (View) visualizer;
        view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        return view;
    }

    /**
     * Does nothing before build. Resumes the view, then starts feeding it the session's audio.
     */
    public void start() {
        if (visualizer != null) {
            visualizer.onActivityResume();
            fxVisualizer = new FxVisualizer(activity.getApplication(), visualizer, audioSessionId);
            fxVisualizer.start();
        }
    }

    public void release() {
        // FxVisualizer.destroy already releases the visualizer, so release is called directly only
        // when no capture was started; either way it happens once.
        if (fxVisualizer != null) {
            fxVisualizer.destroy();
            fxVisualizer = null;
        } else if (visualizer != null) {
            visualizer.release();
        }
        visualizer = null;
    }
}
