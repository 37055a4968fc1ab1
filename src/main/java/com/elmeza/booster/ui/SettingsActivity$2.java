package com.elmeza.booster.ui;

import android.view.View;

import unnamed.AdStatusListener;

class SettingsActivity$2 extends AdStatusListener {

    final SettingsActivity activity;

    /**
     * Makes the banner container visible only once an ad has arrived.
     */
    @Override
    public void onReceivedAd() {
        super.onReceivedAd();
        activity.bannerView.setVisibility(View.VISIBLE);
    }

    SettingsActivity$2(SettingsActivity  activity) {

        super();
        this.activity = activity;
    }
}
