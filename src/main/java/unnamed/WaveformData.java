package unnamed;

/**
 * One captured waveform: unsigned 8-bit samples, 128 being silence.
 */
public class WaveformData {
    public final byte[] bytes;

    public WaveformData(byte[] bytes) {
        // Keeps the given array, not a copy, so changes to it show here.
        this.bytes = bytes;
    }
}
