package com.elmeza.booster.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.elmeza.booster.service.EQService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the service and the main screen the way the system joins them: the service is created,
 * and binding to it hands the screen the service's own binder.
 */
public class MainScreen {
    /**
     * Opened together by open(); the fields are public so tests can reach the service and the
     * activity directly.
     */
    public EQService service;
    public ActivityController<EQActivity> controller;
    public EQActivity activity;

    public static MainScreen open() {
        MainScreen screen = new MainScreen();
        Application app = RuntimeEnvironment.getApplication();
        // The service is created first so its binder exists before the activity binds.
        screen.service = Robolectric.buildService(EQService.class).create().get();
        // Any bindService call for EQService from here on is handed this exact binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, EQService.class),
                screen.service.onBind(new Intent()));
        screen.controller = Robolectric.buildActivity(EQActivity.class).setup();
        screen.activity = screen.controller.get();
        // Runs the posted bind callbacks so the screen is filled from the service before it is
        // returned.
        ShadowLooper.idleMainLooper();
        // Views have no size before layout, and the touch arithmetic in the tests relies on their
        // laid-out sizes.
        screen.draw();
        return screen;
    }

    /**
     * Lays out and draws the whole window, as a frame on screen would.
     */
    public Bitmap draw() {
        View root = activity.getWindow().getDecorView();
        // The fixed 320 x 480 frame is what gives the band bars the 30 x 150 px size that dragBand
        // assumes.
        root.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 320, 480);
        Bitmap bitmap = Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    public void touch(View view, int action, float x, float y) {
        // Dispatching, unlike calling onTouchEvent, goes through the view's touch listeners too.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        // Bars apply and report values when drawn, so each touch is followed by a frame.
        draw();
    }

    /**
     * The cast is unchecked: a wrong type only fails at the caller's use.
     */
    public <T extends View> T view(int id) {
        return activity.findViewById(id);
    }
}
