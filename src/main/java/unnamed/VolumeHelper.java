package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Raises the music volume by a fixed step while the effects are on, and takes that step back
 * once when they go off.
 */
public class VolumeHelper {
    private static final int STEP = 1;
    /**
     * The change made and not yet undone, shared by every helper.
     */
    private static int applied;

    public void updateVolumeByFixedValue(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Raises only while no change is pending, so repeated on calls add nothing.
        if (on && applied == 0) {
            // Capped at the stream maximum: at full volume the raise is 0, nothing is recorded,
            // and a later off changes nothing.
            int raised = Math.min(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume + STEP);
            // Flags 0: no volume panel is shown and no sound is played.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, raised, 0);
            applied = raised - volume;
        } else if (!on && applied != 0) {
            // Undoes from the present volume, so a change the user made since stays, floored at 0;
            // e.g. raised 7 to 8, user set 10, off gives 9.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, volume - applied), 0);
            applied = 0;
        }
    }
}
