/*
 * Checks, under Robolectric, that StreamingAssets lists and reads files from the app's assets and
 * gives null for a missing one. It also checks that games.primepeaks.ads.SharedPreferences reads
 * strings from the current activity's default preferences, falling back to the given default.
 */
package games.primepeaks;

import static games.primepeaks.Hosts.app;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class UnityHelpersTest {

    @Test
    public void listsAndReadsStreamingAssets() {
        assertArrayEquals(new String[] {"greeting.txt"}, StreamingAssets.list(app(), "streaming"));
        assertEquals("Streaming asset read whole by StreamingAssets.read.\n",
                new String(StreamingAssets.read(app(), "streaming/greeting.txt"), StandardCharsets.UTF_8));
    }

    @Test
    public void readOfMissingAssetIsNull() {
        assertNull(StreamingAssets.read(app(), "streaming/missing.txt"));
    }

    @Test
    public void readsCurrentActivityPreferences() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // getString is expected to read the preferences of UnityPlayer.currentActivity, so the
        // test sets it first; commit() writes synchronously, so the value is there at once.
        UnityPlayer.currentActivity = activity;
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("player", "Ada").commit();
        assertEquals("Ada", games.primepeaks.ads.SharedPreferences.getString("player", "none"));
        assertEquals("none", games.primepeaks.ads.SharedPreferences.getString("missing", "none"));
    }
}
