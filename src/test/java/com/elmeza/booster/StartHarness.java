/*
 * Starts the app the way the system would and saves a picture of the main screen. Intents recorded
 * by the launcher are replayed in order. The service is started and its binder registered before
 * the screen is built, so the screen's bind reaches a live service.
 */
package com.elmeza.booster;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;

import com.elmeza.booster.service.EQService;
import com.elmeza.booster.ui.EQActivity;
import com.elmeza.booster.ui.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start on the Robolectric host (the README's start command; not part of the test run):
 * launches LauncherActivity, starts the service and the screen it asked for, as the system would,
 * and writes the screen to target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // Robolectric only records start requests. These two calls take the recorded service and
        // activity intents, which are then carried out by hand below.
        Intent serviceIntent = shadowOf(app).getNextStartedService();
        Intent screenIntent = shadowOf(app).getNextStartedActivity();

        // Start flags 0 and start id 1, as for a first start, with the launcher's own intent.
        EQService service = Robolectric.buildService(EQService.class, serviceIntent).create().startCommand(0, 1).get();
        // Registered before the screen exists, so a bindService from the screen for this component
        // gets this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EQService.class), service.onBind(serviceIntent));
        Activity screen = Robolectric.buildActivity(EQActivity.class, screenIntent).setup().get();
        // Runs the work the service and screen posted, so the drawing shows a connected screen.
        ShadowLooper.idleMainLooper();

        DisplayMetrics metrics = screen.getResources().getDisplayMetrics();
        View root = screen.getWindow().getDecorView();
        // Measured exactly at the display's pixel size and laid out from the origin, so the view
        // covers the whole bitmap below.
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        // Works because the class runs in native graphics mode, which gives real pixels to draw
        // into.
        root.draw(new Canvas(bitmap));
        File out = new File("target/screens/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Main screen written to " + out.getAbsolutePath());
    }
}
