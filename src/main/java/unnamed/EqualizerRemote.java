package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * What the main screen asks of the equalizer service. Band levels are in dB; bass and virtualizer
 * strengths run 0..1000.
 */
public interface EqualizerRemote {
    int getBandLevel(int band) throws RemoteException;

    /**
     * Each call declares RemoteException, so callers must handle it even though the binder is
     * local.
     */
    void setBandLevel(int band, int level) throws RemoteException;

    int getLowerBandLevel() throws RemoteException;

    int getUpperBandLevel() throws RemoteException;

    boolean isEnabled() throws RemoteException;

    void setEnabled(boolean on) throws RemoteException;

    int getVolume() throws RemoteException;

    void setVolume(int volume) throws RemoteException;

    int getMaxVolume() throws RemoteException;

    int getBassStrength() throws RemoteException;

    void setBassStrength(int strength) throws RemoteException;

    int getVirtualizerStrength() throws RemoteException;

    void setVirtualizerStrength(int strength) throws RemoteException;

    int getReverbValue() throws RemoteException;

    void setReverbValue(int value) throws RemoteException;

    /**
     * The preset shown changed: the notification is shown again with its name.
     */
    void markUserPreset(boolean show) throws RemoteException;

    /**
     * The service's binder; the service runs in the app's process, so the binder itself is the
     * interface.
     */
    abstract class Stub extends Binder implements EqualizerRemote {

        /**
         * Returns null for a null binder or any binder that is not a local Stub, since only a Stub
         * implements EqualizerRemote.
         */
        public static EqualizerRemote asInterface(IBinder binder) {
            return binder instanceof EqualizerRemote ? (EqualizerRemote) binder : null;
        }
    }
}
