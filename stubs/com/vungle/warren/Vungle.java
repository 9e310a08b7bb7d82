package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/* Stand-in for the Vungle SDK (an ad service, not served): one process-wide state. Started on the
 * main thread, it loads every placement there, with or without markup; a play uses the load up. */
public final class Vungle {
    public enum Consent { OPTED_IN, OPTED_OUT }

    /** The application context, set once started. */
    static Context context;
    private static String bidToken;
    private static Consent consentStatus;
    private static Consent ccpaStatus;
    private static final Set<String> playable = ConcurrentHashMap.newKeySet();

    private Vungle() {
    }

    /** Starts on the main thread, unless the app id is empty. */
    public static void init(String appId, Context context, InitCallback callback) {
        post(() -> {
            if (appId == null || appId.isEmpty()) {
                callback.onError(new VungleException(VungleException.INVALID_APP_ID));
                return;
            }
            Vungle.context = context;
            bidToken = UUID.randomUUID().toString();
            callback.onSuccess();
        });
    }

    public static boolean isInitialized() {
        return context != null;
    }

    /** Null until started. */
    public static String getAvailableBidTokens(Context context) {
        return isInitialized() ? bidToken : null;
    }

    public static void updateConsentStatus(Consent status, String version) {
        // Here the version is dropped; the real SDK keeps it and returns it from
        // getConsentMessageVersion.
        consentStatus = status;
    }

    public static Consent getConsentStatus() {
        return consentStatus;
    }

    public static void updateCCPAStatus(Consent status) {
        ccpaStatus = status;
    }

    public static Consent getCCPAStatus() {
        return ccpaStatus;
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        loadAd(placementId, null, null, callback);
    }

    /** Loads on the main thread; fails before start. */
    public static void loadAd(String placementId, String markup, AdConfig config, LoadAdCallback callback) {
        post(() -> {
            if (!isInitialized()) {
                callback.onError(placementId, new VungleException(VungleException.NOT_INITIALIZED));
                return;
            }
            playable.add(key(placementId, markup));
            callback.onAdLoad(placementId);
        });
    }

    public static boolean canPlayAd(String placementId) {
        return canPlayAd(placementId, null);
    }

    public static boolean canPlayAd(String placementId, String markup) {
        return playable.contains(key(placementId, markup));
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        playAd(placementId, null, config, callback);
    }

    /** Sends start, impression, reward, end and close, in that order. */
    public static void playAd(String placementId, String markup, AdConfig config, PlayAdCallback callback) {
        // This stub sends every event at once on the caller's thread, with onAdRewarded for every
        // placement; the real SDK plays the ad in its own activity, sends events as it plays, and
        // rewards only rewarded placements.
        if (!take(placementId, markup)) {
            callback.onError(placementId, new VungleException(VungleException.NO_SERVE));
            return;
        }
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        callback.onAdRewarded(placementId);
        callback.onAdEnd(placementId, true, false);
        callback.onAdEnd(placementId);
    }

    /** Uses a load up; false when there was none. */
    static boolean take(String placementId, String markup) {
        return playable.remove(key(placementId, markup));
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private static String key(String placementId, String markup) {
        return placementId + "\n" + markup;
    }
}
