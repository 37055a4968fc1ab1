package com.booster.eqpro;

import android.content.Context;
import android.view.ViewGroup;

import unnamed.AdStatusListener;
import unnamed.VideoStatusListener;

/**
 * Stand-in for the ad SDK, which is not rebuilt here: it never loads or shows an ad by itself.
 */
public class Vb {
    private static AdStatusListener adStatusListener;
    private static VideoStatusListener videoStatusListener;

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

    /**
     * Kept for the banner of pidName; with no ad ever arriving it is never called here.
     */
    public static void setAdStatusListener(String pidName, AdStatusListener listener) {
        adStatusListener = listener;
    }

    /**
     * Kept for the rewarded video; with no video ever watched it is never called here.
     */
    public static void setVideoStatusListener(VideoStatusListener listener) {
        videoStatusListener = listener;
    }
}
