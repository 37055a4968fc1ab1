package com.elmeza.booster.ui;

import android.util.Log;

import unnamed.VideoStatusListener;

class SettingsActivity$3 extends VideoStatusListener {
    final SettingsActivity activity;
    /**
     * Empties and hides the banner (8 is View.GONE) and drops the ad preference; bannerView is
     * null when initBanner never ran.
     */
    @Override
    public void onRemoveVideo() {
        Log.e("TAGF", "Video_onSuccessRemoveVideo");
        if (activity.bannerView != null) {
            activity.bannerView.removeAllViews();
            activity.bannerView.setVisibility(8);
        }
        activity.removeAdsPreference();
    }


    SettingsActivity$3(SettingsActivity settingsActivity) {

        super();
        this.activity = settingsActivity;
    }
}
