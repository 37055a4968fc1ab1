/*
 * Checks two ad helpers. AdInfo is written to a Parcel and read back through AdInfoCreator,
 * including a hand-built safe-parcel with a field id the reader does not know.
 * RewardedVideoAdListenerWrapper must pass each callback to the wrapped listener in order and turn
 * a RewardItemData into the RewardItem it reports.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdPartsTest {

    private static AdInfo read(Parcel parcel) {
        // Writing leaves the position at the end, so it is rewound to 0 before reading.
        parcel.setDataPosition(0);
        return (AdInfo) new AdInfoCreator().createFromParcel(parcel);
    }

    @Test
    public void adInfoSurvivesParcelAndSkipsUnknownFields() {
        Parcel parcel = Parcel.obtain();
        new AdInfo(new AdParcelable("banner"), "main").writeToParcel(parcel, 0);
        AdInfo info = read(parcel);
        assertEquals("main", info.label);
        assertEquals("banner", info.adResponse.response);

        // The header holds field 7, which the reader skips, and field 3, which it reads as label;
        // adResponse has no field here and stays null.
        Parcel extra = Parcel.obtain();
        int start = SafeParcelWriter.beginObjectHeader(extra);
        SafeParcelWriter.writeString(extra, 7, "unknown", false);
        SafeParcelWriter.writeString(extra, 3, "label", false);
        SafeParcelWriter.finishObjectHeader(extra, start);
        info = read(extra);
        assertEquals("label", info.label);
        assertNull(info.adResponse);
    }

    @Test
    public void rewardedWrapperForwardsEachCallbackAndWrapsTheReward() {
        final List<String> calls = new ArrayList<>();
        RewardedVideoAdListenerWrapper wrapper = new RewardedVideoAdListenerWrapper(new RewardedVideoAdListener() {
            public void onRewardedVideoAdLoaded() { calls.add("loaded"); }
            public void onRewardedVideoAdOpened() { calls.add("opened"); }
            public void onRewardedVideoStarted() { calls.add("started"); }
            public void onRewardedVideoAdClosed() { calls.add("closed"); }
            public void onRewarded(RewardItem reward) { calls.add(reward.getAmount() + " " + reward.getType()); }
            public void onRewardedVideoAdLeftApplication() { calls.add("left"); }
            public void onRewardedVideoAdFailedToLoad(int errorCode) { calls.add("failed " + errorCode); }
        });
        // Each wrapper call must reach the matching listener method. RewardItemData("coins", 5)
        // arrives as a reward with amount 5 and type "coins".
        wrapper.onAdLoaded();
        wrapper.onAdOpened();
        wrapper.onVideoStarted();
        wrapper.onRewarded(new RewardItemData("coins", 5));
        wrapper.onAdClosed();
        wrapper.onAdLeftApplication();
        wrapper.onAdFailedToLoad(3);
        assertEquals("[loaded, opened, started, 5 coins, closed, left, failed 3]", calls.toString());
    }
}
