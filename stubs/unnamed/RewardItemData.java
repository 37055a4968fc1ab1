package unnamed;

/**
 * Stand-in for the ad SDK's internal reward data, which cannot be had here.
 */
public class RewardItemData {
    public final String type;
    public final int amount;

    public RewardItemData(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
