/*
 * Tests the settings screen under Robolectric: the toolbar title and back icon, the checkbox rows
 * writing to the default shared preferences, the rate and policy rows starting activities, the
 * gift menu item following the media app list, the banner following the ad listeners, and the
 * remove-ads row disappearing once ads are gone or bought. Two helpers reach past the UI: one
 * reads private static listener fields of Vb by reflection so a test can fire them as the ad code
 * would, and one calls a preference's click listener directly.
 */
package com.elmeza.booster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.booster.eqpro.Billing;
import com.booster.eqpro.Vb;
import com.music.bass.equalizer.volume.booster.pro.R;

import net.fenvaro.android.xmlparser.GiftActivity;
import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import unnamed.AdStatusListener;
import unnamed.SplashManager;
import unnamed.VideoStatusListener;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * field.get(null) only works for static fields; a wrong name throws NoSuchFieldException and
     * fails the calling test.
     */
    static Object vb(String name) throws Exception {
        Field field = Vb.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(null);
    }

    /**
     * Calling the listener directly needs no laid-out preference row; a key with no preference or
     * no listener throws NullPointerException here.
     */
    static void click(SettingsActivity activity, String key) {
        Preference preference = activity.findPreference(key);
        preference.getOnPreferenceClickListener().onPreferenceClick(preference);
    }

    @Test
    public void settingsStoreTogglesAndOpenRatePolicyAndGifts() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(com.booster.eqpro.app.R.id.toolbar);
        assertEquals("Bass Booster", toolbar.getTitle().toString());
        assertNotNull(toolbar.getNavigationIcon());

        // Each box is unchecked and then read back with a default of true, so a false result shows
        // the checkbox wrote false rather than the key being absent.
        for (String key : new String[]{"enable_notification", "enable_vibration", "enable_reverb"}) {
            ((CheckBoxPreference) activity.findPreference(key)).setChecked(false);
            assertEquals(false, PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, true));
        }

        // getNextStartedActivity removes each intent from the queue as it is read, so each check
        // must come right after its own click.
        click(activity, "rate");
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), market.getDataString());
        click(activity, "policy");
        assertEquals(PrivacyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The toolbar menu is filled by work posted to the main looper, so it is idled before the
        // gift item is looked up.
        ShadowLooper.idleMainLooper();
        MenuItem gift = toolbar.getMenu().findItem(R.id.ml_menu_gift);
        assertNotNull(gift);
        activity.onOptionsItemSelected(gift);
        assertEquals(GiftActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // With an empty media app list, the rebuilt menu is expected to have no gift item; the
        // looper is idled again because the rebuild is posted too.
        SplashManager.setMediaApps(new ArrayList<>());
        activity.invalidateOptionsMenu();
        ShadowLooper.idleMainLooper();
        assertNull(toolbar.getMenu().findItem(R.id.ml_menu_gift));

        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void giftWallListsTheGiftAppsAndOpensTheTappedOnesMarketPage() {
        Robolectric.buildActivity(SettingsActivity.class).setup();
        GiftActivity gifts = Robolectric.buildActivity(GiftActivity.class).setup().get();
        assertEquals(2, gifts.getListAdapter().getCount());
        assertEquals("Ringtone Maker", gifts.getListAdapter().getItem(1).toString());
        gifts.getListView().performItemClick(null, 1, 1);
        assertEquals("market://details?id=com.example.ringtonemaker", shadowOf(gifts).getNextStartedActivity().getDataString());
    }

    @Test
    public void bannerShowsOnAnAdAndRemovingAdsEmptiesIt() throws Exception {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        View banner = activity.findViewById(R.id.banneradview);
        assertEquals(View.GONE, banner.getVisibility());
        ((AdStatusListener) vb("adStatusListener")).onReceivedAd();
        assertEquals(View.VISIBLE, banner.getVisibility());
        activity.bannerView.addView(new View(activity));

        ((VideoStatusListener) vb("videoStatusListener")).onRemoveVideo();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(0, activity.bannerView.getChildCount());
        // Removing ads drops only the remove_ads row; rate is checked to show the rest of the
        // screen stays.
        assertNull(activity.findPreference("remove_ads"));
        assertNotNull(activity.findPreference("rate"));
    }

    @Test
    public void removeAdsRowIsGoneOnceAdsWereBought() {
        assertNotNull(Robolectric.buildActivity(SettingsActivity.class).setup().get().findPreference("remove_ads"));
        // Billing purchase state is static and outlives this activity, so it is reset in finally
        // to keep later tests seeing ads as not bought.
        Billing.setPurchased("remove_ads", true);
        try {
            SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            assertNull(activity.findPreference("remove_ads"));
            assertNotNull(activity.findPreference("rate"));
        } finally {
            Billing.setPurchased("remove_ads", false);
        }
    }
}
