package unnamed;

import android.content.Context;

/**
 * Stand-in for the analytics SDK, which is not rebuilt here: events go nowhere.
 */
public class StatsUtil {
    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void logEvent(Context context, String event) {
    }
}
