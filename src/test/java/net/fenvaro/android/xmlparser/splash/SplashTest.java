/*
 * Drives the splash, privacy and exit-dialog code through Robolectric: SplashManager shows a
 * SplashDialogFragment on a host activity, and SplashScreenActivity and PrivacyActivity are each
 * started directly. Each test agrees, declines or presses back, then checks the dialog state, the
 * AdCallback or SplashListener calls, started intents and whether the host finishes. Agreement is
 * stored between activity instances, which is why one test clears default shared preferences
 * partway through. Billing's purchase flag is static, so the exit test sets it back after use.
 */
package net.fenvaro.android.xmlparser.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import com.booster.eqpro.Billing;

import net.fenvaro.android.xmlparser.PrivacyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import unnamed.AdCallback;
import unnamed.FinishListener;
import unnamed.R;
import unnamed.SplashDialogFragment;
import unnamed.SplashHelper;
import unnamed.SplashListener;
import unnamed.SplashManager;
import unnamed.SplashParams;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * Counts onFinishRequested calls without finishing, so the exit-dialog test can see whether a
     * button reached the listener.
     */
    public static class Host extends Activity implements FinishListener {
        int finishRequests;

        @Override
        public void onFinishRequested() {
            finishRequests++;
        }
    }

    /**
     * Shows the splash with fixed flags, logs each AdCallback method into events and returns the
     * dialog of the fragment under SplashDialogFragment.TAG. It returns null when no fragment was
     * added, for example once agreement is already stored.
     */
    static Dialog showSplash(Activity host, final StringBuilder events) {
        SplashManager.showAd(host, 1, false, false, true, false, new AdCallback() {
            public void onAdLoaded() { events.append("loaded "); }
            public void onAdClosed(boolean ifloop) { events.append("closed "); }
            public void onAdDenied() { events.append("denied "); }
        });
        // Running the main looper first lets the posted fragment transaction commit; the lookup
        // below can only find the fragment after that.
        ShadowLooper.idleMainLooper();
        DialogFragment fragment = (DialogFragment) host.getFragmentManager().findFragmentByTag(SplashDialogFragment.TAG);
        return fragment == null ? null : fragment.getDialog();
    }

    @Test
    public void splashDialogWaitsForAgreementThenEndsInAdDenied() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        StringBuilder events = new StringBuilder();
        Dialog dialog = showSplash(host, events);
        View start = dialog.findViewById(R.id.btn_start);
        // Start stays disabled until agreement; clicking the tv_privacy text ticks cb_privacy,
        // which enables start.
        assertFalse(start.isEnabled());
        dialog.findViewById(R.id.tv_privacy).performClick();
        assertTrue(((CheckBox) dialog.findViewById(R.id.cb_privacy)).isChecked());
        assertTrue(start.isEnabled());

        // The policy link starts PrivacyActivity with a privacy_url extra and does not load the
        // page inside the dialog.
        dialog.findViewById(R.id.tv_privacy_policy).performClick();
        Intent privacy = shadowOf(host).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), privacy.getComponent().getClassName());
        assertNotNull(privacy.getStringExtra("privacy_url"));

        // With this setup, start closes the dialog and only onAdDenied reaches the callback; the
        // host keeps running.
        start.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals("denied ", events.toString());
        assertFalse(host.isFinishing());
        // Agreed once: the next start goes straight on.
        Activity again = Robolectric.buildActivity(Host.class).setup().get();
        StringBuilder later = new StringBuilder();
        showSplash(again, later);
        // The new host reads the stored agreement, so the callback again gets only onAdDenied and
        // no dialog waits for input.
        assertEquals("denied ", later.toString());
    }

    /** A full-screen splash that waits for the ad rather than dismissing by itself. */
    static SplashDialogFragment showWaitingSplash(Activity host, final StringBuilder events) {
        // Only onAgreed is logged; ready and start notifications are ignored so that the log shows
        // the agreement outcome alone.
        SplashDialogFragment fragment = SplashDialogFragment.newInstance(0, false, true, true, false, false);
        fragment.setSplashListener(new SplashListener() {
            public void onAgreed() { events.append("agreed "); }
            public void onAdReady(boolean isReady) { }
            public void onStartClicked() { }
        });
        fragment.show(host.getFragmentManager(), SplashDialogFragment.TAG);
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void waitingSplashAgreesWhenTheAdFailsLateAndNotAfterBack() {
        StringBuilder events = new StringBuilder();
        SplashDialogFragment fragment = showWaitingSplash(Robolectric.buildActivity(Host.class).setup().get(), events);
        // The ad turns ready in time, then fails once the wait is over.
        fragment.onSplashAdReady(true);
        // 2500 ms of looper time runs any delayed tasks in that window; a ready ad on its own logs
        // nothing.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertEquals("", events.toString());
        // A failure reported after that wait logs onAgreed at once, with no more looper time
        // needed.
        fragment.onSplashAdReady(false);
        assertEquals("agreed ", events.toString());

        StringBuilder declined = new StringBuilder();
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        // On a second waiting splash, back is pressed before the same 2500 ms: the host finishes
        // and onAgreed is never logged.
        showWaitingSplash(host, declined).getDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        assertTrue(host.isFinishing());
        assertEquals("", declined.toString());
    }

    @Test
    public void backWithoutAgreeingFinishesTheHost() {
        Activity host = Robolectric.buildActivity(Host.class).setup().get();
        StringBuilder events = new StringBuilder();
        Dialog dialog = showSplash(host, events);
        // Back before agreeing finishes the host and calls no AdCallback method.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.isFinishing());
        assertEquals("", events.toString());
    }

    @Test
    public void privacyPageIsTheGivenUrlOrTheBundledOne() {
        PrivacyActivity bundled = Robolectric.buildActivity(PrivacyActivity.class).setup().get();
        // The WebView is found as the first child of the content frame, so PrivacyActivity must
        // place it there.
        WebView view = (WebView) ((android.view.ViewGroup) bundled.findViewById(android.R.id.content)).getChildAt(0);
        // With no privacy_url extra the bundled policy loads; with one, exactly the given URL
        // loads.
        assertEquals(PrivacyActivity.BUNDLED_POLICY, shadowOf(view).getLastLoadedUrl());
        Intent intent = new Intent().putExtra("privacy_url", "https://privacy.example/policy");
        PrivacyActivity given = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
        view = (WebView) ((android.view.ViewGroup) given.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://privacy.example/policy", shadowOf(view).getLastLoadedUrl());
    }

    /**
     * Passes the layout type together with the string "agreed" inside a SplashParams extra under
     * "splash_params".
     */
    static SplashScreenActivity openSplash(int layoutType) {
        Intent intent = new Intent().putExtra("splash_params", new SplashParams(layoutType, "agreed"));
        return Robolectric.buildActivity(SplashScreenActivity.class, intent).setup().get();
    }

    /**
     * Shared by both layouts: start is visible but disabled, tv_privacy enables it, and pressing
     * it finishes the activity with RESULT_OK.
     */
    static void agreeAndStart(SplashScreenActivity activity) {
        View start = activity.findViewById(R.id.btn_start);
        assertEquals(View.VISIBLE, start.getVisibility());
        assertFalse(start.isEnabled());
        activity.findViewById(R.id.tv_privacy).performClick();
        assertTrue(start.isEnabled());
        start.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void splashScreenShowsStartAfterAgreeingAndRecordsTheResult() {
        SplashScreenActivity full = openSplash(0);
        View decor = full.getWindow().getDecorView();
        // Measuring, laying out and drawing the decor at 320×480 runs the full-screen layout's
        // drawing before any clicks.
        decor.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 320, 480);
        decor.draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        agreeAndStart(full);
        // Once started, SplashHelper no longer reports a first launch.
        assertFalse(SplashHelper.isFirstLaunch(full));

        // Clearing default shared preferences drops the saved result so that layout type 1 shows
        // its content again; the next open then saves a result once more.
        getPrefs(full).edit().clear().commit();
        SplashScreenActivity dialog = openSplash(1);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.ll_content_layout).getVisibility());
        agreeAndStart(dialog);
        // Once a result is saved the dialog closes at once.
        SplashScreenActivity later = openSplash(1);
        assertTrue(later.isFinishing());
    }

    static android.content.SharedPreferences getPrefs(Activity activity) {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Test
    public void exitDialogFinishesOnYesOnlyAndAdsStayUnlessBought() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The negative button leaves finishRequests at 0; the positive one calls onFinishRequested
        // exactly once.
        SplashManager.showExitDialog(host, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, host.finishRequests);
        SplashManager.showExitDialog(host, true);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, host.finishRequests);

        // isRemoveAds follows the "remove_ads" purchase flag; the flag is reset to false
        // afterwards so that later tests start unpurchased.
        assertFalse(SplashManager.isRemoveAds(host));
        Billing.setPurchased("remove_ads", true);
        assertTrue(SplashManager.isRemoveAds(host));
        Billing.setPurchased("remove_ads", false);
    }
}
