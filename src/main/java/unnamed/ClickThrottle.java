package unnamed;

import android.os.SystemClock;

/**
 * Tells taps that come too close after the last one that got through.
 */
public class ClickThrottle {
    /**
     * Starts far in the past without letting now - lastClick overflow, so the first tap always
     * passes.
     */
    private static long lastClick = Long.MIN_VALUE / 2;

    public static boolean isTooSoon(int millis) {
        long now = SystemClock.uptimeMillis();
        if (now - lastClick < millis) {
            return true;
        }
        lastClick = now;
        return false;
    }
}
