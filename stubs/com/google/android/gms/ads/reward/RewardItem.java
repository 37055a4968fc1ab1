package com.google.android.gms.ads.reward;

/**
 * Stand-in for Play ads' reward, which cannot be had here: what a rewarded video grants.
 */
public interface RewardItem {
    String getType();

    int getAmount();
}
