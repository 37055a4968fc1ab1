package unnamed;

/**
 * Told whether the splash ad is ready.
 */
public interface SplashAdListener {
    /**
     * From SplashManager.register this is always called at once with false.
     */
    void onSplashAdReady(boolean isReady);
}
