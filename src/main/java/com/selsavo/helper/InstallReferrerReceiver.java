/*
 * Captures a tracking value from an install broadcast and keeps it for later reads. onReceive
 * parses the intent's referrer extra and writes the first tracking_id pair into the private
 * preferences file "tracker". getTrackingId reads the same file and key, so it returns an empty
 * string until a broadcast has stored a value.
 */
package com.selsavo.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URLDecoder;

public class InstallReferrerReceiver extends BroadcastReceiver {

    private static final String TAG = "Referrer";
    private static final String SHARED_PREFERENCES_NAME = "tracker";
    private static final String PROPERTY_TRACKING_ID = "tracking_id";


    public static String getTrackingId(Context context) {
        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        String trackingId = settings.getString(PROPERTY_TRACKING_ID, "");
        Log.i(TAG, "Reading tracking ID: " + trackingId);
        return trackingId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(TAG, "Received: " + intent);
            String referrer = intent.getStringExtra("referrer");
            if (referrer != null) {
                // Decoding happens before splitting, so an encoded & or = inside a value also acts
                // as a separator. Example: the referrer "utm_source=x&tracking_id=abc" yields the
                // pairs utm_source=x and tracking_id=abc, and "abc" is stored.
                String[] params = URLDecoder.decode(referrer, "UTF-8").split("&");
                for (String param : params) {
                    String[] values = param.split("=");
                    // A pair with an empty value ("tracking_id=") or a value holding another '='
                    // splits into a length other than 2, so it is skipped.
                    if (values.length == 2 && PROPERTY_TRACKING_ID.equals(values[0])) {
                        Log.i(TAG, "Setting tracking ID: " + values[1]);
                        SharedPreferences settings = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = settings.edit();
                        editor.putString(PROPERTY_TRACKING_ID, values[1]);
                        // apply() writes in the background, and the break keeps only the first
                        // matching pair.
                        editor.apply();
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Failed to parse referrer", e);
        }
    }
}
