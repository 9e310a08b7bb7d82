/*
 * Connects the Vungle SDK's rewarded ad loading and playing to the mediation layer's load and show
 * listeners. Pending load listeners live in a static map keyed by placement id that all instances
 * share. One static load callback looks up and removes the matching listener, so each listener
 * hears back at most once. The show listener belongs to each instance and is set only after the
 * SDK confirms the ad can play; the play callback then forwards playback events to it.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleRewardedAd implements IVungleRewardedAd {
    /**
     * Holds at most one pending listener per placement id, across all instances of this class.
     */
    private static final ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListeners = new ConcurrentHashMap<String, IMediationRewardedLoadListener>();
    /**
     * A single callback serves every load, so it finds its listener only through placementRefId.
     */
    private static final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onError(String placementRefId, VungleException vungleException) {
            // remove rather than get, so a later callback for the same placement finds nothing;
            // null means the listener was already answered or superseded.
            IMediationRewardedLoadListener listener = loadListeners.remove(placementRefId);
            if (listener != null) {
                // VungleErrorCode turns the SDK exception into both the adapter error value and
                // the message text.
                listener.d(VungleErrorCode.toLoadError(vungleException), VungleErrorCode.formatError(vungleException));
            }
        }

        @Override
        public void onAdLoad(String placementRefId) {
            IMediationRewardedLoadListener listener = loadListeners.remove(placementRefId);
            if (listener != null) {
                listener.b();
            }
        }
    };

    /**
     * Replaced on each playable showAd, so events from an earlier play reach whichever listener
     * was stored last.
     */
    private IMediationRewardedShowListener showListener;
    private final String placementId;

    public VungleRewardedAd(String placementId) {
        this.placementId = placementId;
    }

    // A new load for the same placement cancels the pending one.
    private void registerLoadListener(IMediationRewardedLoadListener listener) {
        // The old listener is taken out and sent TOO_MANY_REQUESTS before the new one is stored
        // under the same key.
        IMediationRewardedLoadListener existingListener = loadListeners.remove(placementId);

        if (existingListener != null) {
            existingListener.d(AdapterLoadError.TOO_MANY_REQUESTS, "Vungle experienced a load error: Load attempt for placementId: " + placementId + " has been cancelled due to new load started for the placementId " + placementId + ".");
        }
        loadListeners.put(placementId, listener);
    }

    /**
     * An instance field, so play events reach only this instance's showListener; placementRefId is
     * not checked.
     */
    private final PlayAdCallback playAdCallback = new PlayAdCallback() {
        @Override
        public void onError(String placementRefId, VungleException vungleException) {
            if (showListener != null) {
                showListener.f(VungleErrorCode.toShowError(vungleException), VungleErrorCode.formatError(vungleException));
            }
        }

        @Override
        public void onAdViewed(String placementRefId) {
            if (showListener != null) {
                showListener.a();
            }
        }

        @Override
        public void onAdStart(String placementRefId) {
            if (showListener != null) {
                showListener.b();
            }
        }

        @Override
        public void onAdClick(String placementRefId) {
            if (showListener != null) {
                showListener.c();
            }
        }

        // This three-argument overload does nothing; the one-argument onAdEnd below is the one
        // that forwards.
        @Override
        public void onAdEnd(String placementRefId, boolean completed, boolean isCTAClicked) {
        }

        // Intentionally empty; leaving the app is not forwarded.
        @Override
        public void onAdLeftApplication(String placementRefId) {

        }

        @Override
        public void onAdRewarded(String placementRefId) {
            if (showListener != null) {
                // A new VungleReward each time, whose type and amount are fixed values rather than
                // data from the SDK.
                showListener.e(new VungleReward());
            }
        }

        @Override
        public void creativeId(String creativeId) {
        }

        @Override
        public void onAdEnd(String placementRefId) {
            if (showListener != null) {
                showListener.d();
            }
        }
    };

    @Override
    public void loadAd(@NonNull IMediationRewardedLoadListener listener) {
        // Rejected before registerLoadListener, so an invalid request never cancels another
        // instance's pending load for a placement.
        if (placementId == null || placementId.isEmpty()) {
            listener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
            return;
        }
        registerLoadListener(listener);
        // The result comes back through the shared loadCallback under this placementId.
        Vungle.loadAd(placementId, loadCallback);
    }

    @Override
    public void showAd(@NonNull IMediationRewardedShowListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.f(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
            return;
        }
        // showListener is assigned only when playable, so a rejected show leaves any current
        // listener in place.
        if (Vungle.canPlayAd(placementId)) {
            showListener = listener;
            // A null ad config is passed to the SDK.
            Vungle.playAd(placementId, null, playAdCallback);
        } else {
            listener.f(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }

    @Override
    public void loadAdWithMarkup(String adMarkup, IMediationRewardedLoadListener listener) {
        if (placementId == null || placementId.isEmpty()) {
            listener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty");
            return;
        }
        registerLoadListener(listener);
        // The bid markup goes with the placement id, with a null ad config.
        Vungle.loadAd(placementId, adMarkup, null, loadCallback);
    }

    @Override
    public void showAdWithMarkup(@NonNull IMediationRewardedShowListener listener, @NonNull String adMarkup) {
        if (placementId == null || placementId.isEmpty()) {
            listener.f(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
            return;
        }
        // The playability check includes the markup, matching how the ad was loaded.
        if (Vungle.canPlayAd(placementId, adMarkup)) {
            showListener = listener;
            Vungle.playAd(placementId, adMarkup, null, playAdCallback);
        } else {
            listener.f(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
        }
    }
}
