/*
 * Wraps the static Vungle SDK for the whole process: it creates ad wrappers and coordinates
 * initialization. A caller of initialize that arrives while Vungle.init is still running is queued
 * in pendingListeners instead of starting a second init. When the InitCallback fires, every queued
 * listener is drained and notified of success or of the error, and the initializing flag is
 * cleared. Consent from the request data is pushed to the SDK on every initialize call, even when
 * the SDK is already up.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicReference;

public class VungleAds implements IVungleAds {

    /**
     * The adapters' public constructors use this instance, so all of them share one queue and one
     * in-progress flag.
     */
    public static final VungleAds INSTANCE = new VungleAds();

    /**
     * Starts out holding null, which isInitializing treats the same as false.
     */
    private final AtomicReference<Boolean> initializing = new AtomicReference<>();
    private final ConcurrentLinkedQueue<IMediationInitializationListener> pendingListeners = new ConcurrentLinkedQueue<>();

    private boolean isInitializing() {
        final Boolean initializing = this.initializing.get();
        return initializing != null && initializing;
    }

    /**
     * Holds the same lock as initialize. Without it, a listener could be queued after the drain
     * but before the flag is cleared, and it would then wait with no init running.
     */
    private synchronized void failPendingListeners(VungleException error) {
        while(!pendingListeners.isEmpty()) {
            final IMediationInitializationListener listener = pendingListeners.poll();
            if (listener != null) {
                listener.a(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR, error.getLocalizedMessage());
            }
        }

        initializing.set(false);
    }

    private synchronized void succeedPendingListeners() {
        while(!pendingListeners.isEmpty()) {
            final IMediationInitializationListener listener = pendingListeners.poll();
            if (listener != null) {
                listener.b();
            }
        }

        initializing.set(false);
    }

    /**
     * Null consents are skipped, so only laws with a GIVEN or DENIED status reach the SDK.
     */
    private void applyConsent(@NonNull InitializationRequestData initData) {
        if (initData.getGdprConsent() != null) {
            Vungle.updateConsentStatus(
                    initData.getGdprConsent(),
                    initData.getVersion());
        }
        if (initData.getCcpaConsent() != null) {
            Vungle.updateCCPAStatus(initData.getCcpaConsent());
        }
    }

    @Override
    public boolean isSdkInitialized() {
        return Vungle.isInitialized();
    }

    @NonNull
    @Override
    public IVungleRewardedAd createRewardedAd(String placementId) {
        return new VungleRewardedAd(placementId);
    }

    @NonNull
    @Override
    public IVungleInterstitialAd createInterstitialAd(String placementId) {
        return new VungleInterstitialAd(placementId);
    }

    @NonNull
    @Override
    public IVungleBannerAd createBannerAd() {
        return new VungleBannerAd();
    }

    @Override
    public synchronized void initialize(
            @NonNull Context context,
            @NonNull InitializationRequestData initData,
            @NonNull IMediationInitializationListener listener) {
        // Applied before the initialized check so that updated consent reaches the SDK on every
        // call, not only the first.
        applyConsent(initData);

        if (isSdkInitialized()) {
            listener.b();
        } else {
            pendingListeners.add(listener);

            // Another call has already started Vungle.init; this listener is served when that
            // init's callback drains the queue.
            if(isInitializing()) {
                return;
            }

            initializing.set(true);
            Vungle.init(
                    initData.getAppId(),
                    context.getApplicationContext(), new InitCallback() {
                        @Override
                        public void onError(VungleException error) {
                            failPendingListeners(error);
                        }

                        @Override
                        public void onSuccess() {
                            succeedPendingListeners();
                        }

                        @Override
                        public void onAutoCacheAdAvailable(String placementId) {

                        }
                    });
        }
    }
}
