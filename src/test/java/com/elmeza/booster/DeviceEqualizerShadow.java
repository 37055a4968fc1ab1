package com.elmeza.booster;

import android.media.audiofx.AudioEffect;
import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.util.Optional;

/**
 * The host's equalizer as a phone has it: five bands that go from -15 to +15 dB (Robolectric's
 * own reports a range of 0..0).
 */
@Implements(Equalizer.class)
public class DeviceEqualizerShadow extends ShadowEqualizer {
    /**
     * The request key as the effect sends it; ByteBuffer.equals compares the remaining bytes, not
     * identity.
     */
    private static final ByteBuffer LEVEL_RANGE = ByteBuffer.wrap(AudioEffect.intToByteArray(Equalizer.PARAM_LEVEL_RANGE));

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (LEVEL_RANGE.equals(parameter)) {
            // Two shorts, minimum then maximum, in millibels: -1500 and 1500 are -15 and +15 dB.
            ByteBuffer range = ByteBuffer.allocate(4);
            range.put(AudioEffect.shortToByteArray((short) -1500)).put(AudioEffect.shortToByteArray((short) 1500));
            // Rewound so the reader starts at the minimum, not past the end.
            range.rewind();
            return Optional.of(range);
        }
        // Every other parameter keeps Robolectric's own answer.
        return super.getDefaultParameter(parameter);
    }
}
