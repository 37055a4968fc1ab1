package unnamed;

/**
 * Stand-in for the ad SDK's internal rewarded-video callback, which cannot be had here.
 */
public abstract class RewardedVideoCallbackBase {
    public abstract void onAdLoaded();

    public abstract void onAdFailedToLoad(int errorCode);

    public abstract void onRewarded(RewardItemData rewardItem);

    public abstract void onAdOpened();

    public abstract void onVideoStarted();

    public abstract void onAdClosed();

    public abstract void onAdLeftApplication();
}
