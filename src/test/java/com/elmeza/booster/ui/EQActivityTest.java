/*
 * Tests the main screen through MainScreen's open, view, touch and draw: launch, band sliders,
 * knobs and volume keys, the on/off button, presets, the splash and microphone permission,
 * visualizer cycling and the full-screen visualizer, and the buttons that leave the screen.
 * Helpers turn gestures into exact values. A band drag moves by whole steps from the slider's
 * middle. A knob turn is a fixed quarter circle. Results are read back from the service's remote,
 * from view text and drawable resource ids, and from the static EQService.presetName and
 * mVisualizerIndex. Robolectric's records of started activities, services, toasts, dialogs and
 * popups stand in for what the user would see.
 */
package com.elmeza.booster.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elmeza.booster.service.EQService;
import com.elmeza.booster.view.EqulizerSeekBar;
import com.elmeza.booster.visualizer.VisualizerView;
import com.music.bass.equalizer.volume.booster.pro.R;

import net.fenvaro.tool.visualizer.VisualizerBassBoosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import unnamed.EqualizerRemote;
import unnamed.SplashDialogFragment;
import unnamed.VisualizerSettings;

@RunWith(RobolectricTestRunner.class)
public class EQActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    static EqualizerRemote remote(MainScreen screen) {
        // The service field is the live EQService, so its local binder gives direct calls.
        return EqualizerRemote.Stub.asInterface(screen.service.onBind(new Intent()));
    }

    static String text(MainScreen screen, int id) {
        return ((TextView) screen.view(id)).getText().toString();
    }

    static int imageRes(MainScreen screen, int id) {
        // Compares images by the drawable resource they were created from, such as the on and off
        // button images.
        return shadowOf(((ImageView) screen.view(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Drags a band slider (30 x 150 px: 30 steps over the track less half a thumb, 1/38 of it, at
     * each end) from one value to another and lets go.
     */
    static void dragBand(MainScreen screen, int id, int from, int to) {
        View bar = screen.view(id);
        // The usable track is 150 - 150/19 ≈ 142.1 px, so one step is about 4.74 px, and smaller y
        // means a higher value. From 0 to 6 the finger goes from 75 to about 46.6. The drag is
        // relative to the middle, so the slider must start at the value given as from.
        float y = 75 - (150 - 150 / 19f) / 30 * (to - from);
        screen.touch(bar, MotionEvent.ACTION_DOWN, 15, 75);
        screen.touch(bar, MotionEvent.ACTION_MOVE, 15, y);
        screen.touch(bar, MotionEvent.ACTION_MOVE, 15, y);
        screen.touch(bar, MotionEvent.ACTION_UP, 15, y);
    }

    /** A quarter turn of a knob: 90 of its 292 degrees, 30 percent. */
    static void turnKnob(MainScreen screen, int id) {
        View knob = screen.view(id);
        float x = knob.getWidth() / 2f, y = knob.getHeight() / 2f;
        // Both points are 40 px from the centre, first to its right and then below it, which is a
        // quarter turn clockwise on screen; one move jumps straight there.
        screen.touch(knob, MotionEvent.ACTION_DOWN, x + 40, y);
        screen.touch(knob, MotionEvent.ACTION_MOVE, x, y + 40);
        screen.touch(knob, MotionEvent.ACTION_UP, x, y + 40);
    }

    static String renderer(EQActivity activity) throws Exception {
        Field field = VisualizerView.class.getDeclaredField("renderers");
        field.setAccessible(true);
        Set<?> renderers = (Set<?>) field.get(activity.findViewById(R.id.visualizer));
        // Takes the first entry of the view's private renderer set, assuming only one renderer is
        // active at a time.
        return renderers.iterator().next().getClass().getSimpleName();
    }

    static PopupWindow openPresets(MainScreen screen) {
        screen.view(R.id.preset_layout).performClick();
        // Tapping the preset area opens a popup, and the last popup Robolectric saw is taken as
        // the preset list.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void launcherStartsServiceAndMainScreenWhichFillsFromTheService() throws Exception {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // The launcher starts the service and the main screen, then finishes itself.
        assertEquals(EQService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(EQActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());

        MainScreen screen = MainScreen.open();
        assertEquals("User", text(screen, R.id.preset_tv));
        // Starting band labels in dB. Band 4 starts at 0, which the Normal check below relies on.
        String[] labels = {"2", "2", "0", "0", "2"};
        int[] ids = {R.id.bar1_bottom_tv, R.id.bar2_bottom_tv, R.id.bar3_bottom_tv, R.id.bar4_bottom_tv, R.id.bar5_bottom_tv};
        for (int i = 0; i < 5; i++) {
            assertEquals(labels[i], text(screen, ids[i]));
        }
        // Both effect knobs start at 500, the midpoint of 0..1000.
        assertEquals(500, ((com.elmeza.booster.view.ArcProgressView) screen.view(R.id.bassboot_level)).getValue());
        assertEquals(500, ((com.elmeza.booster.view.ArcProgressView) screen.view(R.id.virtualizer_level)).getValue());
        // The volume knob starts at the service's current volume.
        assertEquals(remote(screen).getVolume(), ((com.elmeza.booster.view.ArcProgressView) screen.view(R.id.volume_level)).getValue());
        assertEquals(R.drawable.desktop_1and1_button01_on, imageRes(screen, R.id.eq_off_on_btn));
        assertEquals("User", EQService.presetName);
    }

    @Test
    public void bandsKnobsAndVolumeKeysDriveTheService() throws Exception {
        MainScreen screen = MainScreen.open();
        EqualizerRemote remote = remote(screen);
        dragBand(screen, R.id.eq_bar3, 0, 6);
        assertEquals(6, remote.getBandLevel(2));
        assertEquals("6", text(screen, R.id.bar3_bottom_tv));
        assertEquals("User", text(screen, R.id.preset_tv));
        // Normal is {3, 0, 0, 0, 3}: dragging the bands there names the preset.
        dragBand(screen, R.id.eq_bar3, 6, 0);
        dragBand(screen, R.id.eq_bar1, 2, 3);
        dragBand(screen, R.id.eq_bar2, 2, 0);
        dragBand(screen, R.id.eq_bar5, 2, 3);
        assertEquals("Normal", text(screen, R.id.preset_tv));
        assertEquals("Normal", EQService.presetName);

        // From 50 percent, a quarter turn gives 80 percent: strength 800.
        turnKnob(screen, R.id.bassboot_level);
        assertEquals(800, remote.getBassStrength());
        turnKnob(screen, R.id.virtualizer_level);
        assertEquals(800, remote.getVirtualizerStrength());

        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Finds where a quarter turn leaves the volume knob in percent. The volume maps onto 292
        // degrees, 90 are added, and the sum is divided by 2.92 and truncated. For max 15 and
        // volume 5: 5·292/15 ≈ 97.3, plus 90 is 187.3, which gives 64%, and then 0.64·15 = 9.6
        // truncates to 9.
        int percent = (int) ((audio.getStreamVolume(AudioManager.STREAM_MUSIC) * 292f / max + 90) / 2.92f);
        turnKnob(screen, R.id.volume_level);
        int volume = (int) (percent / 100.0 * max);
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume-down key lowers the stream by one step.
        screen.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertEquals(volume - 1, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        remote.setVolume(max);
        // At the maximum, the volume-up key keeps the stream at max.
        screen.activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // With the service gone, the knobs still turn and send nothing.
        shadowOf(app).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        turnKnob(screen, R.id.bassboot_level);
        turnKnob(screen, R.id.virtualizer_level);
        // Both strengths stay at 800 after the disconnect.
        assertEquals(800, remote.getBassStrength());
        assertEquals(800, remote.getVirtualizerStrength());
    }

    @Test
    public void onOffButtonSwitchesEffectsAndRestylesControls() throws Exception {
        MainScreen screen = MainScreen.open();
        screen.view(R.id.eq_off_on_btn).performClick();
        // The switch takes effect only once posted work on the main looper has run.
        ShadowLooper.idleMainLooper();
        assertFalse(remote(screen).isEnabled());
        assertEquals(R.drawable.desktop_1and1_button01_off, imageRes(screen, R.id.eq_off_on_btn));
        assertEquals(R.drawable.iocn_dot_off, imageRes(screen, R.id.red_pot1));
        // While off, the band sliders reject touches and the preset area is disabled.
        assertFalse(screen.view(R.id.eq_bar1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 15, 75, 0)));
        assertFalse(screen.view(R.id.preset_layout).isEnabled());

        screen.view(R.id.eq_off_on_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(remote(screen).isEnabled());
        assertEquals(R.drawable.desktop_1and1_button01_on, imageRes(screen, R.id.eq_off_on_btn));
        assertTrue(screen.view(R.id.preset_layout).isEnabled());
    }

    @Test
    public void presetsAreChosenSavedRenamedAndDeleted() throws Exception {
        MainScreen screen = MainScreen.open();
        EqualizerRemote remote = remote(screen);
        PopupWindow popup = openPresets(screen);
        ListView list = popup.getContentView().findViewById(R.id.preset_list);
        // Ten built-in presets are listed and saving is offered. Position 5 is Heavy Metal, with
        // band levels {4, 1, 9, 3, 0}.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, popup.getContentView().findViewById(R.id.save_user).getVisibility());
        list.performItemClick(null, 5, 0);
        screen.draw();
        assertEquals("Heavy Metal", text(screen, R.id.preset_tv));
        int[] heavyMetal = {4, 1, 9, 3, 0};
        for (int band = 0; band < 5; band++) {
            assertEquals(heavyMetal[band], remote.getBandLevel(band));
        }

        // Changing band 4 from 3 to -2 moves away from Heavy Metal before saving.
        dragBand(screen, R.id.eq_bar4, 3, -2);
        popup = openPresets(screen);
        popup.getContentView().findViewById(R.id.save_user).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        save.findViewById(R.id.save).performClick();
        // An empty name is refused with a toast. Rock, an existing name, then opens a replace
        // dialog, which is cancelled, and Mine is saved and selected.
        assertEquals("Please enter a preset name", ShadowToast.getTextOfLatestToast());
        ((EditText) save.findViewById(R.id.rename_etv)).setText("Rock");
        save.findViewById(R.id.save).performClick();
        Dialog replace = ShadowDialog.getLatestDialog();
        assertNotNull(replace.findViewById(R.id.replace));
        replace.findViewById(R.id.cancel).performClick();
        ((EditText) save.findViewById(R.id.rename_etv)).setText("Mine");
        save.findViewById(R.id.save).performClick();
        assertEquals("Mine", text(screen, R.id.preset_tv));

        popup = openPresets(screen);
        list = popup.getContentView().findViewById(R.id.preset_list);
        // The saved preset is added after the ten built-ins, at position 10.
        assertEquals(11, list.getAdapter().getCount());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 0);
        // A long press on a built-in only shows a toast; a long press on position 10 opens the
        // edit dialog.
        assertEquals("Built-in presets cannot be edited or deleted", ShadowToast.getTextOfLatestToast());
        list.getOnItemLongClickListener().onItemLongClick(list, null, 10, 0);
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.rename_etv)).setText("Mine 2");
        edit.findViewById(R.id.save).performClick();
        assertEquals("Mine 2", text(screen, R.id.preset_tv));
        popup = openPresets(screen);
        list = popup.getContentView().findViewById(R.id.preset_list);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 10, 0);
        edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.rename_etv)).setText("Jazz");
        edit.findViewById(R.id.save).performClick();
        // Renaming to an existing name is refused: the dialog stays open and the label and
        // presetName keep Mine 2.
        assertEquals("A preset with this name already exists", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        assertEquals("Mine 2", text(screen, R.id.preset_tv));
        assertEquals("Mine 2", EQService.presetName);

        popup = openPresets(screen);
        list = popup.getContentView().findViewById(R.id.preset_list);
        list.getOnItemLongClickListener().onItemLongClick(list, null, 10, 0);
        EQService.presetName = "";
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        // Deleting from the edit dialog leaves the ten built-ins again.
        assertEquals(10, openPresets(screen).getContentView().<ListView>findViewById(R.id.preset_list).getAdapter().getCount());
    }

    @Test
    public void permissionAfterSplashThenVisualizerCyclesAndOpensFullScreen() throws Exception {
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        MainScreen screen = MainScreen.open();
        EQActivity activity = screen.activity;
        // The splash dialog is shown first, and the microphone is not requested until the splash
        // is done.
        assertNull(shadowOf(activity).getLastRequestedPermission());
        Dialog splash = ((DialogFragment) activity.getFragmentManager().findFragmentByTag(SplashDialogFragment.TAG)).getDialog();
        splash.findViewById(unnamed.R.id.tv_privacy).performClick();
        // The privacy text is tapped before Start, and Start then leads to the RECORD_AUDIO
        // request.
        splash.findViewById(unnamed.R.id.btn_start).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.RECORD_AUDIO, request.requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The grant is returned with request code 1. The view then holds a Visualizer and starts
        // with BarGraphRenderer.
        activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Field capture = VisualizerView.class.getDeclaredField("visualizer");
        capture.setAccessible(true);
        assertNotNull(capture.get(screen.view(R.id.visualizer)));
        assertEquals("BarGraphRenderer", renderer(activity));

        // Each tap moves on to the next renderer, and the fourth tap wraps back to
        // BarGraphRenderer. So index 0 is BarGraph, 1 CircleBar, 2 Line and 3 Circle.
        String[] cycle = {"CircleBarRenderer", "LineRenderer", "CircleRenderer", "BarGraphRenderer"};
        for (String expected : cycle) {
            ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
            screen.view(R.id.visualizer).performClick();
            assertEquals(expected, renderer(activity));
        }

        screen.view(R.id.moreVisualBtn).performClick();
        // The full-screen visualizer opens only after a delay, so 400 ms pass before its
        // for-result request with code 101 is read.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        ShadowActivity.IntentForResult full = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(VisualizerBassBoosterActivity.class.getName(), full.intent.getComponent().getClassName());
        assertEquals(101, full.requestCode);
        // This stands in for the full screen's choice. On RESULT_OK the index is copied to
        // EQService.mVisualizerIndex, and index 2 is LineRenderer.
        VisualizerSettings.currentIndex = 2;
        shadowOf(activity).receiveResult(full.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(2, EQService.mVisualizerIndex);
        assertEquals("LineRenderer", renderer(activity));
    }

    @Test
    public void settingsCloseLongPressAndPlayButtons() {
        MainScreen screen = MainScreen.open();
        EQActivity activity = screen.activity;
        screen.view(R.id.settings_btn).performClick();
        // Settings opens for a result.
        assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());

        screen.view(R.id.play).performClick();
        // Play starts the MUSIC_PLAYER action.
        assertEquals("android.intent.action.MUSIC_PLAYER", shadowOf(activity).getNextStartedActivity().getAction());
        // With activity checking on, a start that resolves to nothing fails, and the screen
        // answers with a toast; checking is switched off again afterwards.
        shadowOf(app).checkActivities(true);
        screen.view(R.id.play).performClick();
        assertEquals("No music player could be opened", ShadowToast.getTextOfLatestToast());
        shadowOf(app).checkActivities(false);

        screen.view(R.id.close_btn).performClick();
        // No in the exit dialog keeps the screen open, and Yes finishes it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.isFinishing());
        screen.view(R.id.close_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());

        MainScreen other = MainScreen.open();
        other.view(R.id.close_btn).performLongClick();
        // Start requests queued earlier, such as the service start from opening the screen, are
        // skipped until the close request is reached.
        while (shadowOf(app).peekNextStartedService() != null
                && !EQService.ACTION_CLOSE.equals(shadowOf(app).peekNextStartedService().getAction())) {
            shadowOf(app).getNextStartedService();
        }
        assertEquals(EQService.ACTION_CLOSE, shadowOf(app).getNextStartedService().getAction());
        // A long press on close asks the service to close and finishes the screen.
        assertTrue(other.activity.isFinishing());
    }

    @Test
    public void exitFromTheNotificationClosesTheMainScreen() {
        MainScreen screen = MainScreen.open();
        // ACTION_CLOSE delivered straight to the service also finishes the open screen and stops
        // the service.
        screen.service.onStartCommand(new Intent(EQService.ACTION_CLOSE), 0, 1);
        ShadowLooper.idleMainLooper();
        assertTrue(screen.activity.isFinishing());
        assertTrue(shadowOf(screen.service).isStoppedBySelf());
    }
}
