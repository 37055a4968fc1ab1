package unnamed;

/**
 * Stand-in for the ad SDK's rewarded-video callback: told when watching a video removed the ads.
 */
public class VideoStatusListener {
    public void onRemoveVideo() {
    }
}
