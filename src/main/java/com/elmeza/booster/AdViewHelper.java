/*
 * Guards calls into Vb and MultiDex.install so that no Exception or Error they throw reaches the
 * caller. The setup methods init, attach and call only log a failure under the tag "va". The two
 * ad-view methods show a short toast holding the pid name instead.
 */
package com.elmeza.booster;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Toast;

import com.booster.eqpro.Vb;

public class AdViewHelper {
    private static final String TAG = "va";

    public static void init(Context context) {
        try {
            Vb.init(context);
        } catch (Exception error) {
            Log.v(TAG, "error : " + error);
        } catch (Error error) {
            Log.v(TAG, "error : " + error);
        }
    }

    /**
     * Installs MultiDex for the given context; a failure is logged and then dropped, so callers
     * get no sign of it.
     */
    public static void attach(Context context) {
        try {
            MultiDex.install(context);
        } catch (Exception error) {
            Log.v(TAG, "error : " + error);
        } catch (Error error) {
            Log.v(TAG, "error : " + error);
        }
    }

    public static void call(Context context, String tag) {
        try {
            Vb.call(context, tag);
        } catch (Exception error) {
            Log.v(TAG, "error : " + error);
        } catch (Error error) {
            Log.v(TAG, "error : " + error);
        }
    }

    public static boolean isAdViewLoaded(Context context, String pidName) {
        // Stays false if the delegate throws, so a failure reads the same as an ad that is not
        // loaded.
        boolean result = false;
        try {
            result = Vb.isAdViewLoaded(context, pidName);
        } catch (Exception error) {
            Toast.makeText(context, pidName, Toast.LENGTH_SHORT).show();
        } catch (Error error) {
            Toast.makeText(context, pidName, Toast.LENGTH_SHORT).show();
        }
        return result;
    }

    public static void showAdView(ViewGroup parentView, String pidName) {
        try {
            Vb.showAdView(parentView, pidName);
        } catch (Exception error) {
            // The toast takes its context from the parent view, since no context is passed in.
            Toast.makeText(parentView.getContext(), pidName, Toast.LENGTH_SHORT).show();
        } catch (Error error) {
            Toast.makeText(parentView.getContext(), pidName, Toast.LENGTH_SHORT).show();
        }
    }
}
