package unnamed;

/**
 * Stand-in for the ad SDK's banner callback: told when a banner ad has arrived.
 */
public class AdStatusListener {
    public void onReceivedAd() {
    }
}
