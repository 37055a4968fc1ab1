package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Xml;

import com.booster.eqpro.Billing;
import com.elmeza.booster.AdViewHelper;
import com.tools.permission.utils.PrefsHelper;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;

/**
 * The start-up splash, the ad SDK's lifecycle, the media app list behind the gift wall, rating
 * and the exit dialog.
 */
public class SplashManager {
    public static boolean splashShown;

    /**
     * Never null: it starts empty and setMediaApps replaces a null list with an empty one.
     */
    private static ArrayList<MediaAppInfo> mediaApps = new ArrayList<>();
    /**
     * The application context, so release works after the activity is gone and no activity is kept
     * alive.
     */
    private static Context appContext;

    /**
     * Starts the ad SDK and loads the media app list for the listener.
     */
    public static void init(Activity activity, MediaListListener listener, String listPath) {
        // The ad SDK starts before the list is read; the listener has been called by the time this
        // returns.
        init(activity);
        loadMediaAppList(activity, listener, listPath);
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        AdViewHelper.init(appContext);
    }

    public static void start(Activity activity) {
        AdViewHelper.call(activity, "start");
    }

    public static void load(Activity activity) {
        AdViewHelper.call(activity, "load");
    }

    public static void resume(Activity activity) {
        AdViewHelper.call(activity, "resume");
    }

    public static void release() {
        // Does nothing until init has run, since there is no context to release with before that.
        if (appContext != null) {
            AdViewHelper.call(appContext, "release");
        }
    }

    /**
     * Parses the asset list of &lt;app name package gift&gt; entries; an unreadable list gives an
     * empty one.
     */
    public static void loadMediaAppList(Context context, MediaListListener listener, String listPath) {
        ArrayList<MediaAppInfo> list = new ArrayList<>();
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream in = context.getAssets().open(listPath)) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Walks every event; only start tags named app make entries, at any depth, and other
            // tags are passed over.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "app".equals(parser.getName())) {
                    // gift is true only for "true" in any case; a missing attribute gives a null
                    // name or package and a false gift.
                    list.add(new MediaAppInfo(parser.getAttributeValue(null, "name"),
                            parser.getAttributeValue(null, "package"),
                            Boolean.parseBoolean(parser.getAttributeValue(null, "gift"))));
                }
            }
        } catch (Exception e) {
            // A failure part way drops the entries already read, so the listener gets all of the
            // list or none.
            list.clear();
        }
        // Called on the calling thread, also after a failure.
        listener.onMediaListLoaded(list);
    }

    public static void setMediaApps(ArrayList<MediaAppInfo> apps) {
        // Keeps the caller's list itself, not a copy, so later changes to it show up here.
        mediaApps = apps == null ? new ArrayList<MediaAppInfo>() : apps;
    }

    /**
     * A new list on each call, holding the gift entries in list order.
     */
    public static ArrayList<MediaAppInfo> getGiftApps() {
        ArrayList<MediaAppInfo> gifts = new ArrayList<>();
        for (MediaAppInfo app : mediaApps) {
            if (app.gift) {
                gifts.add(app);
            }
        }
        return gifts;
    }

    public static boolean hasGiftApps(Context context) {
        return !getGiftApps().isEmpty();
    }

    public static int getGiftIcon() {
        return R.drawable.ic_gift;
    }

    public static boolean isRemoveAds(Context context) {
        return Billing.isPurchased(context, "remove_ads");
    }

    /**
     * Opens the market page of a package, or its web page where no market app is installed.
     */
    public static void openMarket(Context context, String packageName) {
        try {
            // NEW_TASK lets a non-activity context, such as the application, start it.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            // Only a missing market app falls back here; if no app handles the web link either,
            // the exception leaves this method.
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public static void rateApp(Context context) {
        // Rates this app itself, by its own package name.
        openMarket(context, context.getPackageName());
    }

    /**
     * No splash ad is ever loaded, so the wait ends at once with no ad.
     */
    public static void register(Activity activity, SplashAdListener listener) {
        listener.onSplashAdReady(false);
    }

    /**
     * Shows the privacy splash until the user agrees; once Start was pressed it is not shown
     * again. With no ad to show, the flow ends in onAdDenied.
     */
    public static void showAd(Activity activity, int dialogType, boolean onlyShowFirstTime, boolean topBgVisible,
                              boolean appNameIconVisible, boolean transparentStatusBar, final AdCallback callback) {
        // Defaults to true, so the splash shows until the flag is saved as false.
        if (!(boolean) PrefsHelper.get(activity, "is_splash_show_again", true)) {
            callback.onAdDenied();
            return;
        }
        SplashDialogFragment fragment = SplashDialogFragment.newInstance(dialogType, onlyShowFirstTime,
                topBgVisible, appNameIconVisible, transparentStatusBar, true);
        fragment.setSplashListener(new SplashListener() {
            @Override
            public void onAgreed() {
                // With no ad loaded, agreeing is where the flow ends.
                callback.onAdDenied();
            }

            @Override
            public void onAdReady(boolean isReady) {
                // Only a ready ad reports; a not-ready one leaves the ending to onAgreed.
                if (isReady) {
                    callback.onAdLoaded();
                }
            }

            @Override
            public void onStartClicked() {
            }
        });
        // Shown through the platform fragment manager, not the support library's.
        fragment.show(activity.getFragmentManager(), SplashDialogFragment.TAG);
    }

    /**
     * Asks before leaving; yes tells the activity, when it is a FinishListener, to finish. The
     * dialog carries no ad, since none is ever loaded.
     */
    public static void showExitDialog(final Activity activity, boolean withAd) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.exit_tip)
                .setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Other activities get no finish request; the dialog just closes.
                        if (activity instanceof FinishListener) {
                            ((FinishListener) activity).onFinishRequested();
                        }
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }
}
