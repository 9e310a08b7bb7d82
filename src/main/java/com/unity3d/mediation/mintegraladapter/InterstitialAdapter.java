/*
 * Builds an interstitial ad object for the mediation layer from one adapter configuration. a()
 * turns the configuration into RequestData, asks the IMintegralAds for an
 * IMintegralInterstitialAd, and wraps both in an anonymous ad. The wrapper's load first
 * initializes the SDK through ads.initialize and only then loads the interstitial, while show
 * passes straight through. The public constructor uses MintegralAds.INSTANCE, so every adapter
 * built that way shares one initialization state.
 */
package com.unity3d.mediation.mintegraladapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mintegraladapter.mintegral.IMintegralAds;
import com.unity3d.mediation.mintegraladapter.mintegral.IMintegralInterstitialAd;
import com.unity3d.mediation.mintegraladapter.mintegral.MintegralAds;
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData;

/**
 * Unity Ads Mintegral Adapter.
 */
public class InterstitialAdapter implements IMediationInterstitialAdapter {

    @NonNull
    @Override
    public IMediationInterstitialAd a(@NonNull Context context,
        @NonNull MediationAdapterConfiguration adapterConfiguration) {
        // Deserialize the network configuration into a request data object.
        final RequestData requestData = RequestData.fromConfiguration(adapterConfiguration);
        // The ad object is created right away, before any SDK initialization; it is loaded only
        // after initialization succeeds in c.
        final IMintegralInterstitialAd interstitialAd = ads.createInterstitialAd(context, requestData);

        return new IMediationInterstitialAd() {
            @NonNull
            @Override
            public String a() {
                // Reports the placement ID as held in the request data; null as an empty string.
                return requestData.getPlacementIdOrNull() == null ? "" : requestData.getPlacementIdOrNull();
            }

            // Loading needs either an adm value or test mode. Without both, ADAPTER_PARAM_FAILURE
            // goes to the listener's d and the SDK is never initialized.
            @Override
            public void c(@NonNull IMediationInterstitialLoadListener loadListener) {
                if (!requestData.hasAdm() && !requestData.isTestMode()) {
                    loadListener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                            "Mintegral adapter supports bidding only. HB adm is missing");
                    return;
                }

                // The same loadListener is captured here. On b it is handed to the interstitial's
                // load, and on a it receives the initialization error instead.
                ads.initialize(context, requestData, new IMediationInitializationListener() {
                    @Override
                    public void b() {
                        interstitialAd.load(loadListener);
                    }

                    @Override
                    public void a(AdapterInitializationError initializationError, String message) {
                        // Example: error E with message m becomes "Mintegral SDK has failed
                        // Initialization. Reason E m", reported as INITIALIZATION_ERROR.
                        String formattedError = String.format("Mintegral SDK has failed Initialization. Reason %s %s", initializationError, message);
                        loadListener.d(AdapterLoadError.INITIALIZATION_ERROR, formattedError);
                    }
                });
            }

            // Forwards the show listener to the interstitial created in a. No initialization or
            // adm check happens at this level.
            @Override
            public void b(@NonNull Context context, @NonNull IMediationInterstitialShowListener showListener) {
                interstitialAd.show(showListener);
            }
        };
    }

    /**
     * Source of SDK initialization and ad creation. It is fixed at construction and used by every
     * ad this adapter builds.
     */
    private final IMintegralAds ads;

    public InterstitialAdapter() {
        this(MintegralAds.INSTANCE);
    }

    /**
     * Lets a different IMintegralAds take the place of the shared INSTANCE.
     */
    InterstitialAdapter(IMintegralAds ads) {
        this.ads = ads;
    }
}
