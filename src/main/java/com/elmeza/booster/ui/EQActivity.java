/*
 * Hosts the main equalizer screen: five band sliders, three arc dials for volume, bass strength
 * and virtualizer strength, a preset picker backed by the preset database, and an audio visualizer
 * area. onCreate starts and binds EQService. When onServiceConnected receives the EqualizerRemote
 * binder, it copies the band, volume, bass and virtualizer levels into the controls and sets
 * serviceReady; after that, the listeners built in initViews write user changes back through the
 * binder. A broadcast receiver follows exit, playback-state and UI-refresh events from the
 * service, and the RECORD_AUDIO permission flow decides when the visualizer may be linked.
 * changeVisualizer cycles visualizer styles through the index held in EQService.mVisualizerIndex,
 * drawing either with renderers on a VisualizerView or with views built by VisualViewProvider.
 */
package com.elmeza.booster.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.elmeza.booster.AdViewHelper;
import com.elmeza.booster.service.EQService;
import com.elmeza.booster.view.ArcProgressView;
import com.elmeza.booster.view.EqulizerSeekBar;
import com.elmeza.booster.visualizer.VisualizerView;
import com.music.bass.equalizer.volume.booster.pro.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.fenvaro.tool.visualizer.OpenGLVisualizerSensorManager;
import net.fenvaro.tool.visualizer.VisualViewProvider;
import net.fenvaro.tool.visualizer.VisualizerBassBoosterActivity;

import unnamed.AdCallback;
import unnamed.BarGraphRenderer;
import unnamed.BaseActivity;
import unnamed.CircleBarRenderer;
import unnamed.CircleRenderer;
import unnamed.ClickThrottle;
import unnamed.DBHelper;
import unnamed.EqualizerInfo;
import unnamed.EqualizerRemote;
import unnamed.FinishListener;
import unnamed.LineRenderer;
import unnamed.MediaAppInfo;
import unnamed.MediaListListener;
import unnamed.PopupAdapter;
import unnamed.PresetItem;
import unnamed.ServiceHelper;
import unnamed.SplashManager;
import unnamed.StatsUtil;
import unnamed.ThemeHelper;
import unnamed.VisualizerSettings;

/**
 * Besides the screen itself, it is the preference-change listener registered in onCreate and the
 * click listener for most buttons. It also implements the MediaListListener and FinishListener
 * callbacks, handled by onMediaListLoaded and onFinishRequested below.
 */
@SuppressLint("NewApi")
public class EQActivity extends BaseActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener, MediaListListener, FinishListener {

    /**
     * vibration system service.
     */
    Vibrator vibrator;
    /**
     * volume level.
     */
    float volumeLevelValue;
    /**
     * bass level.
     */
    int bassLevelValue;
    /**
     * virtual level.
     */
    int virtualizerLevelValue;
    /**
     * play button.
     */
    ImageView playButton;
    /**
     * True when the current band levels match no stored preset. showPresetMenu uses it to show the
     * save-as-preset button, and every preset match or selection sets it back to false.
     */
    boolean userPreset = false;
    /**
     * equalizer interface.
     */
    private EqualizerRemote equalizer = null;
    /**
     * When true, the band listener still writes the band level but skips re-matching the bands
     * against the preset list, so the shown preset name stays as it is.
     */
    boolean suppressPresetSync = false;
    private View closeButton;
    /**
     * setting button.
     */
    private View settingsButton;
    /**
     * more button.
     */
    private View moreVisualButton;
    /**
     * enable reverb.
     */
    public static boolean reverbEnabled = true;
    /**
     * auto start.
     */
    public static boolean autoStartOnBoot = false;
    /**
     * visualizer animation container.
     */
    RelativeLayout visualizerContainer;
    /**
     * visualizer animation background.
     */
    FrameLayout visualizerBackground;
    /**
     * visualizer animation provider.
     */
    VisualViewProvider visualViewProvider;
    /**
     * background fade timer.
     */
    VisualizerFadeTimer fadeTimer;

    /**
     * Renderer-based visualizer. It is released and nulled before the full-screen visualizer
     * opens, and resultRunnable looks it up again afterwards.
     */
    private VisualizerView visualizerView;
    private AudioManager audioManager;
    /**
     * Binding token from ServiceHelper.bind. onCreate finishes the activity when it is null, and
     * onDestroy passes it to unbind.
     */
    private ServiceHelper.ServiceHandle serviceHandle;
    private boolean vibrationEnabled = false;
    boolean flagY = false;
    View pendingView = null;
    /**
     * Set once the service has connected and its values are in the controls; cleared in onDestroy.
     * Band writes and every vibration except the preset long press require it.
     */
    private boolean serviceReady = false;
    /**
     * Captured by markMusicInactive from onCreate; read only by the close button's long-press
     * handler.
     */
    private boolean musicWasInactive = false;
    /**
     * False while paused and for 200 ms after each resume. Band vibrations require it, so band
     * changes reported in that window do not vibrate.
     */
    private boolean resumed = true;
    private boolean musicPlayerOpened = false;
    boolean returnedFromVisualizer = false;
    /**
     * Set true by startVisualizer when a VisualViewProvider view takes over. Set false when cases
     * 0 to 3 of changeVisualizer return to a VisualizerView renderer.
     */
    private boolean pendingVisualizerSwitch = false;
    /**
     * The type number last passed to startVisualizer by the delayed switches in changeVisualizer.
     */
    private int visualizerState = 0;
    private Handler delayHandler = new Handler();
    /**
     * Posted 200 ms after onResume and removed in onPause, so a pause inside that window leaves
     * resumed false.
     */
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            resumed = true;
        }
    };
    Handler playerHandler = new Handler();
    /*
     * opens the full-screen visualizer.
     */
    Runnable launchVisualizerRunnable = new Runnable() {
        @Override
        public void run() {
            // Request code 101 brings control back to onActivityResult. There the index that the
            // full-screen activity left in VisualizerSettings.currentIndex is read and the local
            // visualizer is rebuilt.
            Intent intent = new Intent(EQActivity.this, VisualizerBassBoosterActivity.class);
            intent.putExtra("AUDIOSESSION_ID", 0);
            intent.putExtra("VISUALIZER_INDEX", EQService.mVisualizerIndex);
            startActivityForResult(intent, 101);
        }
    };
    private final View.OnClickListener musicPlayerListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            Intent intent = new Intent("android.intent.action.MUSIC_PLAYER");
            startActivity(intent);
        }
    };
    private final View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EQActivity.this.sendMediaKey(EQActivity.MediaKeyAction.PLAY_PAUSE);
        }
    };
    private final View.OnClickListener previousListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EQActivity.this.sendMediaKey(EQActivity.MediaKeyAction.PREVIOUS);
        }
    };
    private final View.OnClickListener nextListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            EQActivity.this.sendMediaKey(EQActivity.MediaKeyAction.NEXT);
        }
    };
    /**
     * Direction for changeVisualizer: true steps the index up modulo 4, false steps it down modulo
     * 10. It starts true, and the visualizer click listener sets it true before each step.
     */
    private boolean visualizerForward = true;

    /**
     * Finds a playable file for the fallback in startMusicPlayer. It walks the external audio
     * table and returns the first DATA path that exists on disk. It returns null when the table is
     * empty, when no listed file exists, or when the query throws. The finally block closes the
     * cursor on every path out, including the early return.
     */
    private String getOneMusic() {
        Cursor mCursor = null;
        try {
            mCursor = this.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Media.IS_MUSIC);
            if (mCursor != null && mCursor.moveToFirst()) {
                do {
                    String musicFile = mCursor.getString(mCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    File f = new File(musicFile);
                    // A row can point at a file deleted since indexing, so each path is checked on
                    // disk before it is returned.
                    if (f.exists()) {
                        return musicFile;
                    }
                } while (mCursor.moveToNext());
            }
        } catch (Exception e) {
        } finally {
            if (mCursor != null) {
                mCursor.close();
            }
        }
        return null;
    }

    /**
     * Restarts the countdown that hides visualizerBackground. Any running timer is cancelled and
     * replaced, so only the latest call counts. For example, calls at 0 ms and 300 ms, each with
     * 700, hide the background at about 1000 ms, not at 700 ms.
     */
    private void startFadeTimer(long millisInFuture) {
        if (fadeTimer == null) {
            fadeTimer = new VisualizerFadeTimer(millisInFuture, 1000);
        }
        // Cancelling before replacing keeps the old timer's onFinish from hiding the background
        // early.
        fadeTimer.cancel();
        fadeTimer = null;
        fadeTimer = new VisualizerFadeTimer(millisInFuture, 1000);
        fadeTimer.start();

    }

    /**
     * CountDownTimer whose only work is in onFinish. Ticks are ignored, so the one-second interval
     * has no effect on when the background is hidden.
     */
    class VisualizerFadeTimer extends CountDownTimer {

        public VisualizerFadeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        // Callback fired at fixed intervals.
        @Override
        public void onTick(long millisUntilFinished) {
        }

        // Callback fired when the time is up.
        @Override
        public void onFinish() {
            // Ends the cover started by changeVisualizer, which shows this background while the
            // visualizer beneath it is swapped. While it is visible, the visualizer click listener
            // does not step the style.
            visualizerBackground.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * Only RECORD_AUDIO is checked and requested; each permission helper below is called with this
     * array.
     */
    private static final String[] RECORD_AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Requests only the permissions still missing. Every caller here passes request code 1, so the
     * answer lands in handlePermissionResult. When nothing is missing, no system dialog appears;
     * the visualizer is linked and rebuilt at once instead.
     */
    private void requestAudioPermissions(final Activity activity, String[] permissions, int requestCode) {
        List<String> per = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                per.add(perm);
            }
        }
        if (!per.isEmpty()) {
            String[] items = new String[per.size()];
            for (int i = 0; i < per.size(); i++) {
                items[i] = per.get(i);
            }
            ActivityCompat.requestPermissions(activity, items, requestCode);
        } else {
            // changeVisualizer(null) keeps the current index and only rebuilds the style for it.
            if (visualizerView != null) {
                visualizerView.link(0);
            }
            changeVisualizer(null);
        }

    }

    /**
     * Handles request code 1. If a permission was refused while the system would still show a
     * rationale, meaning the user did not pick never-ask-again, a non-cancelable dialog offers to
     * ask again. Separately from that dialog, the grants are read again, and once all are held the
     * visualizer is linked and rebuilt.
     */
    private void handlePermissionResult(final Activity activity, String[] permissions, int[] result) {
        boolean showRefuseTips = false;
        for (int i = 0; i < result.length; i++) {
            if (result[i] != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                showRefuseTips = true;
                break;
            }
        }
        if (showRefuseTips) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.tip));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.permission_tip));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    requestAudioPermissions(activity, RECORD_AUDIO_PERMISSIONS, 1);
                }
            });
            builder.setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }
        // The live grant state is checked here instead of the result array, so the outcome does
        // not depend on the array's order or length.
        List<String> per = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                per.add(perm);
            }
        }
        if (per.isEmpty()) {
            visualizerView.link(0);
            changeVisualizer(null);
        }
    }
    /**
     * Media keys that sendMediaKey can synthesize; each maps to one KEYCODE_MEDIA code.
     */
    public enum MediaKeyAction {
        NEXT,
        PLAY_PAUSE,
        PREVIOUS,
        STOP
    }

    /**
     * Simulates one press of a hardware media button. It builds a down event and an up event with
     * the same key code, both stamped with one uptime value, and dispatches them in that order so
     * the receiving player sees a single tap.
     */
    private void sendMediaKey(MediaKeyAction mediaKeyAction) {
        Context applicationContext = getApplicationContext();
        KeyEvent keyEvent = null;
        KeyEvent keyEvent2 = null;
        long uptimeMillis = SystemClock.uptimeMillis();
        switch (mediaKeyAction) {
            case NEXT:
                keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
                keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_NEXT, 0);
                break;
            case PREVIOUS:
                keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
                keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PREVIOUS, 0);
                break;
            case PLAY_PAUSE:
                keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
                keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE, 0);
                break;
            case STOP:
                keyEvent = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_STOP, 0);
                keyEvent2 = new KeyEvent(uptimeMillis, uptimeMillis, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MEDIA_STOP, 0);
                break;
        }

        // Dispatch event
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The down event must go before the up event; reversed, the receiver would see a
            // release with no press.
            AudioManager audioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.dispatchMediaKeyEvent(keyEvent);
            audioManager.dispatchMediaKeyEvent(keyEvent2);
        } else {
            try {
                // Before KitKat there is no public dispatch call. Instead, the audio service
                // binder is fetched through ServiceManager by reflection and its
                // dispatchMediaKeyEvent is invoked directly. Any reflection failure is only
                // logged, and the press is then dropped.
                final Class iServiceManagerClazz = Class.forName("android.os.ServiceManager");
                final Method checkService = iServiceManagerClazz.getDeclaredMethod("checkService", String.class);
                final IBinder binderObject = (IBinder) checkService.invoke(null, "audio");
                final Class iAudioServiceStub = Class.forName("android.media.IAudioService$Stub");
                final Method asInterface = iAudioServiceStub.getDeclaredMethod("asInterface", IBinder.class);
                final Object audioService = asInterface.invoke(null, binderObject);
                final Class iAudioService = Class.forName("android.media.IAudioService");
                Method method = iAudioService.getDeclaredMethod("dispatchMediaKeyEvent", KeyEvent.class);
                method.invoke(audioService, keyEvent);
                method = iAudioService.getDeclaredMethod("dispatchMediaKeyEvent", KeyEvent.class);
                method.invoke(audioService, keyEvent2);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * True when every permission in the array is granted; an empty array gives true. It is checked
     * before each visualizer link, since linking follows the RECORD_AUDIO grant.
     */
    private boolean hasAllPermissions(final Activity activity, String[] permissions) {
        List<String> per = new ArrayList<>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                per.add(perm);
            }
        }
        return per.isEmpty();
    }

    public static boolean isTablet(Context context) {
        // Large and extra-large screens may rotate freely, while others are locked to portrait.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * reverb values.
     */
    private String[] reverbValues;
    /**
     * preset database.
     */
    private DBHelper dbHelper;
    /**
     * dialog cancel button.
     */
    private TextView cancelButton;
    /**
     * pay button.
     */
    private TextView payButton;
    /**
     * eq seek bar.
     */
    private EqulizerSeekBar eqBar1;// 0
    /**
     * eq seek bar.
     */
    private EqulizerSeekBar eqBar2;// 1
    /**
     * eq seek bar.
     */
    private EqulizerSeekBar eqBar3;// 2
    /**
     * eq seek bar.
     */
    private EqulizerSeekBar eqBar4;// 3
    /**
     * eq seek bar.
     */
    private EqulizerSeekBar eqBar5;// 4
    /**
     * eq label.
     */
    private TextView bandLabel1;// 0
    /**
     * eq label.
     */
    private TextView bandLabel2;// 1
    /**
     * eq label.
     */
    private TextView bandLabel3;// 2
    /**
     * eq label.
     */
    private TextView bandLabel4;// 3
    /**
     * eq label.
     */
    private TextView bandLabel5;// 4
    /**
     * volume view.
     */
    private ArcProgressView volumeArc;
    private ArcProgressView bassArc;
    private ArcProgressView virtualizerArc;

    private ImageView redDot1;
    private ImageView redDot2;
    private View presetLine;
    private ImageView eqOnOffButton;
    private View presetLayout;
    private TextView presetText;
    /**
     * dialog.
     */
    private AlertDialog dialog;
    /**
     * Preset rows from DBHelper, cast to EqualizerInfo wherever bands or names are read. Loaded in
     * onCreate and reloaded on each showPresetMenu; preset matching uses whatever was last loaded.
     */
    private List<PresetItem> mList;
    private ListView mListView;
    /**
     * Rebuilt by every showPresetMenu call; the item and save handlers close whichever window is
     * current.
     */
    private PopupWindow mPopupWindow;

    /**
     * Uses the same missing-permission filter as requestAudioPermissions, but callers pass request
     * code 2. A denial therefore goes to handlePermissionDenied, which can send the user to the
     * settings page. Taps on the visualizer and the more button use this path, and so does the
     * return from settings.
     */
    private void requestPermissionsOrSettings(Activity activity, String[] permissions, int requestCode) {
        List<String> per = new ArrayList<String>();
            for (String perm : permissions) {
                if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                    per.add(perm);
                }
            }
            if (!per.isEmpty()) {
                String[] items = new String[per.size()];
                for (int i = 0; i < per.size(); i++) {
                    items[i] = per.get(i);
                }
                ActivityCompat.requestPermissions(activity, items, requestCode);
            } else {
                visualizerView.link(0);
                changeVisualizer(null);
            }
    }
    /**
     * Handles request code 2. Any refusal shows a dialog whose positive button decides between
     * asking again and opening settings. The live grants are then checked again, as in
     * handlePermissionResult.
     */
    private void handlePermissionDenied(final Activity activity, final String[] permissions, int[] result) {
        boolean showSettings = false;
        for (int i = 0; i < result.length; i++) {
            if (result[i] != PackageManager.PERMISSION_GRANTED) {
                showSettings = true;
                break;
            }
        }
        if(showSettings){
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.tip));
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setMessage(getString(R.string.permission_tip));
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Only the first refused permission decides. If the system would still show a
                    // rationale, asking again with code 1 can succeed. Otherwise the user chose
                    // never to ask again, and only the settings page can grant it.
                    for (int i = 0; i < result.length; i++) {
                        if (result[i] != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i])) {
                                dialog.dismiss();
                                requestAudioPermissions(activity, RECORD_AUDIO_PERMISSIONS, 1);
                                return;
                            }
                            break;
                        }
                    }
                    dialog.dismiss();
                    // Request code 99 makes onActivityResult call requestPermissionsOrSettings
                    // again when the user comes back, which picks up a grant made in settings.
                    startActivityForResult(createAppDetailsIntent(), 99);

                }
            });
            builder.setNegativeButton(getString(R.string.exit), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.setCancelable(false);
            builder.create().show();
        }

        List<String> per = new ArrayList<String>();
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(activity, perm) != PackageManager.PERMISSION_GRANTED) {
                per.add(perm);
            }
        }
        if (per.isEmpty()) {
            visualizerView.link(0);
            changeVisualizer(null);
        }
    }

    /**
     * Points the application-details settings screen at this package, where the permission can be
     * granted by hand.
     */
    private Intent createAppDetailsIntent() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        return intent;
    }
    /**
     * serve connection.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // Every call on the binder may throw RemoteException. This method only logs it and
            // then skips setting serviceReady.
            equalizer = EqualizerRemote.Stub.asInterface(service);
            try {
                EQService.firstToggle=false;
                // The five bars take bands 0 to 4 from the service in order; eqBar1 holds band 0.
                eqBar1.setDBValue(equalizer.getBandLevel(0));
                eqBar2.setDBValue(equalizer.getBandLevel(1));
                eqBar3.setDBValue(equalizer.getBandLevel(2));
                eqBar4.setDBValue(equalizer.getBandLevel(3));
                eqBar5.setDBValue(equalizer.getBandLevel(4));
                // Find the preset matching the current band levels
                Log.e("TAGF", equalizer.getBandLevel(0) + 15 + "_" + (equalizer.getBandLevel(1) + 15) + "_" + (equalizer.getBandLevel(2) + 15));
                // Each miss writes the user label, and a hit overwrites it and stops. After the
                // loop, the shown name is the first preset whose five bands all equal the
                // service's, or the user label when none match. With an empty list the loop does
                // not run, and the previous name stays.
                for (int i = 0; i < mList.size(); i++) {
                    if (equalizer.getBandLevel(0) == ((EqualizerInfo) mList.get(i)).getBand1() && equalizer.getBandLevel(1) == ((EqualizerInfo) mList.get(i)).getBand2() && equalizer.getBandLevel(2) == ((EqualizerInfo) mList.get(i)).getBand3()
                            && equalizer.getBandLevel(3) == ((EqualizerInfo) mList.get(i)).getBand4() && equalizer.getBandLevel(4) == ((EqualizerInfo) mList.get(i)).getBand5()) {
                        presetText.setText(((EqualizerInfo) mList.get(i)).getPresetName());
                        EQService.presetName = ((EqualizerInfo) mList.get(i)).getPresetName();
                        if (equalizer != null) equalizer.markUserPreset(true);
                        userPreset = false;
                        break;
                    }
                    presetText.setText(R.string.user);
                    EQService.presetName = getString(R.string.user);
                    if (equalizer != null) equalizer.markUserPreset(true);
                    userPreset = true;
                }

                // A volume of 0 is not pushed into the dial, so it keeps its earlier position;
                // volumeLevelValue still records 0.
                float volume = equalizer.getVolume();
                if (volume > 0)
                    volumeArc.setValue((int) volume);
                volumeLevelValue = volume;
                float bassStrength = equalizer.getBassStrength();
                bassArc.setValue((int) bassStrength);
                // The service reports strengths at ten times the dial percent. The cast applies
                // before the division, so 455.0 becomes 455 and then 45, the percent unit the bass
                // listener compares against.
                bassLevelValue = (int) bassStrength / 10;
                float virtualLevel = equalizer.getVirtualizerStrength();
                virtualizerArc.setValue((int) virtualLevel);
                virtualizerLevelValue = (int) virtualLevel / 10;
                // Greys out the controls while the service equalizer is off. The ACTION_UPDATE_UI
                // branch of stateReceiver repeats this logic later.
                if (!equalizer.isEnabled()) {
                    eqBar1.setEqEnable(false);
                    eqBar2.setEqEnable(false);
                    eqBar3.setEqEnable(false);
                    eqBar4.setEqEnable(false);
                    eqBar5.setEqEnable(false);
                    presetText.setEnabled(false);
                    presetLayout.setEnabled(false);
                    eqOnOffButton.setImageResource(R.drawable.desktop_1and1_button01_off);
                    virtualizerArc.setEnable(false);
                    volumeArc.setEnable(false);
                    bassArc.setEnable(false);
                    redDot1.setImageResource(R.drawable.iocn_dot_off);
                    redDot2.setImageResource(R.drawable.iocn_dot_off);
                    bandLabel1.setTextColor(Color.argb(128,255,255,255));
                    bandLabel2.setTextColor(Color.argb(128,255,255,255));
                    bandLabel3.setTextColor(Color.argb(128,255,255,255));
                    bandLabel4.setTextColor(Color.argb(128,255,255,255));
                    bandLabel5.setTextColor(Color.argb(128,255,255,255));
                    presetText.setTextColor(Color.rgb(99,99,99));
                } else {
                    presetText.setEnabled(true);
                    presetLayout.setEnabled(true);
                    eqOnOffButton.setImageResource(R.drawable.desktop_1and1_button01_on);
                    virtualizerArc.setEnable(true);
                    volumeArc.setEnable(true);
                    bassArc.setEnable(true);
                    redDot1.setImageResource(R.drawable.iocn_dot);
                    redDot2.setImageResource(R.drawable.iocn_dot);
                    presetText.setTextColor(Color.rgb(244,244,244));
                    bandLabel1.setTextColor(Color.rgb(255,255,255));
                    bandLabel2.setTextColor(Color.rgb(255,255,255));
                    bandLabel3.setTextColor(Color.rgb(255,255,255));
                    bandLabel4.setTextColor(Color.rgb(255,255,255));
                    bandLabel5.setTextColor(Color.rgb(255,255,255));
                }
                // 选择频谱
                changeVisualizer(null);
                // Set only after the values are copied. On the first connection, any change the
                // bars report during the setDBValue calls above is not written back by the band
                // listener, because serviceReady is still false.
                serviceReady = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // After a disconnect, the listeners that check equalizer for null stop writing.
            equalizer = null;
        }
    };
    /**
     * Delays the rebuild after the full-screen visualizer returns. onActivityResult posts
     * resultRunnable 500 ms later, and onDestroy removes it.
     */
    Handler resultHandler = new Handler();
    Runnable resultRunnable = new Runnable() {
        @Override
        public void run() {
            // onActivityResult released visualizerView and set it to null, so the view is looked
            // up again here. It is then relinked if permitted and gets its click listener back.
            visualizerView = (VisualizerView)findViewById(R.id.visualizer);
            if (hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)) {
                visualizerView.link(0);
            }
            changeVisualizer(null);
            visualizerView.setOnClickListener(visualizerClickListener);
            visualizerContainer.setOnClickListener(visualizerClickListener);
        }
    };
    /**
     * Looks up every control and installs its listeners. It reads audioManager for the volume
     * dial's maximum, so onCreate must fetch the audio service before calling it. The listeners
     * can fire before the service binds, so they check equalizer and serviceReady instead of
     * assuming a connection.
     */
    public void initViews() {
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        playButton = (ImageView) findViewById(R.id.play);
        playButton.setOnClickListener(this);
        moreVisualButton = findViewById(R.id.moreVisualBtn);
        moreVisualButton.setOnClickListener(this);
        settingsButton = findViewById(R.id.settings_btn);
        settingsButton.setOnClickListener(this);
        closeButton = findViewById(R.id.close_btn);
        closeButton.setOnClickListener(this);
        closeButton.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A long press stops the service through ACTION_CLOSE. If musicWasInactive is set
                // while music is active, it sends play/pause, and then the activity finishes.
                startService(new Intent(EQActivity.this, EQService.class).setAction(EQService.ACTION_CLOSE));
                if (vibrationEnabled && serviceReady)
                    vibrator.vibrate(new long[]{0, 30}, -1);
                Toast.makeText(EQActivity.this, "EQ Bass has stoped.", Toast.LENGTH_SHORT).show();
                if (audioManager != null && audioManager.isMusicActive() && musicWasInactive) {
                    EQActivity.this.sendMediaKey(EQActivity.MediaKeyAction.PLAY_PAUSE);
                }
                finish();
                // Consumed, so the click that would ask about exiting does not follow.
                return true;
            }
        });
        visualizerView = (VisualizerView) findViewById(R.id.visualizer);
        visualizerContainer = (RelativeLayout) findViewById(R.id.visualizerView2);
        visualizerBackground = (FrameLayout) findViewById(R.id.visualizerView_bg);
        presetLayout = findViewById(R.id.preset_layout);
        presetText = (TextView) findViewById(R.id.preset_tv);
        presetLine = findViewById(R.id.preset_line);
        presetLayout.setOnClickListener(this);
        reverbValues = getResources().getStringArray(R.array.reverb_valune);
        eqOnOffButton = (ImageView) findViewById(R.id.eq_off_on_btn);
        eqOnOffButton.setOnClickListener(this);
        redDot1 = (ImageView) findViewById(R.id.red_pot1);
        redDot2 = (ImageView) findViewById(R.id.red_pot2);
        // Volume enable
        volumeArc = (ArcProgressView)findViewById(R.id.volume_level);
        // The dial's range is the music stream's step count; onResume and the volume keys write
        // values in the same unit.
        volumeArc.setMaxValue(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        volumeArc.setEnable(true);
        bassArc = (ArcProgressView)findViewById(R.id.bassboot_level);
        bassArc.setEnable(true);
        ProgressBar mProgress = (ProgressBar)findViewById(R.id.progress);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ColorStateList colorStateList = ColorStateList.valueOf(Color.WHITE);
            mProgress.setProgressTintList(colorStateList);
        }

        visualizerView.setOnClickListener(visualizerClickListener);
        visualizerContainer.setOnClickListener(visualizerClickListener);
        virtualizerArc = (ArcProgressView)findViewById(R.id.virtualizer_level);
        virtualizerArc.setEnable(true);

        eqBar1 = (EqulizerSeekBar) findViewById(R.id.eq_bar1);
        eqBar2 = (EqulizerSeekBar) findViewById(R.id.eq_bar2);
        eqBar3 = (EqulizerSeekBar) findViewById(R.id.eq_bar3);
        eqBar4 = (EqulizerSeekBar) findViewById(R.id.eq_bar4);
        eqBar5 = (EqulizerSeekBar) findViewById(R.id.eq_bar5);
        bandLabel1 = (TextView) findViewById(R.id.bar1_bottom_tv);
        bandLabel2 = (TextView) findViewById(R.id.bar2_bottom_tv);
        bandLabel3 = (TextView) findViewById(R.id.bar3_bottom_tv);
        bandLabel4 = (TextView) findViewById(R.id.bar4_bottom_tv);
        bandLabel5 = (TextView) findViewById(R.id.bar5_bottom_tv);
        // For the bass dial, both the vibration test and bassLevelValue use percent units. This is
        // why onServiceConnected divides the service strength by 10 before storing it.
        bassArc.setOnPercentChangeListener(new ArcProgressView.OnPercentChangeListener(){
            @Override
            public void onPercentChange(int percent) {
                Log.e("TAGF", "bass_percent = " + percent);
                try {
                    if (bassLevelValue != percent) {
                        if (vibrationEnabled && serviceReady)
                            vibrator.vibrate(new long[]{0, 15}, -1);
                        bassLevelValue = percent;
                    }
                    // The percent is scaled by 10 before it reaches the service, so 45 becomes
                    // 450. It is sent on every callback, even when the percent is unchanged; only
                    // the vibration is deduplicated. Without a bound service nothing is sent.
                    if (equalizer != null) equalizer.setBassStrength(percent*10);

                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        volumeArc.setOnPercentChangeListener(new ArcProgressView.OnPercentChangeListener(){
            @Override
            public void onPercentChange(int percent) {
                try {
                    if (equalizer != null) {
                        // The percent becomes a stream level by proportion, truncated: 50 percent
                        // of a maximum of 15 is 7.5, which is sent as 7. Unlike the bass and
                        // virtualizer dials, this dial writes only when that level differs from
                        // volumeLevelValue, so moves that round to the same level send nothing.
                        int vol = (int) (((double)percent/100.0)*equalizer.getMaxVolume());
                        if (volumeLevelValue != vol) {
                            equalizer.setVolume(vol);
                            if (vibrationEnabled && serviceReady) {
                                vibrator.vibrate(new long[]{0, 15}, -1);
                            }
                            volumeLevelValue = vol;
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // Mirrors the bass dial: percent 30 is sent as strength 300 on every callback, with a
        // vibration only when the percent changes.
        virtualizerArc.setOnPercentChangeListener(new ArcProgressView.OnPercentChangeListener(){
            @Override
            public void onPercentChange(int percent) {
                try {
                    if (virtualizerLevelValue != percent) {
                        if (vibrationEnabled && serviceReady)
                            vibrator.vibrate(new long[]{0, 15}, -1);
                        virtualizerLevelValue = percent;
                    }
                    if (equalizer != null) equalizer.setVirtualizerStrength(percent * 10);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        // EQ bands
        final EqulizerSeekBar[] seekBars = {eqBar1, eqBar2, eqBar3, eqBar4, eqBar5};
        final TextView[] labels = {bandLabel1, bandLabel2, bandLabel3, bandLabel4, bandLabel5};
        // One listener per bar; band captures the loop index, so bar i writes band i.
        for (int i = 0; i < seekBars.length; i++) {
            final int band = i;
            seekBars[band].setOnSeekBarChangeListener(new EqulizerSeekBar.SeekBarChangeListener() {
                @Override
                public void onValueChanged(int dBValue, boolean changedByUser, boolean released, boolean notifyEnabled) {
                    try {
                        if (equalizer != null && serviceReady) {
                            // Apply the level to this band
                            equalizer.setBandLevel(band, dBValue);
                            // After each write, the five live levels are read back from the
                            // service and compared with every preset. Landing exactly on a
                            // preset's values shows its name; any other combination shows the user
                            // label and sets userPreset.
                            if (!suppressPresetSync) {
                            for (int j = 0; j < mList.size(); j++) {
                                if (equalizer.getBandLevel(0) == ((EqualizerInfo) mList.get(j)).getBand1() && equalizer.getBandLevel(1) == ((EqualizerInfo) mList.get(j)).getBand2() && equalizer.getBandLevel(2) == ((EqualizerInfo) mList.get(j)).getBand3() &&
                                        equalizer.getBandLevel(3) == ((EqualizerInfo) mList.get(j)).getBand4() && equalizer.getBandLevel(4) == ((EqualizerInfo) mList.get(j)).getBand5()) {
                                    presetText.setText(((EqualizerInfo) mList.get(j)).getPresetName());
                                    EQService.presetName = ((EqualizerInfo) mList.get(j)).getPresetName();
                                    if (equalizer != null) equalizer.markUserPreset(true);
                                    userPreset = false;
                                    break;
                                }
                                presetText.setText(R.string.user);
                                EQService.presetName = getString(R.string.user);
                                if (equalizer != null) equalizer.markUserPreset(true);
                                userPreset = true;
                            }}
                        }
                        // The label shows the bar's dB value even without a service. The save
                        // dialogs parse these labels back into band values.
                        labels[band].setText(dBValue + "");
                        // Vibrates only when the bar is released, so a drag gives one pulse at its
                        // end.
                        if (vibrationEnabled && serviceReady && released && resumed)
                            vibrator.vibrate(new long[]{0, 15}, -1);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }

            });
        }
    }

    /**
     * Receives the service's broadcasts. It is registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in onCreate lets only these three actions reach this method.
            if (intent.getAction().equals(EQService.ACTION_EXIT)) {
                finish();
            } else if (intent.getAction().equals(EQService.ACTION_SOUND_STATE_CHANGE)) {
                if (playButton != null) {
                    // While music plays, the play button is hidden, and the more-visualizer button
                    // appears in its place if showMoreButton is still set. When playback stops,
                    // the play button returns and the more button is hidden.
                    if (audioManager.isMusicActive()) {
                        playButton.setVisibility(View.GONE);
                    } else {
                        playButton.setVisibility(View.VISIBLE);
                    }
                    if (playButton.getVisibility() == View.GONE) {
                        if (showMoreButton) moreVisualButton.setVisibility(View.VISIBLE);
                    } else {
                        moreVisualButton.setVisibility(View.GONE);
                    }
                }
            } else if (intent.getAction().equals(EQService.ACTION_UPDATE_UI)) {
                // Without a bound service there is no state to read, so the refresh is skipped.
                if (equalizer == null) return;
                Log.e("TAGF", "_onReceive");
                try {
                    if (!equalizer.isEnabled()) {
                        eqBar1.setEqEnable(false);
                        eqBar2.setEqEnable(false);
                        eqBar3.setEqEnable(false);
                        eqBar4.setEqEnable(false);
                        eqBar5.setEqEnable(false);
                        presetText.setEnabled(false);
                        presetLayout.setEnabled(false);
                        presetText.setTextColor(Color.rgb(99,99,99));
                        eqOnOffButton.setImageResource(R.drawable.desktop_1and1_button01_off);
                        virtualizerArc.setEnable(false);
                        volumeArc.setEnable(false);
                        bassArc.setEnable(false);
                        redDot1.setImageResource(R.drawable.iocn_dot_off);
                        redDot2.setImageResource(R.drawable.iocn_dot_off);
                        bandLabel1.setTextColor(Color.argb(128, 255, 255, 255));
                        bandLabel2.setTextColor(Color.argb(128, 255, 255, 255));
                        bandLabel3.setTextColor(Color.argb(128, 255, 255, 255));
                        bandLabel4.setTextColor(Color.argb(128, 255, 255, 255));
                        bandLabel5.setTextColor(Color.argb(128, 255, 255, 255));
                    } else {
                        eqBar1.setEqEnable(true);
                        eqBar2.setEqEnable(true);
                        eqBar3.setEqEnable(true);
                        eqBar4.setEqEnable(true);
                        eqBar5.setEqEnable(true);
                        presetLayout.setEnabled(true);
                        presetText.setEnabled(true);
                        presetText.setTextColor(Color.rgb(244, 244, 244));
                        bandLabel1.setTextColor(Color.rgb(255, 255, 255));
                        bandLabel2.setTextColor(Color.rgb(255, 255, 255));
                        bandLabel3.setTextColor(Color.rgb(255, 255, 255));
                        bandLabel4.setTextColor(Color.rgb(255, 255, 255));
                        bandLabel5.setTextColor(Color.rgb(255, 255, 255));
                        eqOnOffButton.setImageResource(R.drawable.desktop_1and1_button01_on);
                        virtualizerArc.setEnable(true);
                        volumeArc.setEnable(true);
                        bassArc.setEnable(true);
                        redDot1.setImageResource(R.drawable.iocn_dot);
                        redDot2.setImageResource(R.drawable.iocn_dot);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Order matters here. The service is started before it is bound, so it keeps running after
     * unbind. audioManager is fetched before initViews reads it. The receiver and the preference
     * values are in place before the controls are set up, and the preset list is loaded before
     * binding. If ServiceHelper.bind returns null, the activity finishes.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        SplashManager.init(this, this, "V2/MediaAppList.xml");
        startService(new Intent(this, EQService.class));
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 兼容4.4的沉浸式菜单栏
        ThemeHelper.apply(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);// 兼容4.4的沉浸式菜单栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        if(isTablet(this)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }else{
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // From Lollipop on, the translucent flags added above are cleared again. Layout flags take
        // their place, so content draws under transparent status and navigation bars. Older
        // devices keep the translucent flags.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.setNavigationBarColor(Color.TRANSPARENT);
        }
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        setContentView(com.facebook.R.style.Base_Theme_AppCompat);
        SplashManager.showAd(this, 1, false, false, true, false, new AdCallback() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed(boolean ifloop) {
            }

            @Override
            public void onAdDenied() {
                // onAdDenied is the only callback here that acts: it starts the RECORD_AUDIO
                // request with code 1.
                requestAudioPermissions(EQActivity.this, RECORD_AUDIO_PERMISSIONS, 1);
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(EQService.ACTION_EXIT);
        intentFilter.addAction(EQService.ACTION_SOUND_STATE_CHANGE);
        intentFilter.addAction(EQService.ACTION_UPDATE_UI);
        registerReceiver(stateReceiver, intentFilter);
        // The listener is registered before the values are read. Later edits in settings then
        // update vibrationEnabled and autoStartOnBoot while this screen exists.
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        showMoreButton = prefs.getBoolean("is_show_more_btn_key", true);
        vibrationEnabled = prefs.getBoolean("enable_vibration", true);
        autoStartOnBoot = prefs.getBoolean("auto_start_on_boot", false);
        reverbEnabled = prefs.getBoolean("enable_reverb", true);
        initViews();
        dbHelper = new DBHelper(this);
        // onServiceConnected runs its matching loop over this list, so the list is loaded before
        // binding starts below.
        mList = dbHelper.getPresetList();
        // Applies the same play and more button rule as the ACTION_SOUND_STATE_CHANGE branch of
        // stateReceiver, once, for the state at launch.
        if (audioManager.isMusicActive()) {
            playButton.setVisibility(View.GONE);
        } else {
            playButton.setVisibility(View.VISIBLE);
        }
        if (playButton.getVisibility() == View.GONE) {
            if (showMoreButton) moreVisualButton.setVisibility(View.VISIBLE);
        } else {
            moreVisualButton.setVisibility(View.GONE);
        }

        // Get equalizer service
        serviceHandle = ServiceHelper.bind(this, serviceConnection);
        if (serviceHandle == null)
            finish();
        SplashManager.start(this);
        updateMusicState();
        AdViewHelper.showAdView((RelativeLayout)findViewById(R.id.adview),"main_banner_bottom");
    }

    @Override
    public void onDestroy() {
        // Pending rebuild and launch runnables are removed first, so they cannot touch the views
        // released below.
        if(resultHandler!=null)resultHandler.removeCallbacks(resultRunnable);
        if(playerHandler!=null)playerHandler.removeCallbacks(launchVisualizerRunnable);
        // Cleared before unbinding, so late callbacks neither write band levels nor vibrate.
        serviceReady = false;
        if (visualizerView != null) {
            visualizerView.release();
        }
        if(visualViewProvider != null) {
            visualViewProvider.release();
            visualViewProvider = null;
        }
        ServiceHelper.unbind(this.serviceHandle);
        unregisterReceiver(stateReceiver);
        SplashManager.release();
        super.onDestroy();
    }
    /**
     * Hands the loaded media-app list to SplashManager and then asks it to load.
     */
    @Override
    public void onMediaListLoaded(ArrayList<MediaAppInfo> items) {
        SplashManager.setMediaApps(items);
        SplashManager.load(this);
    }
    /**
     * Closes the screen when a FinishListener source asks for it.
     */
    @Override
    public void onFinishRequested() {
        finish();
    }

    /**
     * Removing the pending resume runnable keeps resumed false after a quick pause, which silences
     * band vibrations until the next onResume.
     */
    @Override
    protected void onPause() {
        if(delayHandler!=null)delayHandler.removeCallbacks(resumeRunnable);
        resumed = false;
        super.onPause();
        StatsUtil.onPause(this);
    }

    /**
     * Dispatches on request code: 99 is the return from app settings, 101 the return from the
     * full-screen visualizer, and 209 the return from SettingsActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==99){
            requestPermissionsOrSettings(this, RECORD_AUDIO_PERMISSIONS, 2);
        }
        if (requestCode == 101) {
            // The index left by the full-screen visualizer is wrapped into 0 to 9: -3 becomes 7,
            // and 12 becomes 2 after the modulo below.
            VisualizerSettings.currentIndex = VisualizerSettings.currentIndex < 0 ? VisualizerSettings.currentIndex + 10 : VisualizerSettings.currentIndex;
            EQService.mVisualizerIndex = VisualizerSettings.currentIndex;
            EQService.mVisualizerIndex = EQService.mVisualizerIndex % 10;
            returnedFromVisualizer = true;
            pendingView = null;

            // Both visualizer kinds are released and visualizerView is nulled. resultRunnable
            // finds the view again after 500 ms, and changeVisualizer(null) builds the style for
            // the new index without stepping it.
            if (visualizerView != null) {
                visualizerView.release();
                visualizerView = null;
            }
            if (visualViewProvider != null) {
                visualViewProvider.release();
                visualViewProvider = null;
            }
            resultHandler.postDelayed(resultRunnable, 500);
        }
        // After settings closes, the ad container is removed when SplashManager reports ads as
        // removed.
        if (requestCode == 209) {//ad
            if (adContainer != null) {
                if (SplashManager.isRemoveAds(this)) {
                    adContainer.removeAllViews();
                    adContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Called once from onCreate; it delegates to markMusicInactive.
     */
    private void updateMusicState() {
        markMusicInactive();
    }

    private void markMusicInactive() {
        // musicWasInactive is set only when no music is active at the moment this runs, which is
        // once from onCreate.
        if (audioManager != null && !audioManager.isMusicActive())
            musicWasInactive = true;
    }

    /**
     * Syncs the volume dial to the system music volume, then holds resumed false for 200 ms. While
     * music plays with the play button hidden, it either shows the more button or, once
     * showMoreButton is false, flashes it for 4 seconds.
     */
    @Override
    protected void onResume() {
        if(audioManager!=null&&volumeArc!=null){
            // The dial's maximum was set to the music stream's, so the raw system level fits it
            // directly.
            volumeArc.setValue(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
        resumed = false;
        if(delayHandler!=null)delayHandler.postDelayed(resumeRunnable, 200);
        super.onResume();
        SplashManager.resume(this);
        StatsUtil.onResume(this);
        if (playButton == null) return;
        if (audioManager.isMusicActive()) {
            if (playButton.getVisibility() == View.GONE) {
                if (showMoreButton) {
                    moreVisualButton.setVisibility(View.VISIBLE);
                } else {
                    // Same show-then-hide sequence as the visualizer click listener: message 2
                    // shows the button, and the delayed message 1 hides it 4000 ms later.
                    hideMoreHandler.removeMessages(1);
                    hideMoreHandler.sendEmptyMessage(2);
                    hideMoreHandler.sendEmptyMessageDelayed(1, 4000);
                }
            } else {
                moreVisualButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Routes clicks by comparing the view with the stored fields. Each matched branch returns, and
     * only playButton falls through to startMusicPlayer after the try. An
     * ActivityNotFoundException or NullPointerException from any branch is logged and ends the
     * click.
     */
    @Override
    public void onClick(View v) {
        try {
            if (v == cancelButton) {
                dialog.cancel();
                return;
            }
            if (v == payButton) {
                try {
                    Uri uri = Uri.parse("market://details?id=music.volume.equalizer.bassbooster.virtualizer.pay");
                    Intent intent = getPackageManager().getLaunchIntentForPackage("com.android.vending").setAction(Intent.ACTION_VIEW);
                    intent.setData(uri);
                    startActivity(intent);
                } catch (Exception e) {
                    Uri uri = Uri.parse("market://details?id=music.volume.equalizer.bassbooster.virtualizer.pay");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
                StatsUtil.logEvent(this, "getpay");
                return;
            }
            // Request code 209 lets onActivityResult react when the settings screen closes.
            if (v == settingsButton) {
                pendingView = settingsButton;
                enterSettings();
                return;
            }
            // A short tap goes through SplashManager's exit dialog, while the long press set in
            // initViews stops the service without asking.
            if (v == closeButton) {
                SplashManager.showExitDialog(this, true);
                return;
            }
            if (v == moreVisualButton) {
                // 动效
                if (!hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)){
                    requestPermissionsOrSettings(this, RECORD_AUDIO_PERMISSIONS, 2);
                    return;
                }
                // Both local visualizers are released so that neither keeps running behind the
                // full-screen one, which launchVisualizerRunnable starts 400 ms later.
                if (visualizerView != null) {
                    visualizerView.release();
                    visualizerView = null;
                }
                if(visualizerContainer!=null && visualViewProvider!=null) {
                    visualViewProvider.release();
                    visualViewProvider = null;
                }
                Log.e("TAGF", "跳转到四个频谱");
                if (playerHandler != null) {
                    playerHandler.postDelayed(launchVisualizerRunnable, 400);
                }
                return;
            }
            if (v == eqOnOffButton) {
                pendingView = null;
                try {
                    if (vibrationEnabled && serviceReady)
                        vibrator.vibrate(new long[]{0, 30}, -1);
                    // Flips the service's enabled state without repainting any control here. A
                    // missing binder throws NullPointerException, which is caught and logged.
                    equalizer.setEnabled(!equalizer.isEnabled());
                } catch (RemoteException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                return;
            }
            if (v == presetLayout) {
                // The menu is rebuilt on each tap, so it lists the presets as currently stored,
                // including ones saved or renamed since it last opened.
                showPresetMenu();
                try {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    } else {
                        presetLine.setVisibility(View.VISIBLE);
                        mPopupWindow.showAsDropDown(presetText, 0, 0);
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                return;
            }
            if (v != playButton) {
                return;
            }
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (NullPointerException e) {
            e.printStackTrace();
            return;
        }
        // Reached only when the clicked view is playButton.
        startMusicPlayer();
    }

    /**
     * Tries the generic music-player intent first. If no app handles it, the first existing audio
     * file from getOneMusic is opened with ACTION_VIEW. If that also fails, including when
     * getOneMusic returns null and building the File throws, a toast reports it.
     */
    private void startMusicPlayer() {
        try {
            Intent intent = new Intent("android.intent.action.MUSIC_PLAYER");
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                String musicFile = getOneMusic();
                Log.d("bass", "musicFile : " + musicFile);
                intent.setDataAndType(Uri.fromFile(new File(musicFile)), "audio/*");
                startActivity(intent);
            } catch (Exception e2) {
                Toast.makeText(this, R.string.can_not_open_musicplayer, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Both volume keys are consumed and change the service's volume by one step per press; other
     * keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Log.e("onKeyDown", "==KEYCODE_VOLUME_DOWN");
                decreaseVolume();
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP:
                Log.e("onKeyDown", "==KEYCODE_VOLUME_UP");
                increaseVolume();
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 动效
     */
    private boolean showMoreButton = true;

    /**
     * Handles taps on the visualizer area. Without RECORD_AUDIO it only requests the permission.
     * Otherwise each tap shows the more button for 4 seconds. The style advances only when music
     * plays (play button gone), the more button is not gone and the fade background is not
     * showing, and at most once per 600 ms. The first such tap stores is_show_more_btn_key as
     * false.
     */
    private View.OnClickListener visualizerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)) {
                requestPermissionsOrSettings(EQActivity.this, RECORD_AUDIO_PERMISSIONS, 2);
                return;
            }
            hideMoreHandler.removeMessages(1);
            hideMoreHandler.sendEmptyMessage(2);
            hideMoreHandler.sendEmptyMessageDelayed(1, 4000);
            if (playButton.getVisibility() == View.GONE && moreVisualButton.getVisibility() != View.GONE
                    && visualizerBackground.getVisibility() != View.VISIBLE) {
                if (ClickThrottle.isTooSoon(600)) return;
                if (showMoreButton) {
                    showMoreButton = false;
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putBoolean("is_show_more_btn_key", showMoreButton);
                    editor.apply();
                }
                visualizerForward = true;
                changeVisualizer(v);
            }
        }

    };
    /**
     * Message 2 brings the more button in with an animation if it is not visible; message 1
     * animates it out and hides it. Callers remove a pending message 1 before sending, so each tap
     * restarts the 4-second hide.
     */
    private Handler hideMoreHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Animation animation = AnimationUtils.loadAnimation(EQActivity.this, R.anim.top_out);
                    moreVisualButton.startAnimation(animation);
                    moreVisualButton.setVisibility(View.GONE);
                    break;
                case 2:
                    if (moreVisualButton.getVisibility() != View.VISIBLE) {
                        moreVisualButton.setVisibility(View.VISIBLE);
                        Animation animationIn = AnimationUtils.loadAnimation(EQActivity.this, R.anim.top_in);
                        moreVisualButton.startAnimation(animationIn);
                    }
                    break;
            }
        }
    };

    /**
     * Switches the visualizer style. With a view argument the index steps forward or back; with
     * null the current index is rebuilt as is. The index is saved to preferences. Indices 0 to 3
     * then draw through one renderer on visualizerView, while 4 to 9 cover the area with the fade
     * background and start a VisualViewProvider view 500 ms later. Exceptions thrown while
     * switching are only logged.
     */
    public void changeVisualizer(View v) {
        try {
            if (visualizerView != null) {
                if(v!=null&&visualizerForward){
                    // The prefix increment applies before %, so index 2 becomes 3 and 3 becomes 0.
                    // From an index of 4 to 9 left by the full-screen visualizer, 5 becomes 2 and
                    // 7 becomes 0.
                    EQService.mVisualizerIndex = ++EQService.mVisualizerIndex % 4;
                }else if(v!=null&&!visualizerForward){
                    // Steps back and wraps: 0 becomes -1, Java's -1 % 10 is still -1, and the +10
                    // below gives 9.
                    --EQService.mVisualizerIndex;
                    EQService.mVisualizerIndex = EQService.mVisualizerIndex % 10;
                    if (EQService.mVisualizerIndex < 0) EQService.mVisualizerIndex += 10;
                }
                if(prefs!=null){
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putInt(getPackageName() + "visualizer_index", EQService.mVisualizerIndex);
                    editor.apply();
                }
                // A one-element array lets the delayed runnables in cases 5 and 8 null out the
                // manager, since captured locals must be effectively final. It is created on every
                // call, whichever case runs.
                final OpenGLVisualizerSensorManager[] mVisualizerSensorManager = new OpenGLVisualizerSensorManager[]{new OpenGLVisualizerSensorManager(this, false)};
                switch (EQService.mVisualizerIndex) {
                    // Cases 0 to 3 keep the VisualizerView and swap its renderer: the old
                    // renderers are cleared and exactly one is added. Index 0 is the bar graph, 1
                    // circle bars, 2 lines and 3 a circle. The view is relinked only when
                    // RECORD_AUDIO is granted.
                    case 0:
                        if(!visualizerForward){
                            pendingVisualizerSwitch = false;
                        }else{
                            // Coming from a provider style, the provider container is hidden and
                            // the renderer view is shown again.
                            visualizerContainer.setVisibility(View.INVISIBLE);
                            visualizerView.setVisibility(View.VISIBLE);
                            if (visualViewProvider != null) {
                                visualViewProvider.release();
                            }
                        }
                        pendingVisualizerSwitch = false;
                        if (hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)) {
                            visualizerView.link(0);
                        }
                        visualizerView.clearRenderers();
                        setupBarGraphRenderer();
                        break;
                    case 1:
                        visualizerContainer.removeAllViews();
                        pendingVisualizerSwitch = false;
                        if (hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)) {
                            visualizerView.link(0);
                        }
                        visualizerView.clearRenderers();
                        setupCircleBarRenderer();
                        break;
                    case 2:
                        visualizerContainer.removeAllViews();
                        pendingVisualizerSwitch = false;
                        if (hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)) {
                            visualizerView.link(0);
                        }
                        visualizerView.clearRenderers();
                        setupDualPaintRenderer();
                        break;
                    case 3:
                        if (!visualizerForward) {
                            visualizerContainer.setVisibility(View.INVISIBLE);
                            visualizerView.setVisibility(View.VISIBLE);
                            if (visualViewProvider != null) {
                                visualViewProvider.release();
                                visualViewProvider = null;
                            }
                            if (hasAllPermissions(EQActivity.this, RECORD_AUDIO_PERMISSIONS)) {
                                visualizerView.link(0);
                            }
                        }
                        // Stepping backward into 3 arrives from a provider style. The background
                        // then covers the swap for 700 ms while the provider view is removed after
                        // 500 ms; stepping forward removes it at once.
                        if (!visualizerForward) {
                            visualizerBackground.setVisibility(View.VISIBLE);
                            startFadeTimer(700);
                            switchHandler = new Handler();
                            switchHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    visualizerContainer.removeAllViews();
                                }
                            }, 500);
                        } else {
                            visualizerContainer.removeAllViews();
                        }
                        pendingVisualizerSwitch = false;
                        if (hasAllPermissions(EQActivity.this,RECORD_AUDIO_PERMISSIONS)) {
                            visualizerView.link(0);
                        }
                        visualizerView.clearRenderers();
                        setupCircleRenderer();
                        break;
                    // Cases 4 to 9 share one pattern: hide the provider container, show the
                    // background, start the 700 ms fade, and build the provider view after 500 ms,
                    // so the new view starts under the background about 200 ms before it is
                    // uncovered. Case 4 reuses the current switchHandler; the others replace it
                    // first.
                    case 4:
                        visualizerContainer.setVisibility(View.INVISIBLE);
                        visualizerBackground.setVisibility(View.VISIBLE);
                        startFadeTimer(700);
                        switchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startVisualizer(1);
                                visualizerState = 1;
                            }
                        }, 500);
                        break;
                    case 5:
                        visualizerContainer.setVisibility(View.INVISIBLE);
                        visualizerBackground.setVisibility(View.VISIBLE);
                        startFadeTimer(700);
                        switchHandler = new Handler();
                        switchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // A device whose sensor manager is not capable falls back to a
                                // neighbouring type and moves the index to the case that shows
                                // that type. Forward shows type 0 and sets index 6, whose case
                                // also shows type 0. Backward shows type 1 and sets index 4, whose
                                // case shows type 1. A capable device gets type 4.
                                if (mVisualizerSensorManager[0] != null) {
                                    if (!mVisualizerSensorManager[0].isCapable){
                                        mVisualizerSensorManager[0] = null;
                                        if(visualizerForward) {
                                            startVisualizer(0);
                                            visualizerState = 0;
                                            EQService.mVisualizerIndex ++;
                                        }else{
                                            startVisualizer(1);
                                            visualizerState = 1;
                                            EQService.mVisualizerIndex --;
                                        }
                                    }else{
                                        startVisualizer(4);
                                        visualizerState = 4;
                                    }
                                }
                            }
                        }, 500);
                        break;
                    case 6:
                        visualizerContainer.setVisibility(View.INVISIBLE);
                        visualizerBackground.setVisibility(View.VISIBLE);
                        startFadeTimer(700);
                        switchHandler = new Handler();
                        switchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startVisualizer(0);
                                visualizerState = 0;
                            }
                        }, 500);
                        break;
                    case 7:
                        visualizerContainer.setVisibility(View.INVISIBLE);
                        visualizerBackground.setVisibility(View.VISIBLE);
                        startFadeTimer(700);
                        switchHandler = new Handler();
                        switchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    startVisualizer(3);
                                    visualizerState = 3;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }, 500);
                        break;
                    // Same fallback as case 5: forward shows type 2 and moves to index 9, which
                    // shows type 2; backward shows type 3 and moves to index 7, which shows type
                    // 3. A capable device gets type 6.
                    case 8:
                        visualizerContainer.setVisibility(View.INVISIBLE);
                        visualizerBackground.setVisibility(View.VISIBLE);
                        startFadeTimer(700);
                        switchHandler = new Handler();
                        switchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (mVisualizerSensorManager[0] != null) {
                                    if (!mVisualizerSensorManager[0].isCapable){
                                        mVisualizerSensorManager[0] = null;
                                        if(visualizerForward){
                                            startVisualizer(2);
                                            visualizerState = 2;
                                            EQService.mVisualizerIndex ++;
                                        }else{
                                            startVisualizer(3);
                                            visualizerState = 3;
                                            EQService.mVisualizerIndex --;
                                        }
                                    }else{
                                        startVisualizer(6);
                                        visualizerState = 6;
                                    }
                                }
                            }
                        }, 500);
                        break;
                    // Stepping backward into 9 arrives from a renderer style, so the renderers and
                    // any provider are torn down before the common fade and switch.
                    case 9:
                        if(!visualizerForward) {
                            if (visualizerView != null) {
                                visualizerView.clearRenderers();
                                visualizerView.release();
                            }
                            if (visualViewProvider != null) {
                                visualViewProvider.release();
                                visualViewProvider = null;
                            }
                            if (visualizerContainer != null) {
                                visualizerContainer.removeAllViews();
                            }
                        }
                        visualizerContainer.setVisibility(View.INVISIBLE);
                        visualizerBackground.setVisibility(View.VISIBLE);
                        startFadeTimer(700);
                        switchHandler = new Handler();
                        switchHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                startVisualizer(2);
                                visualizerState = 2;
                            }
                        }, 500);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shown visualizer with a VisualViewProvider view of the given type. The renderer
     * view is cleared and released and any old provider is released. A new provider is then built
     * at the renderer view's size, and its view is stretched to fill the container, added as its
     * only child and started. Failures are only logged.
     */
    private void startVisualizer(int type) {
        try {
            visualizerView.clearRenderers();
            visualizerView.release();
            pendingVisualizerSwitch = true;
            if (visualViewProvider != null) {
                visualViewProvider.release();
                visualViewProvider = null;
            }
            // The size comes from visualizerView's current width and height; a null view gives 0
            // by 0.
            visualViewProvider = new VisualViewProvider(EQActivity.this, 0, EQActivity.this.visualizerView == null ? 0 : EQActivity.this.visualizerView.getWidth(), EQActivity.this.visualizerView == null ? 0 : EQActivity.this.visualizerView.getHeight());
            View view = visualViewProvider.setType(type).build();
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            view.setLayoutParams(layoutParams);
            // Any earlier child is removed, so the container holds just the new view.
            if (visualizerContainer != null && visualizerContainer.getChildCount() > 0)
                visualizerContainer.removeAllViews();
            if (visualizerContainer != null)
                visualizerContainer.addView(view);
            visualViewProvider.start();
            visualizerContainer.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void enterSettings() {
        Intent preferencesIntent = new Intent(this, SettingsActivity.class);
        startActivityForResult(preferencesIntent, 209);
    }

    /**
     * Code 1 comes from requestAudioPermissions and code 2 from requestPermissionsOrSettings;
     * other codes go only to the superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (1 == requestCode) {
            handlePermissionResult(this, permissions, grantResults);
        }
        if (2 == requestCode) {//开启权限
            handlePermissionDenied(this, permissions, grantResults);
        }
    }

    private TextView saveUserButton;

    /**
     * Rebuilds the preset popup from the database. A tap on a row applies the preset, and a long
     * press opens rename or delete. A save button appears only while userPreset is true. The
     * window is created last, sized to presetLayout's width, and onClick shows it below
     * presetText. The save dialogs take band values from the five labels, not from the service.
     */
    private void showPresetMenu() {
        // The old window reference is dropped and the list reloaded, so preset matching elsewhere
        // also sees presets saved since the last load.
        mPopupWindow = null;
        mList = dbHelper.getPresetList();
        View popupView = getLayoutInflater().inflate(com.facebook.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert, null);
        mListView = (ListView) popupView.findViewById(R.id.preset_list);
        saveUserButton = (TextView) popupView.findViewById(R.id.save_user);
        saveUserButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // The save dialog asks for a name and stores the five label values. If
                // insertPreset throws, a second dialog appears whose replace button calls
                // updatePreset with the same values and the typed name.
                final Dialog saveuser = new Dialog(EQActivity.this);
                saveuser.show();
                saveuser.setCanceledOnTouchOutside(false);
                Window win = saveuser.getWindow();
                win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LayoutInflater factory = LayoutInflater.from(EQActivity.this);
                final View textView = factory.inflate(com.facebook.R.style.Base_V12_Widget_AppCompat_AutoCompleteTextView, null);
                win.setContentView(textView);
                final EditText mEditText = (EditText) textView
                        .findViewById(R.id.rename_etv);
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Showing and toggling force the soft keyboard up for the focused field; each
                // close path hides it again.
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                textView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty name is refused with a hint toast, and the dialog stays open.
                        if (!mEditText.getText().toString().equals("")) {
                            EqualizerInfo info = new EqualizerInfo();
                            info.setPresetName(mEditText.getText().toString());
                            // Band values come from the labels that the band listener keeps equal
                            // to each bar's dB value.
                            info.setBand1(Integer.parseInt(bandLabel1.getText().toString()));
                            info.setBand2(Integer.parseInt(bandLabel2.getText().toString()));
                            info.setBand3(Integer.parseInt(bandLabel3.getText().toString()));
                            info.setBand4(Integer.parseInt(bandLabel4.getText().toString()));
                            info.setBand5(Integer.parseInt(bandLabel5.getText().toString()));
                            try {
                                dbHelper.insertPreset(info);
                                presetText.setText(mEditText.getText().toString());
                                EQService.presetName = mEditText.getText().toString();
                                if (equalizer != null) equalizer.markUserPreset(true);
                                userPreset = false;

                                InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                                }
                                saveuser.dismiss();
                            } catch (Exception e) {
                                final Dialog reName = new Dialog(EQActivity.this);
                                reName.show();
                                reName.setCanceledOnTouchOutside(false);
                                Window win1 = reName.getWindow();
                                win1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                LayoutInflater factory1 = LayoutInflater.from(EQActivity.this);
                                final View textView1 = factory1.inflate(com.facebook.R.style.Base_V11_ThemeOverlay_AppCompat_Dialog, null);
                                win1.setContentView(textView1);
                                final View save = textView1.findViewById(R.id.replace);
                                save.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        EqualizerInfo info = new EqualizerInfo();
                                        info.setPresetName(mEditText.getText().toString());
                                        info.setBand1(Integer.parseInt(bandLabel1.getText().toString()));
                                        info.setBand2(Integer.parseInt(bandLabel2.getText().toString()));
                                        info.setBand3(Integer.parseInt(bandLabel3.getText().toString()));
                                        info.setBand4(Integer.parseInt(bandLabel4.getText().toString()));
                                        info.setBand5(Integer.parseInt(bandLabel5.getText().toString()));
                                        dbHelper.updatePreset(info, mEditText.getText().toString());
                                        presetText.setText(mEditText.getText().toString());
                                        EQService.presetName = mEditText.getText().toString();
                                        try {
                                            if (equalizer != null) equalizer.markUserPreset(true);
                                        } catch (RemoteException e1) {
                                        }
                                        userPreset = false;
                                        InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                        if (imm.isActive()) {
                                            imm.hideSoftInputFromWindow(save.getWindowToken(), 0);
                                        }
                                        reName.dismiss();
                                        saveuser.dismiss();
                                    }
                                });
                                textView1.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        reName.cancel();
                                    }
                                });
                            }

                        } else {
                            Toast.makeText(EQActivity.this, getString(R.string.enter_preset_name_hint), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                textView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        }
                        saveuser.dismiss();
                    }
                });
            }
        });
        // The save button appears only when the bars match no stored preset.
        if (userPreset) {
            saveUserButton.setVisibility(View.VISIBLE);
        } else {
            saveUserButton.setVisibility(View.GONE);
        }
        PopupAdapter adapter = new PopupAdapter(this, mList);
        mListView.setAdapter(adapter);
        // Applying a preset shows its name, stores it in EQService.presetName, then sets the five
        // bars to its band values. This handler sends no band level to the service itself; it only
        // moves the bars.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                presetText.setText(((EqualizerInfo) mList.get(position)).getPresetName());
                EQService.presetName = ((EqualizerInfo) mList.get(position)).getPresetName();
                userPreset = false;
                try {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
                try {
                    if (equalizer != null) equalizer.markUserPreset(true);
                    EqulizerSeekBar[] seekBarArray = new EqulizerSeekBar[]{eqBar1, eqBar2, eqBar3, eqBar4, eqBar5};
                    for (int i = 0; i < seekBarArray.length; i++) {
                        Log.e("TAGF", "Equalizer = " + ((EqualizerInfo) mList.get(position)).getBand1());
                    }
                    seekBarArray[0].setDBValue(((EqualizerInfo) mList.get(position)).getBand1());
                    seekBarArray[1].setDBValue(((EqualizerInfo) mList.get(position)).getBand2());
                    seekBarArray[2].setDBValue(((EqualizerInfo) mList.get(position)).getBand3());
                    seekBarArray[3].setDBValue(((EqualizerInfo) mList.get(position)).getBand4());
                    seekBarArray[4].setDBValue(((EqualizerInfo) mList.get(position)).getBand5());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final AdapterView<?> parent, View view, final int position, long id) {
                // The first ten rows, positions 0 to 9, cannot be renamed or deleted; a long press
                // on them only shows a toast.
                if (position <= 9) {
                    Toast.makeText(EQActivity.this, getResources().getString(R.string.preset_no_edited_no_Deleted), Toast.LENGTH_SHORT).show();
                    return true;
                }
                if (vibrationEnabled) vibrator.vibrate(new long[]{0, 30}, -1);
                try {
                    if (mPopupWindow.isShowing()) {
                        mPopupWindow.dismiss();
                    }
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }

                final Dialog reName = new Dialog(EQActivity.this);
                reName.show();
                reName.setCanceledOnTouchOutside(false);
                Window win = reName.getWindow();
                win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                LayoutInflater factory = LayoutInflater.from(EQActivity.this);
                final View textView = factory.inflate(com.facebook.R.style.Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored, null);
                win.setContentView(textView);
                final EditText mEditText = (EditText) textView.findViewById(R.id.rename_etv);
                mEditText.setText(((EqualizerInfo) mList.get(position)).getPresetName());
                mEditText.requestFocus();
                InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                textView.findViewById(R.id.delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is deleted from the database, but mList keeps it until the next
                        // showPresetMenu. If the deleted preset was the one shown, the label falls
                        // back to the user name and userPreset becomes true, so the save button
                        // returns.
                        dbHelper.deletePreset((EqualizerInfo) mList.get(position));
                        if (presetText.getText().equals(((EqualizerInfo) mList.get(position)).getPresetName())) {
                            presetText.setText(R.string.user);
                            EQService.presetName = getString(R.string.user);
                            if (equalizer != null) {
                                try {
                                    equalizer.markUserPreset(true);
                                } catch (RemoteException e) {
                                }
                            }
                            userPreset = true;
                        }
                        InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                        }
                        reName.dismiss();
                    }
                });
                textView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!mEditText.getText().toString().equals("")) {
                            try {
                                dbHelper.updatePreset((EqualizerInfo) mList.get(position), mEditText.getText().toString());
                                // The shown name follows a stored rename only when the renamed
                                // preset is the current one.
                                if (presetText.getText().equals(((EqualizerInfo) mList.get(position)).getPresetName())) {
                                    presetText.setText(mEditText.getText().toString());
                                    EQService.presetName = mEditText.getText().toString();
                                    if (equalizer != null) {
                                        equalizer.markUserPreset(true);
                                    }
                                    userPreset = false;
                                }
                                InputMethodManager imm = (InputMethodManager) EQActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                                if (imm.isActive()) {
                                    imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                                }
                                reName.dismiss();
                            } catch (Exception e) {
                                // Only a failure message starting with UNIQUE gets a toast; for
                                // other failures the dialog stays open and nothing is shown.
                                if (e.getMessage().startsWith("UNIQUE")) {
                                    Toast.makeText(EQActivity.this, getString(R.string.toast_isHavePreset), Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            Toast.makeText(EQActivity.this, getString(R.string
                                    .enter_preset_name_hint), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                return false;
            }
        });
        // The window is focusable and outside-touchable with a background drawable, so a tap
        // outside or Back dismisses it. The dismiss listener hides the underline that onClick
        // shows when the window opens.
        mPopupWindow = new PopupWindow(popupView, presetLayout.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.popwin_anim_style);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                presetLine.setVisibility(View.INVISIBLE);
            }
        });
    }

    private SharedPreferences prefs;
    /**
     * Keeps vibrationEnabled and autoStartOnBoot in step with edits made on the settings screen
     * while this activity exists.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if("enable_vibration".equals(key)){
            vibrationEnabled = prefs.getBoolean("enable_vibration", true);
        }else if("auto_start_on_boot".equals(key)){
            autoStartOnBoot = prefs.getBoolean("auto_start_on_boot", false);
        }else if("enable_reverb".equals(key)){

        }
    }
    LinearLayout adContainer;

    /**
     * Each setup method adds one renderer to visualizerView. changeVisualizer clears the renderers
     * first, so only the renderer for the current index draws.
     */
    private void setupBarGraphRenderer() {
        Paint linePaint = new Paint();
        linePaint.setStrokeWidth(3f);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.rgb(0, 184, 254));

        BarGraphRenderer barGraphRenderer = new BarGraphRenderer(3, linePaint, true, true);
        visualizerView.addRenderer(barGraphRenderer);
    }

    /**
     * With LIGHTEN blending, overlapping bar strokes keep the brighter colour component.
     */
    private void setupCircleBarRenderer() {
        Paint barPaint = new Paint();
        barPaint.setStrokeWidth(8f);
        barPaint.setAntiAlias(true);
        barPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN));
        barPaint.setColor(Color.argb(255, 0, 234, 255));
        CircleBarRenderer circleBarRenderer = new CircleBarRenderer(barPaint, 32, true);
        visualizerView.addRenderer(circleBarRenderer);
    }

    /**
     * Two paints, a thin translucent blue and a thicker mostly opaque white, both passed to
     * LineRenderer.
     */
    private void setupDualPaintRenderer() {
        Paint paint1 = new Paint();
        paint1.setStrokeWidth(1f);
        paint1.setAntiAlias(true);
        paint1.setColor(Color.argb(88, 0, 128, 255));

        Paint paint2 = new Paint();
        paint2.setStrokeWidth(5f);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.argb(188, 255, 255, 255));

        LineRenderer lineRenderer = new LineRenderer(paint1, paint2, true);
        visualizerView.addRenderer(lineRenderer);
    }

    /**
     * Single pink stroke for CircleRenderer, used by index 3.
     */
    private void setupCircleRenderer() {
        Paint paint = new Paint();
        paint.setStrokeWidth(3f);
        paint.setAntiAlias(true);
        paint.setColor(Color.argb(255, 222, 92, 143));

        CircleRenderer circleRenderer = new CircleRenderer(paint, true);
        visualizerView.addRenderer(circleRenderer);
    }

    /**
     * Schedules the 500 ms provider switches in changeVisualizer; most cases replace it with a new
     * Handler before posting.
     */
    Handler switchHandler = new Handler();

    /**
     * Raises the service volume by one step unless that would pass the service maximum, then
     * writes the new level into the dial and volumeLevelValue. For example, a press at 15 of 15
     * changes nothing. Any exception, including one from a missing binder, is swallowed.
     */
    private void increaseVolume() {
        try {
            int currentVolume = equalizer.getVolume();
            if (currentVolume + 1 <= equalizer.getMaxVolume()) {
                currentVolume += 1;
                equalizer.setVolume(currentVolume);
                volumeArc.setValue(currentVolume);
                volumeLevelValue = currentVolume;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Mirrors increaseVolume with a floor of 0: a press at 0 changes nothing, and a press at 5
     * sends 4.
     */
    private void decreaseVolume() {
        try {
            int currentVolume = equalizer.getVolume();
            if (currentVolume - 1 >= 0) {
                currentVolume -= 1;
                equalizer.setVolume(currentVolume);
                volumeArc.setValue(currentVolume);
                volumeLevelValue = currentVolume;
            }
        } catch (Exception e) {
        }
    }
}
