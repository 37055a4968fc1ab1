/*
 * Exercises ProtocolLayout under Robolectric to check three things: start is enabled only while
 * the check box is ticked, opening the protocol records no agreement, and pressing start does
 * record it. Listener calls are appended to one string so that their order can be checked as well
 * as their presence.
 */
package com.tools.permission.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.tools.permission.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProtocolLayoutTest {

    @Test
    public void startIsEnabledOnlyWhileCheckedAndStoresAgreement() {
        Context context = RuntimeEnvironment.getApplication();
        ProtocolLayout layout = new ProtocolLayout(context);
        // The listener appends to a StringBuilder because the anonymous class can only capture an
        // effectively final local.
        final StringBuilder events = new StringBuilder();
        layout.setOnProtocolListener(new ProtocolLayout.ProtocolListener() {
            public void onPrivacyClick() { events.append("privacy "); }
            public void onStartClick() { events.append("start "); }
        });
        // Start begins enabled, and one click on the agree-to view leaves the box unticked and
        // start disabled; ticking the box directly enables start again.
        assertTrue(layout.getStartButton().isEnabled());
        layout.getAgreeTo().performClick();
        assertFalse(layout.getCheckBox().isChecked());
        assertFalse(layout.getStartButton().isEnabled());
        layout.getCheckBox().setChecked(true);
        assertTrue(layout.getStartButton().isEnabled());

        // Opening the protocol fires onPrivacyClick and leaves isProtocolAgreed false. Only the
        // start click stores the agreement and fires onStartClick, so the log reads "privacy start
        // ".
        layout.getProtocol().performClick();
        assertFalse(layout.isProtocolAgreed());
        layout.getStartButton().performClick();
        assertTrue(layout.isProtocolAgreed());
        assertEquals("privacy start ", events.toString());
        assertEquals(R.id.bs_protocol_start, layout.getStartButton().getId());
    }
}
