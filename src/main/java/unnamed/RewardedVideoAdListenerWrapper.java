/*
 * Adapts RewardedVideoCallbackBase callbacks to a RewardedVideoAdListener, forwarding each event
 * to the listener method of matching meaning and passing the error code through unchanged. A null
 * listener turns every callback into a no-op.
 */
package unnamed;

import android.support.annotation.Keep;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

@Keep
public final class RewardedVideoAdListenerWrapper extends RewardedVideoCallbackBase {
    private final RewardedVideoAdListener listener;

    public RewardedVideoAdListenerWrapper(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
        if(this.listener != null) {
            this.listener.onRewardedVideoAdLoaded();
        }

    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        if(this.listener != null) {
            this.listener.onRewardedVideoAdFailedToLoad(errorCode);
        }

    }

    @Override
    public final void onRewarded(RewardItemData rewardItem) {
        if(listener != null) {
            // A new RewardItemWrapper is built around the reward data on each call, so the raw
            // RewardItemData never reaches the listener.
            listener.onRewarded(new RewardItemWrapper(rewardItem));
        }
    }

    @Override
    public final void onAdOpened() {
        if(this.listener != null) {
            this.listener.onRewardedVideoAdOpened();
        }

    }

    @Override
    public final void onVideoStarted() {
        if(this.listener != null) {
            this.listener.onRewardedVideoStarted();
        }

    }

    @Override
    public final void onAdClosed() {
        if(this.listener != null) {
            this.listener.onRewardedVideoAdClosed();
        }

    }

    @Override
    public final void onAdLeftApplication() {
        if(this.listener != null) {
            this.listener.onRewardedVideoAdLeftApplication();
        }

    }
}
