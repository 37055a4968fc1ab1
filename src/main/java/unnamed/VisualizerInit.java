package unnamed;

/**
 * Runs first when the full-screen visualizer opens: its settings are initialised again for the new
 * screen.
 */
public class VisualizerInit {
    public static void init() {
        // Non-zero marks the settings as stale; VisualizerSettings.initialize sets it back to 0.
        VisualizerSettings.initState = 1;
    }
}
