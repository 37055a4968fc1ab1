package unnamed;

import com.google.android.gms.ads.reward.RewardItem;

/**
 * Stand-in for the ad SDK's wrapper that hands internal reward data on as a RewardItem.
 */
public class RewardItemWrapper implements RewardItem {
    private final RewardItemData data;

    public RewardItemWrapper(RewardItemData data) {
        this.data = data;
    }

    @Override
    public String getType() {
        return data == null ? "" : data.type;
    }

    @Override
    public int getAmount() {
        return data == null ? 0 : data.amount;
    }
}
