package unnamed;

/**
 * One captured FFT: bytes 0 and 1 are the DC and Nyquist parts, then a real and an imaginary
 * byte for each frequency.
 */
public class FftData {
    public final byte[] bytes;

    public FftData(byte[] bytes) {
        this.bytes = bytes;
    }

    /**
     * Magnitude of frequency k (k >= 1) in dB, 0 for silence.
     */
    public float decibels(int k) {
        // The bytes are signed, so re and im each run -128..127; k must be below size() or
        // indexing throws.
        float re = bytes[2 * k];
        float im = bytes[2 * k + 1];
        float magnitude = re * re + im * im;
        return magnitude > 0 ? (float) (10 * Math.log10(magnitude)) : 0;
    }

    public int size() {
        return bytes.length / 2;
    }
}
