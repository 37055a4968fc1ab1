/*
 * Tests EQService on Robolectric through its AIDL binder, its private effect fields read by
 * reflection, and the views of its last foreground notification. The tests cover effects built
 * from saved preferences, and band levels that the remote reports in dB while the effect holds
 * millibels. They also cover the notification's text and buttons, release of effects and the
 * playback thread on destroy, settings kept across instances, the notification preference, and the
 * boot receiver. Notification buttons act only through start intents, which Robolectric records,
 * so deliverStart replays them. Static fields such as presetName and mVisualizerIndex carry over
 * between tests, so tests that depend on them set them first.
 */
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
import android.media.audiofx.AudioEffect;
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
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import unnamed.EqualizerRemote;

@RunWith(RobolectricTestRunner.class)
public class EQServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final String pkg = app.getPackageName();

    /**
     * Reads a private field by its exact name, so renaming a field in EQService breaks these tests
     * with NoSuchFieldException.
     */
    static Object field(EQService service, String name) throws Exception {
        Field field = EQService.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(service);
    }

    static View notificationView(EQService service) {
        Notification notification = shadowOf(service).getLastForegroundNotification();
        // Inflates the notification's RemoteViews into a throwaway parent, giving real views that
        // can be found and clicked.
        return notification.contentView.apply(service, new FrameLayout(service));
    }

    static String notificationText(EQService service) {
        return ((TextView) notificationView(service).findViewById(R.id.notification_context)).getText().toString();
    }

    static EqualizerRemote remote(EQService service) {
        // The binder is local, so asInterface returns the service's own stub and each remote call
        // runs at once on the test thread.
        return EqualizerRemote.Stub.asInterface(service.onBind(new Intent()));
    }

    /**
     * Hands the intent the system would deliver for the service's last start request.
     */
    static void deliverStart(EQService service) {
        // Takes the oldest recorded start request, such as one a notification button just sent,
        // and delivers it with start id 1.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.onStartCommand(intent, 0, 1);
    }

    @Test
    public void effectsStartFromSavedSettingsAndTheNotificationFollows() throws Exception {
        // Keys carry the package name as prefix. Band 0 is 300 mB, bass 600 and virtualizer 400
        // out of 1000; the key spelling is the one the service reads.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(pkg + "eq_bar0", 300)
                .putInt(pkg + "bass", 600).putInt(pkg + "virturalizer", 400).commit();
        EQService.presetName = "Rock";
        EQService service = Robolectric.buildService(EQService.class).create().get();
        Equalizer equalizer = (Equalizer) field(service, "mEqualizer");
        assertTrue(equalizer.getEnabled());
        assertEquals(300, equalizer.getBandLevel((short) 0));
        assertEquals(600, ((BassBoost) field(service, "mBassBoost")).getRoundedStrength());

        EqualizerRemote remote = remote(service);
        // The remote speaks dB: 300 mB divided by 100 gives 3.
        assertEquals(3, remote.getBandLevel(0));
        // 99 dB is clamped to the top of the ±15 dB range, and the effect then holds 1500 mB.
        // Below, -40 is clamped to -15.
        remote.setBandLevel(1, 99);
        assertEquals(15, remote.getBandLevel(1));
        assertEquals(1500, equalizer.getBandLevel((short) 1));
        remote.setBandLevel(1, -40);
        assertEquals(-15, remote.getBandLevel(1));

        // Strengths show as tenths of their 0..1000 value: 600 gives 60% and 400 gives 40%, later
        // 730 gives 73% and 250 gives 25%.
        assertEquals("EQ:Rock\nBass:60% - 3D:40%", notificationText(service));
        remote.setBassStrength(730);
        remote.setVirtualizerStrength(250);
        assertEquals("EQ:Rock\nBass:73% - 3D:25%", notificationText(service));
        EQService.presetName = "Jazz";
        // markUserPreset makes the notification redraw here, and the redraw picks up the new
        // static presetName.
        remote.markUserPreset(true);
        assertEquals("EQ:Jazz\nBass:73% - 3D:25%", notificationText(service));
    }

    @Test
    public void notificationSwitchTogglesAndCloseStops() throws Exception {
        EQService service = Robolectric.buildService(EQService.class).create().get();
        EqualizerRemote remote = remote(service);
        assertTrue(remote.isEnabled());
        remote.setEnabled(false);
        // Switching off drops the equalizer altogether rather than just disabling it.
        assertNull(field(service, "mEqualizer"));

        // Each tap on the switch only queues a start intent; the state flips once deliverStart
        // hands that intent over.
        notificationView(service).findViewById(R.id.eq_switch).performClick();
        deliverStart(service);
        assertTrue(remote.isEnabled());
        notificationView(service).findViewById(R.id.eq_switch).performClick();
        deliverStart(service);
        assertFalse(remote.isEnabled());

        // Close stops the service, and the last broadcast sent is ACTION_EXIT.
        notificationView(service).findViewById(R.id.close).performClick();
        deliverStart(service);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(EQService.ACTION_EXIT, shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
    }

    /** Threads running the service's own code, such as its playback watch. */
    static Set<Thread> serviceThreads() {
        Set<Thread> threads = new HashSet<>();
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : entry.getValue()) {
                // Only frames in nested or anonymous classes of EQService (names with '$') count.
                // A thread running code of EQService itself is not matched.
                if (frame.getClassName().startsWith(EQService.class.getName() + "$")) threads.add(entry.getKey());
            }
        }
        return threads;
    }

    /** Whether the effect is still on; a released effect can no longer be asked and is not. */
    static boolean active(Object effect) {
        try {
            return ((AudioEffect) effect).getEnabled();
        } catch (IllegalStateException released) {
            return false;
        }
    }

    @Test
    public void switchingOffDropsTheReverbAndDestroyReleasesEverything() throws Exception {
        // Taken before the service is created so that threads left over from earlier tests can be
        // removed below.
        Set<Thread> earlier = serviceThreads();
        ServiceController<EQService> controller = Robolectric.buildService(EQService.class).create();
        EQService service = controller.get();
        EqualizerRemote remote = remote(service);
        // Setting a reverb value creates the PresetReverb and turns it on.
        remote.setReverbValue(2);
        Object reverb = field(service, "mPresetReverb");
        assertTrue(active(reverb));
        remote.setEnabled(false);
        // Switching off must also stop the reverb, whether it is released or only disabled.
        assertFalse(active(reverb));
        remote.setEnabled(true);
        String[] effects = {"mEqualizer", "mBassBoost", "mVirtualizer", "mPresetReverb"};
        Object[] running = new Object[effects.length];
        for (int i = 0; i < effects.length; i++) {
            running[i] = field(service, effects[i]);
            assertTrue(effects[i], active(running[i]));
        }

        Set<Thread> watch = serviceThreads();
        // The playback watch may not have started right after create, so this polls every 20 ms
        // for up to 2 s until a new service thread shows up.
        for (long end = System.currentTimeMillis() + 2000; watch.size() == earlier.size() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            watch = serviceThreads();
        }
        watch.removeAll(earlier);
        // Exactly one new thread belongs to this service.
        assertEquals(1, watch.size());

        controller.destroy();
        for (int i = 0; i < effects.length; i++) {
            // The instances captured before destroy are checked, because the fields may be
            // cleared.
            assertFalse(effects[i], active(running[i]));
        }
        // The playback watch ends with the service.
        Thread thread = watch.iterator().next();
        // Waits up to 2 s for the thread to end before checking it.
        thread.join(2000);
        assertFalse(thread.isAlive());
    }

    @Test
    public void settingsAreSavedOnDestroyAndReadBack() throws Exception {
        ServiceController<EQService> first = Robolectric.buildService(EQService.class).create();
        EqualizerRemote remote = remote(first.get());
        remote.setBandLevel(2, 5);
        remote.setBassStrength(800);
        remote.setEnabled(false);
        // mVisualizerIndex is static and is saved on destroy along with band 2 at 5 dB, bass 800
        // and the off state.
        EQService.mVisualizerIndex = 3;
        first.destroy();

        // Reset before the second service is created, so reading 3 back proves the value came from
        // storage, not from the static field.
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
        // Committing the preference is enough: the service reacts to the change without any call
        // from the test.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_notification", false).commit();
        assertTrue(shadowOf(service).isForegroundStopped());
        // No notification is left posted under id 3 once the setting is off.
        assertNull(shadowOf(manager).getNotification(3));
        // While the setting is off, no change brings the notification back.
        EqualizerRemote remote = remote(service);
        remote.setBassStrength(650);
        remote.setVirtualizerStrength(300);
        remote.markUserPreset(true);
        remote.setEnabled(false);
        // Each of these changes would otherwise refresh the notification; none may start the
        // foreground again while the setting is off.
        assertTrue(shadowOf(service).isForegroundStopped());
        assertNull(shadowOf(manager).getNotification(3));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("enable_notification", true).commit();
        assertFalse(shadowOf(service).isForegroundStopped());
    }

    @Test
    public void bootStartsTheServiceOnlyWhenStartOnBootIsChecked() {
        // With auto_start_on_boot unset, the boot broadcast starts nothing; idling the looper
        // delivers the broadcast.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedService());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("auto_start_on_boot", true).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        ShadowLooper.idleMainLooper();
        // Once the preference is true, the same broadcast queues a start of EQService.
        assertEquals(EQService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
