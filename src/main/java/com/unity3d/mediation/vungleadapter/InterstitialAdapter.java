/*
 * Adapts the Vungle interstitial wrapper to the mediation interstitial interface. Calling a on the
 * adapter builds an ad object from the configuration. It derives the SDK initialization data,
 * reads the placement id and the optional adm markup, and creates one IVungleInterstitialAd up
 * front. Loading first makes sure the SDK is initialized, going through vungleAds.initialize when
 * it is not, and then loads with or without markup. Showing picks the plain or markup path by the
 * same adm test as loading, so an ad loaded with markup is also shown with it.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAd;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleInterstitialAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class InterstitialAdapter implements IMediationInterstitialAdapter {

    /**
     * Package-visible so that a different IVungleAds can be passed through the second constructor;
     * the public constructor binds the shared VungleAds singleton.
     */
    final IVungleAds vungleAds;

    public InterstitialAdapter() {
        this(VungleAds.INSTANCE);
    }

    InterstitialAdapter(@NonNull IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @NonNull
    @Override
    public IMediationInterstitialAd a(
            @NonNull final Context context,
            @NonNull MediationAdapterConfiguration adapterConfiguration) {
        // These values are captured once here and closed over by the returned object; every later
        // load and show on that object reuses them.
        final InitializationRequestData initData = InitializationRequestData.fromConfiguration(adapterConfiguration);
        final String placementId = adapterConfiguration.a("placementId");
        final String adm = adapterConfiguration.a("adm");
        final IVungleInterstitialAd vungleInterstitialAd = vungleAds.createInterstitialAd(placementId);

        return new IMediationInterstitialAd() {
            @NonNull
            @Override
            public String a() {
                // Falls back to an empty string so that the @NonNull return holds even when no
                // placement id was configured.
                return placementId == null ? "" : placementId;
            }

            @Override
            public void c(@NonNull final IMediationInterstitialLoadListener mediationInterstitialLoadListener) {
                // If the SDK is already up, the load goes straight through. Otherwise the load
                // waits for the initialization callback, and an initialization failure reaches the
                // load listener as INITIALIZATION_ERROR without any load attempt.
                if (vungleAds.isSdkInitialized()) {
                    loadPlacement(adm, mediationInterstitialLoadListener);
                } else {
                    vungleAds.initialize(context, initData, new IMediationInitializationListener() {
                        @Override
                        public void a(AdapterInitializationError adapterInitializationError, String message) {
                            mediationInterstitialLoadListener.d(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: " + adapterInitializationError + " : " + message);
                        }

                        @Override
                        public void b() {
                            loadPlacement(adm, mediationInterstitialLoadListener);
                        }
                    });
                }
            }

            @Override
            public void b(
                    @NonNull Context context,
                    @NonNull IMediationInterstitialShowListener mediationInterstitialShowListener) {
                // A null adm selects the plain show; otherwise the markup captured at creation is
                // handed to the SDK wrapper.
                if (adm == null) {
                    vungleInterstitialAd.showAd(mediationInterstitialShowListener);
                } else {
                    vungleInterstitialAd.showAdWithMarkup(mediationInterstitialShowListener, adm);
                }
            }

            // Shared by the immediate and the post-initialization load paths, so both choose
            // between plain and markup loading the same way.
            final void loadPlacement(
                    @Nullable String adm,
                    @NonNull IMediationInterstitialLoadListener mediationInterstitialLoadListener) {
                if (adm == null) {
                    vungleInterstitialAd.loadAd(mediationInterstitialLoadListener);
                } else {
                    vungleInterstitialAd.loadAdWithMarkup(adm, mediationInterstitialLoadListener);
                }
            }
        };
    }
}
