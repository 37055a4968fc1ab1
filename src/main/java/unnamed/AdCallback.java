package unnamed;

/**
 * Hears how the start-up splash ends: an ad loaded, an ad closed, or no ad to show.
 */
public interface AdCallback {
    void onAdLoaded();

    void onAdClosed(boolean ifloop);

    void onAdDenied();
}
