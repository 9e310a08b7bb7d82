/*
 * Drives Vungle interstitial loads and plays for one placement id, with or without adm markup.
 * Load results arrive through a single static LoadAdCallback. Each instance therefore registers
 * its load listener in a static map keyed by placement id, and the callback removes and notifies
 * whichever listener is pending for that id. Play events go through a per-instance PlayAdCallback,
 * which forwards to the show listener stored by the last show call that passed canPlayAd. Loads
 * and shows both reject a null or empty placement id before calling the SDK.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentHashMap;

public class VungleInterstitialAd implements IVungleInterstitialAd {
    // Listeners
    private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> pendingLoadListeners = new ConcurrentHashMap<>();

    private static final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onError(String placementRefId, VungleException exception) {
            // Using remove rather than get makes each listener fire at most once; a result for an
            // id with no pending listener is dropped.
            IMediationInterstitialLoadListener listener = pendingLoadListeners.remove(placementRefId);
            if (listener != null) {
                listener.d(VungleErrorCode.toLoadError(exception), VungleErrorCode.formatError(exception));
            }
        }

        @Override
        public void onAdLoad(String placementRefId) {
            IMediationInterstitialLoadListener listener = pendingLoadListeners.remove(placementRefId);
            if (listener != null) {
                listener.b();
            }
        }
    };

    /**
     * Assigned only just before Vungle.playAd; until then the callbacks below find null and notify
     * nobody.
     */
    private IMediationInterstitialShowListener showListener;

    private final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdViewed(String placementRefId) {
            if (showListener != null) {
                showListener.a();
            }
        }

        @Override
        public void onError(String placementRefId, VungleException exception) {
            if (showListener != null) {
                showListener.f(VungleErrorCode.toShowError(exception), VungleErrorCode.formatError(exception));
            }
        }

        @Override
        public void onAdClick(String placementRefId) {
            if (showListener != null) {
                showListener.c();
            }
        }

        @Override
        public void onAdEnd(String placementRefId, boolean completed, boolean isCTAClicked) {
            //unused in interstitials
        }

        @Override
        public void onAdStart(String placementRefId) {
            if (showListener != null) {
                showListener.b();
            }
        }

        @Override
        public void onAdEnd(String placementRefId) {
            if (showListener != null) {
                showListener.d();
            }
        }

        @Override
        public void onAdRewarded(String placementRefId){
            //unused
        }

        @Override
        public void onAdLeftApplication(String placementRefId){
            //unused
        }

        @Override
        public void creativeId(String creativeId) {
            //unused
        }
    };

    private final String placementId;

    public VungleInterstitialAd(String placementId) {
        this.placementId = placementId;
    }

    private void registerLoadListener(IMediationInterstitialLoadListener listener) {
        // Before replacing a still-pending listener, this fails the old one with
        // TOO_MANY_REQUESTS, so it does not wait for a result that will go to the new listener.
        // Example: two loads for the same id are made before the SDK answers. The first listener
        // gets this cancellation, and the second gets the SDK result.
        IMediationInterstitialLoadListener old = pendingLoadListeners.remove(placementId);
        if (old != null) {
            old.d(AdapterLoadError.TOO_MANY_REQUESTS, "Vungle experienced a load error: " +
                    "Load attempt for placementId: " + placementId + " has been cancelled due " +
                    "to new load started for the placementId " + placementId + ".");
        }
        pendingLoadListeners.put(placementId, listener);
    }

    @Override
    public void showAd(@NonNull IMediationInterstitialShowListener listener) {
        if (placementId != null && !placementId.isEmpty()) {
            // Checked first so that an unplayable ad is reported as AD_NOT_LOADED at once, and the
            // show listener is not bound for a play that never starts.
            if (Vungle.canPlayAd(placementId)) {
                showListener = listener;
                Vungle.playAd(placementId, null, playCallback);
            } else {
                listener.f(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
            }
        } else {
            listener.f(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
        }
    }

    @Override
    public void loadAd(@NonNull IMediationInterstitialLoadListener listener) {
        if (placementId != null && !placementId.isEmpty()) {
            // The listener is registered before Vungle.loadAd, so even a callback that fires
            // during that call finds it in the map.
            registerLoadListener(listener);
            Vungle.loadAd(placementId, loadCallback);
        } else {
            listener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty" );
        }
    }

    @Override
    public void showAdWithMarkup(@NonNull IMediationInterstitialShowListener listener, @NonNull String adm) {
        if (placementId != null && !placementId.isEmpty()) {
            // Same flow as showAd, but the availability check and the play call both carry adm.
            if (Vungle.canPlayAd(placementId, adm)) {
                showListener = listener;
                Vungle.playAd(placementId, adm, null, playCallback);
            } else {
                listener.f(AdapterShowError.AD_NOT_LOADED, "Ad can't be played");
            }
        } else {
            listener.f(AdapterShowError.AD_NOT_LOADED, "Vungle experienced a show error: PlacementId is empty");
        }
    }

    @Override
    public void loadAdWithMarkup(@NonNull String adm, @NonNull IMediationInterstitialLoadListener listener) {
        if (placementId != null && !placementId.isEmpty()) {
            // Same register-then-load order as loadAd, with adm passed on to the SDK load.
            registerLoadListener(listener);
            Vungle.loadAd(placementId, adm, null, loadCallback);
        } else {
            listener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Vungle experienced a load error: PlacementId is empty" );
        }
    }
}
