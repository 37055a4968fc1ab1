package com.elmeza.booster.ui;

import android.preference.Preference;

/**
 * Click listener that handles nothing; returning false leaves the click to default handling.
 */
class SettingsActivity$1 implements Preference.OnPreferenceClickListener {
    final SettingsActivity activity;

    SettingsActivity$1(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onPreferenceClick(android.preference.Preference preference) {
        return false;
    }
}
