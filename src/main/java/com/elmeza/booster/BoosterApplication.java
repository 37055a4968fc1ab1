package com.elmeza.booster;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: installs MultiDex and starts the ad SDK through AdViewHelper.
 */
public class BoosterApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so MultiDex is installed before the ad SDK's init.
        AdViewHelper.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AdViewHelper.init(this);
    }
}
