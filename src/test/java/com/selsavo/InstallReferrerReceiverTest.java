/*
 * Checks both install-referrer receivers against the same broadcasts: each must take tracking_id
 * out of the referrer extra, percent-decode it, keep only the first occurrence, and store nothing
 * for an empty value or a broken escape. sendReferrer either broadcasts to every matching receiver
 * and idles the looper, or calls onReceive directly on the one chosen class. An unstored id reads
 * as null from tracker and as the empty string from helper.
 */
package com.selsavo;

import static games.primepeaks.Hosts.app;
import static games.primepeaks.Hosts.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerReceiverTest {

    /**
     * Google Play's broadcast: to both receivers of the manifest, or (receiver given) only to the
     * one of that class that the manifest registers for it.
     */
    private static void sendReferrer(String referrer, Class<?> receiver) {
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer);
        if (receiver == null) {
            app().sendBroadcast(intent);
            idle();
            return;
        }
        // Calling onReceive directly skips the broadcast queue, so no idle is needed; the
        // receivers the manifest registers for the action are filtered down to the class asked
        // for.
        for (BroadcastReceiver registered : shadowOf(app()).getReceiversForIntent(intent)) {
            if (registered.getClass() == receiver) {
                registered.onReceive(app(), intent);
            }
        }
    }

    @Test
    public void trackerStoresTrackingId() {
        assertNull(com.selsavo.tracker.InstallReferrerReceiver.getTrackingId(app()));
        sendReferrer("tracking_id=abc", com.selsavo.tracker.InstallReferrerReceiver.class);
        assertEquals("abc", com.selsavo.tracker.InstallReferrerReceiver.getTrackingId(app()));
    }

    @Test
    public void helperStoresTrackingId() {
        assertEquals("", com.selsavo.helper.InstallReferrerReceiver.getTrackingId(app()));
        sendReferrer("tracking_id=abc", com.selsavo.helper.InstallReferrerReceiver.class);
        assertEquals("abc", com.selsavo.helper.InstallReferrerReceiver.getTrackingId(app()));
    }

    @Test
    public void decodesEncodedReferrerWithSeveralParameters() {
        // Decoded, this reads utm_source=play&tracking_id=t+1&tracking_id=second; the expected t+1
        // shows that the escaped plus stays a plus and that the first tracking_id wins.
        sendReferrer("utm_source%3Dplay%26tracking_id%3Dt%2B1%26tracking_id%3Dsecond", null);
        assertEquals("t+1", com.selsavo.tracker.InstallReferrerReceiver.getTrackingId(app()));
        assertEquals("t+1", com.selsavo.helper.InstallReferrerReceiver.getTrackingId(app()));
    }

    @Test
    public void storesNothingForEmptyValueOrMalformedEscape() {
        sendReferrer("tracking_id=&utm_source=play", null);
        // %ZZ is not a valid escape, so nothing is stored even though abc precedes it, just as for
        // the empty value before.
        sendReferrer("tracking_id=abc%ZZ", null);
        assertNull(com.selsavo.tracker.InstallReferrerReceiver.getTrackingId(app()));
        assertEquals("", com.selsavo.helper.InstallReferrerReceiver.getTrackingId(app()));
    }
}
