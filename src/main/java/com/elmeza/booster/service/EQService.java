/*
 * Runs equalizer, bass boost, virtualizer and preset reverb effects on audio session 0 and keeps
 * them in step with home-screen widgets, an ongoing notification, bound clients and saved
 * preferences. Band, bass, virtualizer and reverb values live in fields that are loaded in
 * onCreate and written back in onDestroy. The binder, the broadcast receiver and onStartCommand
 * all send changes through openOrCloseEqualizer and the setters, which reapply the stored values
 * to freshly created effects. A polling thread watches playback and restarts a self-reposting
 * widget refresh loop on the main handler.
 */
package com.elmeza.booster.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.PresetReverb;
import android.media.audiofx.Virtualizer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.elmeza.booster.widget.EQAppWidgetProvider;
import com.elmeza.booster.widget.EqSwitchAppWidgetProvider;
import com.elmeza.booster.widget.EqSwitchAppWidgetProvider2;
import com.facebook.R;

import java.lang.ref.WeakReference;

import com.elmeza.booster.ui.EQActivity;

import unnamed.AppConfig;
import unnamed.EqualizerRemote;
import unnamed.VolumeHelper;

public class EQService extends Service implements OnSharedPreferenceChangeListener {
    /**
     * Handed out by onBind; it reaches this service only through its weak reference.
     */
    private final IBinder mBinder = new EqualizerBinder(this);
    /**
     * Five band levels in millibels, clamped by setEQBarValue to the range read in onCreate; stays
     * null if the equalizer could not be created there.
     */
    private int[] mEQBarValue;
    private short mBassValue;
    private short mVirtualizerValue;
    private short mReverbValue;

    /**
     * Updated by the polling thread; together with mEqualizerOn it decides whether the widget
     * refresh loop keeps reposting.
     */
    private boolean mIsMusicActive = false;

    /**
     * Band level range of the equalizer, read once in onCreate; both stay 0 if that read fails.
     */
    private short mLowerBandLevel, mUpperBandLevel;

    public static final String ACTION_MUSIC_SERVICE = AppConfig.ACTION_PREFIX + ".musicservice";
    public static final String ACTION_CLOSE = AppConfig.ACTION_PREFIX + ".colse";
    public static final String ACTION_EXIT = AppConfig.ACTION_PREFIX + ".exit";
    public static final String ACTION_SOUND_STATE_CHANGE
            = AppConfig.ACTION_PREFIX + ".sound_state_change";
    public static final String ACTION_UPDATE_UI = AppConfig.ACTION_PREFIX + ".updateui";

    public static final String ACTION_EQ_SWITCH1 = AppConfig.ACTION_PREFIX + ".eq_switch1";

    /**
     * Remote interface handed to bound clients; band levels cross it in units of 100 millibels,
     * while the service keeps millibels.
     */
    static class EqualizerBinder extends EqualizerRemote.Stub {

        /**
         * Weak, so the binder held by clients does not by itself keep the service object
         * reachable.
         */
        WeakReference<EQService> mServiceRef;

        EqualizerBinder(EQService eqService) {
            mServiceRef = new WeakReference<>(eqService);
        }

        @Override
        public boolean isEnabled() {

            return mServiceRef.get().mEqualizerOn;
        }

        @Override
        public int getLowerBandLevel() {
            return mServiceRef.get().mLowerBandLevel;
        }

        @Override
        public int getUpperBandLevel() {
            return mServiceRef.get().mUpperBandLevel;
        }

        @Override
        public int getMaxVolume() {
            return mServiceRef.get().mMaxVolume;
        }

        @Override
        public int getVolume() {
            // Reads the live music stream volume each time rather than a cached value.
            if (mServiceRef.get().mAudioManager != null) {
                return mServiceRef.get().mAudioManager
                        .getStreamVolume(AudioManager.STREAM_MUSIC);
            }
            return 0;
        }

        @Override
        public void setVolume(int volume) {
            // Goes through setStreamVolume, which also refreshes the main widget.
            mServiceRef.get().setStreamVolume(volume);
        }

        @Override
        public void setEnabled(boolean on) {
            mServiceRef.get().openOrCloseEqualizer(on);
        }

        @Override
        public void setBandLevel(int band, int value) {
            // Converts to millibels before clamping: a client value of 5 becomes 500.
            mServiceRef.get().setEQBarValue(band, value * 100);
        }

        /**
         * Shows or removes the foreground notification; showing still honours the
         * enable_notification preference.
         */
        @Override
        public void markUserPreset(boolean isShow) {
            if (isShow) {
                mServiceRef.get().showNotification();
            } else {
                mServiceRef.get().cancelNotification();
            }
        }

        @Override
        public int getBandLevel(int band) {
            if (mServiceRef != null && mServiceRef.get().mEQBarValue != null) {
                // Integer division back to client units: a stored 250 is reported as 2.
                return mServiceRef.get().mEQBarValue[band] / 100;
            }
            return 0;
        }

        @Override
        public int getBassStrength() {
            return mServiceRef.get().mBassValue;
        }

        @Override
        public int getVirtualizerStrength() {
            return mServiceRef.get().mVirtualizerValue;
        }

        @Override
        public int getReverbValue() {
            if (mServiceRef == null) {
                return 0;
            }
            return mServiceRef.get().mReverbValue;
        }

        @Override
        public void setBassStrength(int value) {
            mServiceRef.get().updateBassValue(value);
        }

        @Override
        public void setVirtualizerStrength(int value) {
            mServiceRef.get().setVirtualizerValue(value);
        }

        @Override
        public void setReverbValue(int value) {
            // Narrowed to short; 0 turns reverb off and 1 to 6 select a preset row.
            mServiceRef.get().setReverbValue((short) value);

        }
    }

    private AudioManager mAudioManager;
    private Equalizer mEqualizer;

    private Virtualizer                      mVirtualizer;
    private PresetReverb                     mPresetReverb;
    private NotificationManager              mNotificationManager;
    /**
     * Maximum music stream volume, read once in onCreate.
     */
    private int                              mMaxVolume;
    private Notification                     mNotification;
    private SharedPreferences mSharedPreferences;
    // Equalizer band levels applied for each reverb preset, in units of 100 millibels
    private int[][]                          mReverbPresetLevels = {{-15, 15, 0, -15, -15}, {-9, 1, 9, -6, -2},
            {15, 15, 15, -15, 15}, {-4, 0, 15, 2, -15}, {-3, 0, 15, 15, 15}, {0, -15, -12, 7, -1}};
    private BassBoost                        mBassBoost;
    private boolean                          mEqualizerOn;
    /**
     * Band levels in millibels used when nothing is saved; clients see them as 2, 2, 0, 0, 2.
     */
    private int[]                            mDefaultBandLevels = {200, 200, 0, 0, 200};

    /**
     * Set after a reverb preset overwrites the bands. The next setEQBarValue call then restores
     * all five stored levels instead of applying its own arguments.
     */
    private boolean                          mApplyAllBands = false;
    /**
     * Cleared only when enabling fails, so the closing call that follows skips the volume restore.
     */
    private boolean                          mHasAdjustedVolume = true;
    private EQAppWidgetProvider mEQAppWidgetProvider = EQAppWidgetProvider.getInstance();
    private EqSwitchAppWidgetProvider mEqSwitchAppWidgetProvider = EqSwitchAppWidgetProvider.getInstance();
    private EqSwitchAppWidgetProvider2 mEqSwitchAppWidgetProvider2 = EqSwitchAppWidgetProvider2.getInstance();

    /**
     * Loaded from and saved to preferences here; static, so other classes can read and change it
     * directly.
     */
    public static int mVisualizerIndex = 0;
    /**
     * Shown in the notification text after "EQ:".
     */
    public static String presetName = "CUSTOM";

    private Handler mHandler = new Handler();
    private Thread mMusicStateThread;
    /**
     * Refreshes the main widget and reposts itself every 400 ms while the equalizer is on and
     * music plays. Once either is false, the run that sees it refreshes one last time and stops.
     */
    private Runnable mRunnable = new Runnable() {
        public void run() {
            if (mEqualizerOn && mIsMusicActive) {
                mHandler.postDelayed(this, 400);
            }
            mEQAppWidgetProvider.notifyChange(EQService.this, null);
        }
    };

    public boolean isMusicActive() {
        return mIsMusicActive;
    }

    public boolean isEqualizerOn() {
        return mEqualizerOn;
    }

    /**
     * Checks widget update commands carried in the "command" extra first, then the switch,
     * playback-change and stop actions.
     */
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("command");
            // The widget ids come from an intent extra and are null if that extra is absent.
            if ("EQappwidgetupdate".equals(action)) {
                int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                mEQAppWidgetProvider.performUpdate(EQService.this, appWidgetIds);
            } else if ("EqSwitchappwidgetupdate".equals(action)) {
                int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                mEqSwitchAppWidgetProvider.performUpdate(EQService.this, appWidgetIds);
            } else if ("EqSwitchappwidgetupdate2".equals(action)) {
                int[] appWidgetIds = intent.getIntArrayExtra("appWidgetIds");
                mEqSwitchAppWidgetProvider2.performUpdate(EQService.this, appWidgetIds);
            } else if (ACTION_EQ_SWITCH1.equals(intent.getAction())) {
                // The first toggle after onCreate always turns the equalizer on, and later toggles
                // flip the current state. The flag is static and shared with onStartCommand.
                if (firstToggle) {
                    openOrCloseEqualizer(true);
                    firstToggle = false;
                    return;
                }
                if (mEqualizerOn) {
                    openOrCloseEqualizer(false);
                } else {
                    openOrCloseEqualizer(true);
                }
            } else if (ACTION_SOUND_STATE_CHANGE.equals(intent.getAction())) {
                // Playback started or stopped: restart the widget loop, which continues only if
                // music is now active.
                mHandler.post(mRunnable);
            } else if ("fenvaro.equalizer.service.stop".equals(intent.getAction())) {
                // Same teardown as ACTION_CLOSE in onStartCommand: broadcast exit, release each
                // effect, then stop the service.
                getApplicationContext().sendBroadcast(new Intent(ACTION_EXIT));
                if (mEqualizer != null) {
                    mEqualizer.setEnabled(false);
                    mEqualizer.release();
                    mEqualizer = null;
                }
                if (mBassBoost != null) {
                    mBassBoost.setEnabled(false);
                    mBassBoost.release();
                    mBassBoost = null;
                }
                if (mVirtualizer != null) {
                    mVirtualizer.setEnabled(false);
                    mVirtualizer.release();
                    mVirtualizer = null;
                }
                if (mPresetReverb != null) {
                    mPresetReverb.setEnabled(false);
                    mPresetReverb.release();
                    mPresetReverb = null;
                }
                stopSelf();
            }
        }

    };

    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    @Override
    public void onCreate() {
        // Sent before this service registers its own receiver for the same action.
        sendBroadcast(new Intent("fenvaro.equalizer.service.stop"));
        mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(EQService.this);

        // Stays registered for the service's lifetime; only enable_notification changes are acted
        // on.
        mSharedPreferences.registerOnSharedPreferenceChangeListener(this);
        try {
            // Temporary equalizer on session 0, used only to read the band range before the saved
            // values are loaded.
            mEqualizer = new Equalizer(0, 0);
            mLowerBandLevel = mEqualizer.getBandLevelRange()[0];
            mUpperBandLevel = mEqualizer.getBandLevelRange()[1];

            mEQBarValue = new int[5];
            for (int i = 0; i < 5; i++) {
                // Keys are prefixed with the package name and match those written by
                // savePreferencesValue.
                mEQBarValue[i] = mSharedPreferences.getInt(getPackageName() + "eq_bar" + i, mDefaultBandLevels[i]);
            }
            mEqualizerOn = mSharedPreferences.getBoolean(getPackageName() + "is_eq_on", true);

            // Bass and virtualizer default to 500, which the notification shows as 50%.
            mBassValue = (short) mSharedPreferences.getInt(getPackageName() + "bass", 500);
            mReverbValue = (short) mSharedPreferences.getInt(getPackageName() + "reverb_value", 0);
            mVirtualizerValue = (short) mSharedPreferences.getInt(getPackageName() + "virturalizer", 500);

            // Released at once, so openOrCloseEqualizer later creates the effects it keeps.
            mEqualizer.release();
            mEqualizer = null;
            mVisualizerIndex = mSharedPreferences.getInt(getPackageName() + "visualizer_index", 0);
        } catch (Exception e) {
            // If creating the equalizer fails, no saved values are loaded and mEqualizerOn keeps
            // its false default, so the call below turns everything off.
            Toast.makeText(EQService.this.getApplicationContext(), "The equalizer is occupied", Toast.LENGTH_SHORT).show();
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_MUSIC_SERVICE);
        filter.addAction("fenvaro.equalizer.service.stop");
        filter.addAction(ACTION_EQ_SWITCH1);
        filter.addAction(ACTION_SOUND_STATE_CHANGE);
        registerReceiver(mReceiver, filter);
        // Applies the loaded state; it must come after the range read above, because setEQBarValue
        // clamps against that range.
        openOrCloseEqualizer(mEqualizerOn);
        if (mSharedPreferences.getBoolean("enable_notification", true)) {
            showNotification();
        }
        // Sets the polling thread's baseline, so it broadcasts only real changes.
        mIsMusicActive = mAudioManager.isMusicActive();
        // Polls every 500 ms to detect playback starting or stopping. On each change it broadcasts
        // ACTION_SOUND_STATE_CHANGE so the widget refresh loop restarts. onDestroy interrupts it,
        // which ends the loop.
        mMusicStateThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(500);
                        boolean isPlaying = mAudioManager.isMusicActive();
                        if (isPlaying != mIsMusicActive) {
                            mIsMusicActive = isPlaying;
                            sendBroadcast(new Intent(ACTION_SOUND_STATE_CHANGE));
                        }
                    } catch (InterruptedException e) {
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mMusicStateThread.start();//激活循环监听线程
        // Set again on each creation, so the first switch action of this instance turns the
        // equalizer on.
        firstToggle = true;
    }

    public static boolean firstToggle = true;

    @Override
    public void onDestroy() {
        // Ends the polling loop through its InterruptedException branch before the rest of the
        // teardown.
        mMusicStateThread.interrupt();
        unregisterReceiver(mReceiver);
        // Saved before mEqualizerOn is cleared, so the stored on/off state is the one in effect
        // before destruction.
        savePreferencesValue();
        // Cleared before the widgets below are notified.
        mEqualizerOn = false;
        try {
            mEqSwitchAppWidgetProvider.notifyChange(EQService.this, null);
            mEqSwitchAppWidgetProvider2.notifyChange(EQService.this, null);
            mEQAppWidgetProvider.notifyChange(EQService.this, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No effect may stay on the global mix once the service is gone.
        for (AudioEffect effect : new AudioEffect[]{mEqualizer, mBassBoost, mVirtualizer, mPresetReverb}) {
            if (effect != null) {
                effect.setEnabled(false);
                effect.release();
            }
        }
        // Restores the volume that was raised when the equalizer turned on.
        new VolumeHelper().updateVolumeByFixedValue(EQService.this, false);
        super.onDestroy();
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only the notification switch is handled; the value is read from the service's own
        // preference instance.
        if ("enable_notification".equals(key)) {
            boolean isShow = mSharedPreferences.getBoolean(key, true);
            if (isShow) {
                showNotification();
            } else {
                cancelNotification();
            }
        }
    }

    private void cancelNotification() {
        // Id 3 is the same one used by startForeground and by the refresh in openOrCloseEqualizer.
        mNotificationManager.cancel(3);
        // Passing true also removes the notification tied to the foreground state.
        stopForeground(true);
        // No longer refreshed by openOrCloseEqualizer until showNotification builds it again.
        mNotification = null;
    }


    private void savePreferencesValue() {
        try {
            // Any exception abandons the whole edit, so nothing is written on that call.
            Editor editor = mSharedPreferences.edit();
            editor.putBoolean(getPackageName() + "is_eq_on", mEqualizerOn);
            for (int i = 0; i < 5; i++) {
                editor.putInt(getPackageName() + "eq_bar" + i, mEQBarValue[i]);
                Log.e("Effect", "Effect values Commit" + mEQBarValue[i]);
            }
            editor.putInt(getPackageName() + "bass", mBassValue);
            editor.putInt(getPackageName() + "reverb_value", mReverbValue);
            editor.putInt(getPackageName() + "virturalizer", mVirtualizerValue);
            editor.putInt(getPackageName() + "visualizer_index", mVisualizerIndex);
            // commit writes synchronously, so the values are stored before onDestroy goes on.
            editor.commit();
            Log.e("commit", "end");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setStreamVolume(int value) {
        try {
            // A SecurityException is only printed, and the widget is refreshed either way.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, value, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
        } catch (java.lang.SecurityException e) {
            e.printStackTrace();
        }
        mEQAppWidgetProvider.notifyChange(this, null);
    }

    private void showNotification() {
        // Returns without building anything when notifications are off, leaving mNotification as
        // it was.
        if (!mSharedPreferences.getBoolean("enable_notification", true)) {
            return;
        }
        RemoteViews remoteViews = new RemoteViews(getPackageName(), R.style.Base_Theme_AppCompat_CompactMenu);
        remoteViews.setImageViewResource(R.id.icon, com.music.bass.equalizer.volume.booster.pro.R.mipmap.ic_launcher);
        remoteViews.setImageViewResource(com.music.bass.equalizer.volume.booster.pro.R.id.eq_switch, mEqualizerOn ? com.music.bass.equalizer.volume.booster.pro.R.drawable.desktop_1and1_button01_on : com.music.bass.equalizer.volume.booster.pro.R.drawable.desktop_1and1_button01_off);
        // Strengths are shown divided by 10, so a bass of 500 reads as 50%.
        remoteViews.setTextViewText(com.music.bass.equalizer.volume.booster.pro.R.id.notification_context, "EQ:" + EQService.presetName + "\nBass:" + mBassValue / 10 + "% - 3D:" + mVirtualizerValue / 10 + "%");
        // Both buttons start this service with their own action. Because the intents differ in
        // action, the shared request code 0 still yields two separate pending intents.
        Intent closeIntent = new Intent(getApplicationContext(), EQService.class);
        Intent switchIntent = new Intent(getApplicationContext(), EQService.class);
        closeIntent.setAction(EQService.ACTION_CLOSE);
        switchIntent.setAction(EQService.ACTION_EQ_SWITCH1);
        PendingIntent pendingClose = PendingIntent.getService(getApplicationContext(), 0, closeIntent, 0);
        PendingIntent pendingEQ = PendingIntent.getService(getApplicationContext(), 0, switchIntent, 0);
        // Below Honeycomb both buttons are hidden.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            remoteViews.setViewVisibility(com.music.bass.equalizer.volume.booster.pro.R.id.close, View.GONE);
            remoteViews.setViewVisibility(com.music.bass.equalizer.volume.booster.pro.R.id.eq_switch, View.GONE);
        }
        remoteViews.setOnClickPendingIntent(com.music.bass.equalizer.volume.booster.pro.R.id.close, pendingClose);
        remoteViews.setOnClickPendingIntent(com.music.bass.equalizer.volume.booster.pro.R.id.eq_switch, pendingEQ);
        // From Android O a notification needs a channel, created here with low importance before
        // the foreground start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notificationChannelId = "channel_10";
            String notificationChannelName = "equalizer10";
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, notificationChannelName, NotificationManager.IMPORTANCE_LOW);
            mNotification = new Notification.Builder(getApplication(), notificationChannelId).build();
            mNotificationManager.createNotificationChannel(notificationChannel);
        } else {
            // Older versions build a bare Notification whose fields are set below.
            mNotification = new Notification();
        }

        // The custom layout supplies the content; the ongoing flag marks it as an ongoing event.
        mNotification.contentView = remoteViews;
        mNotification.flags |= Notification.FLAG_ONGOING_EVENT;
        mNotification.icon = com.music.bass.equalizer.volume.booster.pro.R.drawable.state_notify;
        // Tapping the body opens the activity, found by its action string, in a new task.
        mNotification.contentIntent = PendingIntent.getActivity(EQService.this, 0, new Intent(AppConfig.ACTION_PREFIX + ".ui.EQActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), 0);
        // Puts the service in the foreground under id 3; each rebuild replaces the earlier
        // notification.
        startForeground(3, mNotification);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Every start command, including the first one, refreshes all three widget types.
        mEQAppWidgetProvider.notifyChange(this, null);
        mEqSwitchAppWidgetProvider.notifyChange(this, null);
        mEqSwitchAppWidgetProvider2.notifyChange(this, null);
        if (intent != null) {
            String action = intent.getAction();
            // Close button from the notification: broadcast exit, release every effect and stop
            // the service.
            if (ACTION_CLOSE.equals(action)) {
                Log.e("onStartCommand", ACTION_CLOSE);
                getApplicationContext().sendBroadcast(new Intent(ACTION_EXIT));
                if (mEqualizer != null) {
                    mEqualizer.setEnabled(false);
                    mEqualizer.release();
                    mEqualizer = null;
                }
                if (mBassBoost != null) {
                    mBassBoost.setEnabled(false);
                    mBassBoost.release();
                    mBassBoost = null;
                }
                if (mVirtualizer != null) {
                    mVirtualizer.setEnabled(false);
                    mVirtualizer.release();
                    mVirtualizer = null;
                }
                if (mPresetReverb != null) {
                    mPresetReverb.setEnabled(false);
                    mPresetReverb.release();
                    mPresetReverb = null;
                }
                stopSelf();
            } else if (ACTION_EQ_SWITCH1.equals(action)) {
                // Same first-toggle rule as the receiver: the first switch after onCreate turns
                // the equalizer on whatever its state.
                if (firstToggle) {
                    openOrCloseEqualizer(true);
                    firstToggle = false;
                    return START_STICKY;
                }
                if (mEqualizerOn) {
                    openOrCloseEqualizer(false);
                } else {
                    openOrCloseEqualizer(true);
                }

            }
            // Every path returns START_STICKY.
            return START_STICKY;
        }
        return START_STICKY;

    }

    /**
     * Central on/off switch. Turning on creates each missing effect on session 0 and reapplies the
     * stored bands, bass, virtualizer and, when enabled, reverb, then raises the volume. Turning
     * off releases each effect and restores the volume. Both paths then refresh the notification
     * icon, broadcast a UI update and restart the widget loop.
     */
    public void openOrCloseEqualizer(boolean on) {
        mEqualizerOn = on;
        mEQAppWidgetProvider.notifyChange(EQService.this, null);
        mEqSwitchAppWidgetProvider.notifyChange(this, null);
        mEqSwitchAppWidgetProvider2.notifyChange(this, null);
        if (mEqualizerOn) {
            try {
                // Effects that already exist are kept and only get their values reapplied.
                if (mEqualizer == null) {
                    mEqualizer = new Equalizer(0, 0);
                    mEqualizer.setEnabled(true);
                }
                // With mApplyAllBands set, the first of these calls restores all five bands and
                // clears the flag; the rest apply one band each.
                for (int i = 0; i < 5; i++) {
                    setEQBarValue(i, mEQBarValue[i]);
                }
                if (mBassBoost == null) {
                    mBassBoost = new BassBoost(0, 0);
                    mBassBoost.setEnabled(true);
                }
                if (mBassBoost != null) {
                    mBassBoost.setStrength(mBassValue);
                }
                if (mVirtualizer == null) {
                    mVirtualizer = new Virtualizer(0, 0);
                    mVirtualizer.setEnabled(true);
                }
                if (mVirtualizer != null) {
                    mVirtualizer.setStrength(mVirtualizerValue);
                }
                // Reverb is reapplied only when the activity's static reverbEnabled flag is set;
                // otherwise no reverb is created here.
                if (EQActivity.reverbEnabled) {
                    setReverbValue(mReverbValue);
                }
                // Raises the volume through VolumeHelper; the turn-off path restores it unless
                // enabling failed.
                new VolumeHelper().updateVolumeByFixedValue(EQService.this, true);
            } catch (Exception e) {
                Toast.makeText(EQService.this.getApplicationContext(), "The equalizer is occupied, you may completely exit some equalizer apps", Toast.LENGTH_LONG).show();
                // 由于获取equalizer失败 不进行音量的调整
                mHasAdjustedVolume = false;
                // This recursive call releases any effects created so far and refreshes the
                // notification and UI. The lines after the catch then do that again with the
                // equalizer off.
                openOrCloseEqualizer(false);
            }
        } else {
            // Each effect is disabled, released and set to null, so the next turn-on creates a
            // fresh instance.
            if (mEqualizer != null) {
                mEqualizer.setEnabled(false);
                mEqualizer.release();
                mEqualizer = null;
            }
            if (mBassBoost != null) {
                mBassBoost.setEnabled(false);
                mBassBoost.release();
                mBassBoost = null;
            }
            if (mVirtualizer != null) {
                mVirtualizer.setEnabled(false);
                mVirtualizer.release();
                mVirtualizer = null;
            }
            // Turning on again re-applies the stored reverb while reverb is enabled.
            if (mPresetReverb != null) {
                mPresetReverb.setEnabled(false);
                mPresetReverb.release();
                mPresetReverb = null;
            }
            if (mHasAdjustedVolume) {
                // 如果Equalizer真正起了作用才还原音量
                new VolumeHelper().updateVolumeByFixedValue(EQService.this, false);
            }
            // Sets the flag back to true, so a failed start skips only its own volume restore.
            mHasAdjustedVolume = true;
        }
    // Null after cancelNotification or when notifications were off at start; then only the widgets
    // and the UI learn of the change.
    if (mNotification != null) {
            mNotification.contentView.setImageViewResource(com.music.bass.equalizer.volume.booster.pro.R.id.eq_switch, mEqualizerOn ? com.music.bass.equalizer.volume.booster.pro.R.drawable.desktop_1and1_button01_on : com.music.bass.equalizer.volume.booster.pro.R.drawable.desktop_1and1_button01_off);
        mNotificationManager.notify(3, mNotification);
        }
        // Broadcasts ACTION_UPDATE_UI so listeners can refresh.
        sendBroadcast(new Intent(ACTION_UPDATE_UI));
        // Restarts the widget refresh loop, which keeps going only while the equalizer is on and
        // music plays.
        mHandler.post(mRunnable);
    }


    /**
     * Band levels are in millibels. With a band range of -1500 to 1500, a value of 2000 is stored
     * and applied as 1500. Without a live equalizer the value is still stored, and
     * openOrCloseEqualizer applies the stored array when it creates one.
     */
    public void setEQBarValue(int bar, int value) {
        try {

            short band = (short) bar;
            // After a reverb preset, this call only restores the five stored levels; its own bar
            // and value are not stored.
            if (mApplyAllBands) {
                for (short i = 0; i < 5; i++) {
                    if (mEqualizer != null) {
                        try {
                            mEqualizer.setBandLevel(i, (short) mEQBarValue[i]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                mApplyAllBands = false;
            } else {
                // Clamps against the range read in onCreate.
                if (mLowerBandLevel > value) {
                    mEQBarValue[bar] = mLowerBandLevel;
                } else if (mUpperBandLevel < value) {
                    mEQBarValue[bar] = mUpperBandLevel;
                } else {
                    mEQBarValue[bar] = value;
                }
                if (mEqualizer != null) {
                    try {
                        mEqualizer.setBandLevel(band, (short) mEQBarValue[bar]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (java.lang.NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * A value of 0 turns reverb off and restores the stored bands. Values 1 to 6 set that preset
     * and overwrite the bands with the matching row of mReverbPresetLevels times 100, so 2 gives
     * -900, 100, 900, -600 and -200 millibels. The stored band values are left untouched, so they
     * come back when reverb returns to 0 or a band is next moved.
     */
    public void setReverbValue(short value) {
        mReverbValue = value;
        if (mReverbValue == 0) {
            if (mPresetReverb != null) {
                mPresetReverb.setEnabled(false);
                mPresetReverb.release();
                mPresetReverb = null;
            }
            for (int i = 0; i < 5; i++) {
                setEQBarValue(i, mEQBarValue[i]);
            }
            mApplyAllBands = false;
        } else {
            try {
                if (mPresetReverb == null) {
                    // Created with the highest priority on session 0.
                    mPresetReverb = new PresetReverb(Integer.MAX_VALUE, 0);
                }
                mPresetReverb.setPreset(mReverbValue);
                mPresetReverb.setEnabled(true);
                // Needs an existing equalizer; without one the exception goes to the catch and
                // mApplyAllBands stays unset.
                for (short i = 0; i < 5; i++) {
                    mEqualizer.setBandLevel(i, (short) (mReverbPresetLevels[mReverbValue - 1][i] * 100));
                }
                mApplyAllBands = true;
            } catch (Exception e) {
                // Reverb or equalizer unavailable; ignored
            }
        }
    }

    /**
     * The strength is stored even when no virtualizer exists, so openOrCloseEqualizer applies it
     * when the effect is next created. The notification is rebuilt to show the new value.
     */
    public void setVirtualizerValue(int value) {
        mVirtualizerValue = (short) value;
        try {
            if (mVirtualizer != null) {
                mVirtualizer.setStrength(mVirtualizerValue);
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Rebuilding the notification calls startForeground again, unless notifications are
        // disabled in preferences.
        showNotification();
    }


    /**
     * Same pattern as setVirtualizerValue for bass, plus a refresh of the main widget.
     */
    public void updateBassValue(int value) {
        mBassValue = (short) value;
        try {
            if (mBassBoost != null) {
                mBassBoost.setStrength(mBassValue);
            }
        } catch (UnsupportedOperationException e) {
            e.printStackTrace();
        } catch (IllegalStateException e){
            e.printStackTrace();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mEQAppWidgetProvider != null) {
            mEQAppWidgetProvider.notifyChange(this, null);
        }
        showNotification();
    }
}
