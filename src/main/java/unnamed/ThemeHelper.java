package unnamed;

import android.app.Activity;

import com.music.bass.equalizer.volume.booster.pro.R;

/**
 * Gives the window the app's background, so the translucent status bar shows it through.
 */
public class ThemeHelper {
    public static void apply(Activity activity) {
        // Sets the colour on the window itself, beneath every view of the activity.
        activity.getWindow().setBackgroundDrawableResource(R.color.appBackground);
    }
}
