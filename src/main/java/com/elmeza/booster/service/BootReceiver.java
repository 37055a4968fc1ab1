package com.elmeza.booster.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

/**
 * Starts EQService after the device boots when "Start on boot" is checked. The setting is read from
 * the preferences, since no screen has run at boot.
 */
public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions are ignored, and the flag defaults to false, so nothing starts until the
        // setting is turned on.
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())
                && PreferenceManager.getDefaultSharedPreferences(context).getBoolean("auto_start_on_boot", false)) {
            context.startService(new Intent(context, EQService.class));
        }
    }
}
