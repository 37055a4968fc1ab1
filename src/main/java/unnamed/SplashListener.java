package unnamed;

/**
 * Hears the splash dialog: the user agreed, the ad is ready or not, Start was pressed.
 */
public interface SplashListener {
    /**
     * In the listener showAd sets, agreeing ends the flow through onAdDenied.
     */
    void onAgreed();

    void onAdReady(boolean isReady);

    void onStartClicked();
}
