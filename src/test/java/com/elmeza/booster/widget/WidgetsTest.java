/*
 * Checks that home-screen widgets mirror the equalizer service: the 4x1 bar and both switch
 * widgets are placed through ShadowAppWidgetManager and must show the on images while the service
 * is running. Taps only queue intents in Robolectric, so the test hands each captured service
 * intent to onStartCommand itself and calls each provider's onUpdate to refresh the views. The
 * order matters: the service is created before the widgets are placed, and each toggle is applied
 * before the images are checked again.
 */
package com.elmeza.booster.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.elmeza.booster.service.EQService;
import com.elmeza.booster.ui.EQActivity;
import com.music.bass.equalizer.volume.booster.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Returns the resource id the ImageView's drawable was built from; a view id that is not an
     * ImageView throws ClassCastException.
     */
    static int image(View widget, int id) {
        return shadowOf(((ImageView) widget.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void placedWidgetsShowTheServiceStateAndTheSwitchToggles() {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        int bars = widgets.createWidget(EQAppWidgetProvider.class, R.layout.widget_eq_4x1);
        int one = widgets.createWidget(EqSwitchAppWidgetProvider.class, R.layout.widget_eq_switch);
        int two = widgets.createWidget(EqSwitchAppWidgetProvider2.class, R.layout.widget_eq_switch2);
        // Widget views are filled by posted work, so the looper is idled before their images are
        // read.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.desktop_4and1_button01_on, image(widgets.getViewFor(bars), R.id.eq_switch));
        assertEquals(R.drawable.desktop_4and1_icon, image(widgets.getViewFor(bars), R.id.eq_layout));
        assertEquals(R.drawable.desktop_4and1_img01, image(widgets.getViewFor(bars), R.id.vs2));
        assertEquals(R.drawable.desktop_1and1_button01_on, image(widgets.getViewFor(one), R.id.eq_switch));
        assertEquals(R.drawable.desktop_1and1_icon, image(widgets.getViewFor(two), R.id.eq_switch_layout));

        // The static firstToggle flag is cleared before the tap; the assertions that follow expect
        // this tap to turn the equalizer off.
        EQService.firstToggle = false;
        widgets.getViewFor(one).findViewById(R.id.eq_switch).performClick();
        // The click only records the service intent, so it is read back and passed to
        // onStartCommand by hand.
        Intent tap = shadowOf(app).getNextStartedService();
        assertEquals(EQService.ACTION_EQ_SWITCH1, tap.getAction());
        service.onStartCommand(tap, 0, 1);
        assertFalse(service.isEqualizerOn());
        // The next update the system asks for shows the new state.
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Each provider is asked to update only its own widget id, as the system would on its next
        // refresh.
        widgets.getAppWidgetProviderFor(one).onUpdate(app, manager, new int[]{one});
        widgets.getAppWidgetProviderFor(two).onUpdate(app, manager, new int[]{two});
        widgets.getAppWidgetProviderFor(bars).onUpdate(app, manager, new int[]{bars});
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.desktop_1and1_button01_off, image(widgets.getViewFor(one), R.id.eq_switch));
        assertEquals(R.drawable.desktop_1and1_icon_off, image(widgets.getViewFor(two), R.id.eq_switch_layout));
        assertEquals(R.drawable.desktop_4and1_button01_off, image(widgets.getViewFor(bars), R.id.eq_switch));

        widgets.getViewFor(bars).findViewById(R.id.eq_layout).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        // The started intent is resolved through the package manager so the check holds however
        // the widget names its target.
        assertEquals(EQActivity.class.getName(), app.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        // A second tap on the 4x1 switch goes through the same intent path and is expected to turn
        // the equalizer back on.
        widgets.getViewFor(bars).findViewById(R.id.eq_switch).performClick();
        service.onStartCommand(shadowOf(app).getNextStartedService(), 0, 1);
        assertTrue(service.isEqualizerOn());
    }
}
