package com.booster.eqpro;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: it never loads or shows an ad by itself.
 */
public class Vb {

    public static void init(Context context) {
    }

    public static void call(Context context, String tag) {
    }

    /**
     * No ad is ever loaded here.
     */
    public static boolean isAdViewLoaded(Context context, String pidName) {
        return false;
    }

    /**
     * With no loaded ad there is nothing to add, so the container is left as it is.
     */
    public static void showAdView(ViewGroup parentView, String pidName) {
    }
}
