package com.elmeza.booster.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.music.bass.equalizer.volume.booster.pro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import unnamed.EqualizerRemote;

@RunWith(RobolectricTestRunner.class)
public class EQServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    static Object field(EQService service, String name) throws Exception {
        Field field = EQService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(service);
    }

    static View notificationView(EQService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification.contentView.apply(service, new FrameLayout(service));
    }

    static String notificationText(EQService service) {
        return ((TextView) notificationView(service).findViewById(R.id.notification_context)).getText().toString();
    }

    static EqualizerRemote remote(EQService service) {
        return EqualizerRemote.Stub.asInterface(service.onBind(new Intent()));
    }

    /**
     * Hands the intent the system would deliver for the service's last start request.
     */
    static void deliverStart(EQService service) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(intent, 0, 1);
    }

    @Test
    public void effectsStartFromSavedSettingsAndTheNotificationFollows() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(pkg + "eq_bar0", 300)
                .putInt(pkg + "bass", 600).putInt(pkg + "virturalizer", 400).commit();
        EQService.presetName = "Rock";
        EQService service = Robolectric.buildService(EQService.class).create().get();
        Equalizer equalizer = (Equalizer) field(service, "mEqualizer");
        assertTrue(equalizer.getEnabled());
        assertEquals(300, equalizer.getBandLevel((short) 0));
        assertEquals(600, ((BassBoost) field(service, "mBassBoost")).getRoundedStrength());

        EqualizerRemote remote = remote(service);
        assertEquals(3, remote.getBandLevel(0));
        remote.setBandLevel(1, 99);
        assertEquals(15, remote.getBandLevel(1));
        assertEquals(1500, equalizer.getBandLevel((short) 1));
        remote.setBandLevel(1, -40);
        assertEquals(-15, remote.getBandLevel(1));

        assertEquals("EQ:Rock\nBass:60% - 3D:40%", notificationText(service));
        remote.setBassStrength(730);
        remote.setVirtualizerStrength(250);
        assertEquals("EQ:Rock\nBass:73% - 3D:25%", notificationText(service));
        EQService.presetName = "Jazz";
        remote.markUserPreset(true);
        assertEquals("EQ:Jazz\nBass:73% - 3D:25%", notificationText(service));
    }

    @Test
    public void notificationSwitchTogglesAndCloseStops() throws Exception {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        EqualizerRemote remote = remote(service);
        assertTrue(remote.isEnabled());
        remote.setEnabled(false);
        assertNull(field(service, "mEqualizer"));

        notificationView(service).findViewById(R.id.eq_switch).performClick();
        deliverStart(service);
        assertTrue(remote.isEnabled());
        notificationView(service).findViewById(R.id.eq_switch).performClick();
        deliverStart(service);
        assertFalse(remote.isEnabled());

        notificationView(service).findViewById(R.id.close).performClick();
        deliverStart(service);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(EQService.ACTION_EXIT, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    @Test
    public void settingsAreSavedOnDestroyAndReadBack() throws Exception {
        ServiceController<EQService> first = Robolectric.buildService(EQService.class).create();
        EqualizerRemote remote = remote(first.get());
        remote.setBandLevel(2, 5);
        remote.setBassStrength(800);
        remote.setEnabled(false);
        EQService.mVisualizerIndex = 3;
        first.destroy();

        EQService.mVisualizerIndex = 0;
        EQService second = Robolectric.buildService(EQService.class).create().get();
        remote = remote(second);
        assertEquals(5, remote.getBandLevel(2));
        assertEquals(800, remote.getBassStrength());
        assertFalse(remote.isEnabled());
        assertEquals(3, EQService.mVisualizerIndex);
    }

    @Test
    public void notificationSettingCancelsAndShowsIt() throws Exception {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(service).isForegroundStopped() == false);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_notification", false).commit();
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(manager).getNotification(3));
        // While the setting is off, no change brings the notification back.
        EqualizerRemote remote = remote(service);
        remote.setBassStrength(650);
        remote.setVirtualizerStrength(300);
        remote.markUserPreset(true);
        remote.setEnabled(false);
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(manager).getNotification(3));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_notification", true).commit();
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenStartOnBootIsChecked() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_start_on_boot", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertEquals(EQService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
