/*
 * Pulls a tracking_id parameter out of an install referrer broadcast and saves it in the private
 * "tracker" preferences, where getTrackingId reads it back. The two methods share only that
 * preference file and key, so a lookup before any matching broadcast returns null.
 */
package com.selsavo.tracker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.net.URLDecoder;

public class InstallReferrerReceiver extends BroadcastReceiver {
  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      String referrer = intent.getStringExtra("referrer");
      if (referrer == null) return;

      // Raw string is URL encoded
      referrer = URLDecoder.decode(referrer, "UTF-8");

      // splits by "&" to support multiple parameters
      String[] pairs = referrer.split("&");
      for (String pair : pairs) {
        // splits by "=" to get key and value
        String[] param = pair.split("=");
        // if value exists check the key
        if (param.length == 2 && "tracking_id".equals(param[0])) {
          Log.i("Referrer", "Setting tracking ID: " + param[1]);
          SharedPreferences prefs = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
          SharedPreferences.Editor editor = prefs.edit();
          editor.putString("tracking_id", param[1]);
          // apply updates the in-memory preferences at once and writes to disk in the background.
          editor.apply();
          // do not process other values
          break;
        }
      }
    } catch (Exception e) {
      // A malformed percent escape makes decode throw, so the stored ID is left unchanged.
      Log.e("Referrer", "Failed to parse referrer", e);
    }
  }

  public static String getTrackingId(Context context) {
    SharedPreferences prefs = context.getSharedPreferences("tracker", Context.MODE_PRIVATE);
    String trackingId = prefs.getString("tracking_id", null);
    Log.i("Referrer", "Reading tracking ID: " + trackingId);
    return trackingId;
  }
}
