package com.elmeza.booster;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: installs MultiDex and starts the ad SDK through Va.
 */
public class BoosterApplication extends Application {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        Va.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Va.init(this);
    }
}
