package unnamed;

import android.app.Activity;

/**
 * Leaves the app from a screen: the screen and every one below it in the task close.
 */
public class ActivityHelper {
    public static void exit(Activity activity) {
        // Stops at the first screen below with a different affinity.
        activity.finishAffinity();
    }
}
