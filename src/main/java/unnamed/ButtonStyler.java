package unnamed;

import android.app.Activity;

import net.fenvaro.tool.visualizer.ui.BgButton;

/**
 * Gives a panel button the current colours: the glyph in the primary colour, the highlight
 * colour when pressed, and a frame in the highlight colour.
 */
public class ButtonStyler {
    public static void style(BgButton button, Activity activity) {
        // The colours are read at call time, so a button keeps the old ones until it is styled
        // again.
        button.setTextColor(new TwoToneColor(VisualizerSettings.primaryColor, VisualizerSettings.secondaryColor));
        button.setBackground(new BorderDrawable(VisualizerSettings.secondaryColor, 0, 1, 1, 1, 1));
    }
}
