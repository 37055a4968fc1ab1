/*
 * Shows the preference screen from R.xml.preferences under a toolbar and handles clicks on the
 * rate, privacy and remove-ads entries. Ad state shapes the screen: when ads were removed or
 * AppConfig.enabled is set, the remove-ads entry is dropped and no banner is set up; otherwise a
 * banner listener shows the banner once an ad arrives. AdsRemovedListener, registered in onCreate,
 * can later hide the banner and drop the entry. SplashManager is initialised in onCreate and
 * released in onDestroy, and onPrepareOptionsMenu asks it whether to show or remove the gift menu
 * item.
 */
package com.elmeza.booster.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import com.booster.eqpro.Vb;
import com.music.bass.equalizer.volume.booster.pro.R;

import java.util.ArrayList;

import net.fenvaro.android.xmlparser.GiftActivity;
import net.fenvaro.android.xmlparser.PrivacyActivity;

import unnamed.AdStatusListener;
import unnamed.AppConfig;
import unnamed.BasePreferenceActivity;
import unnamed.MediaAppInfo;
import unnamed.MediaListListener;
import unnamed.SplashManager;
import unnamed.VideoStatusListener;

public class SettingsActivity extends BasePreferenceActivity implements Preference.OnPreferenceClickListener, MediaListListener {

    private Toolbar toolbar;
    private Preference adPreference;

    /**
     * The container is looked up before the listener is registered, because BannerStatusListener
     * uses bannerView when an ad arrives.
     */
    private void initBanner() {
        bannerView = (LinearLayout) findViewById(R.id.banneradview);
        Vb.setAdStatusListener("settings_banner", new BannerStatusListener(this));
    }

    /**
     * Receives the list requested in onCreate, stores it, and rebuilds the menu so that
     * onPrepareOptionsMenu checks hasGiftApps again.
     */
    @Override
    public void onMediaListLoaded(ArrayList<MediaAppInfo> arrayList) {
        SplashManager.setMediaApps(arrayList);
        invalidateOptionsMenu();
    }

    /**
     * Package-private so the static nested listeners can reach it; it stays null unless initBanner
     * ran.
     */
    LinearLayout bannerView;


    /**
     * Removes the entry without checking ad state; it is used by AdsRemovedListener and needs
     * adPreference, which onCreate assigns.
     */
    public void removeAdsPreference() {
        PreferenceCategory mCategory = (PreferenceCategory) findPreference("other_setting");
        mCategory.removePreference(adPreference);
    }

    /**
     * Same removal, but only when ads were bought or AppConfig.enabled is set.
     */
    public void removeAdsPreferenceIfPurchased() {
        if (SplashManager.isRemoveAds(this) || AppConfig.enabled) {
            PreferenceCategory mCategory = (PreferenceCategory) findPreference("other_setting");
            mCategory.removePreference(adPreference);
        }
    }


    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);


        // The rate and policy entries share this activity as their click listener and are told
        // apart by key in onPreferenceClick.
        Preference rate = findPreference("rate");
        Preference security = findPreference("policy");

        security.setOnPreferenceClickListener(this);
        rate.setOnPreferenceClickListener(this);
        // adPreference must be assigned before removeAdsPreferenceIfPurchased, which removes it
        // from the other_setting category.
        adPreference = findPreference("remove_ads");
        adPreference.setOnPreferenceClickListener(new RemoveAdsClickListener(this));
        removeAdsPreferenceIfPurchased();
        // Registered on every create, so a later completed removal can still hide the banner and
        // drop the entry.
        Vb.setVideoStatusListener(new AdsRemovedListener(this));

        setContentView(com.facebook.R.style.Base_TextAppearance_AppCompat_SearchResult_Title);

        toolbar = (Toolbar) findViewById(com.booster.eqpro.app.R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(com.booster.eqpro.app.R.string.app_name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // The list arrives later through onMediaListLoaded, because this activity is passed as the
        // listener.
        SplashManager.loadMediaAppList(this, this, "V2/MediaAppList.xml");
        SplashManager.init(this);

        // This is the inverse of the check in removeAdsPreferenceIfPurchased, so the banner is set
        // up only while ads are still shown.
        if (!AppConfig.enabled && !SplashManager.isRemoveAds(this)) {
            initBanner();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_recommend_wall, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Pairs with SplashManager.init in onCreate.
        SplashManager.release();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.ml_menu_gift) {
            startActivity(new Intent(SettingsActivity.this, GiftActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * Handles only the rate and policy keys and returns true for them; any other key returns
     * false, so the click counts as not handled.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        if (preference.getKey().equals("rate")) {
            SplashManager.rateApp(this);

        } else {
            if (preference.getKey().equals("policy")) {

                startActivity(new Intent(this, PrivacyActivity.class));

            } else
                return false;
        }

        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // If findItem gives null, setIcon throws, and the catch only logs it, leaving the menu as
        // inflated.
        try {
            MenuItem item = menu.findItem(R.id.ml_menu_gift);
            if (SplashManager.hasGiftApps(this)) {
                item.setIcon(SplashManager.getGiftIcon());
            } else {
                menu.removeItem(R.id.ml_menu_gift);
            }
        } catch (NullPointerException ignored) {
            ignored.printStackTrace();
        }

        return super.onPrepareOptionsMenu(menu);
    }


    @Override
    protected void onResume() {
        // Makes onPrepareOptionsMenu run again whenever the screen returns, so the gift item
        // follows the current gift state.
        invalidateOptionsMenu();

        super.onResume();
    }

    static class RemoveAdsClickListener implements Preference.OnPreferenceClickListener {
        final SettingsActivity activity;

        RemoveAdsClickListener(SettingsActivity activity) {
            this.activity = activity;
        }

        /**
         * Returning false reports the click as not handled.
         */
        @Override
        public boolean onPreferenceClick(Preference preference) {
            return false;
        }
    }

    static class BannerStatusListener extends AdStatusListener {

        final SettingsActivity activity;

        /**
         * Shows the banner once an ad is received; bannerView is assigned in initBanner before
         * this listener is registered.
         */
        @Override
        public void onReceivedAd() {
            super.onReceivedAd();
            activity.bannerView.setVisibility(View.VISIBLE);
        }

        BannerStatusListener(SettingsActivity activity) {

            super();
            this.activity = activity;
        }
    }

    static class AdsRemovedListener extends VideoStatusListener {
        final SettingsActivity activity;
        /**
         * Empties and hides the banner and drops the ad preference; bannerView is null when
         * initBanner never ran.
         */
        @Override
        public void onRemoveVideo() {
            Log.e("TAGF", "Video_onSuccessRemoveVideo");
            if (activity.bannerView != null) {
                activity.bannerView.removeAllViews();
                activity.bannerView.setVisibility(View.GONE);
            }
            activity.removeAdsPreference();
        }


        AdsRemovedListener(SettingsActivity settingsActivity) {

            super();
            this.activity = settingsActivity;
        }
    }
}
