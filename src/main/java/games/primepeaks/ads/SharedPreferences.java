/*
 * Reads a string from the default shared preferences of Unity's current activity, returning
 * defValue when the key is absent.
 */
package games.primepeaks.ads;

import android.preference.PreferenceManager;

import com.unity3d.player.UnityPlayer;

public class SharedPreferences {
    static public String getString(String key, String defValue) {
        android.content.SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(UnityPlayer.currentActivity);
        return sharedPreferences.getString(key, defValue);
    }
}
