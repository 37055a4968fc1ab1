package net.fenvaro.tool.visualizer;

import android.app.Activity;

/**
 * Stand-in for the simple native visualizer renderer, which is not rebuilt here: the same plain
 * line view as the OpenGL stand-in, in its own colour.
 */
public class SimpleVisualizerJni extends OpenGLVisualizerJni {

    public SimpleVisualizerJni(Activity activity) {
        super(activity, false, 7);
    }
}
