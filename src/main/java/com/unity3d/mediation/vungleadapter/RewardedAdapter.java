/*
 * Adapts the Vungle rewarded wrapper to the mediation rewarded interface. Calling a on the adapter
 * reads the placement id and the optional adm markup, derives the SDK initialization data and
 * creates one IVungleRewardedAd. The returned ad object keeps all of these for its lifetime. A
 * load initializes the SDK first when needed, then loads with or without markup. A show uses the
 * same null test on adm, so loading and showing always take matching paths.
 */
package com.unity3d.mediation.vungleadapter;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds;
import com.unity3d.mediation.vungleadapter.vungle.IVungleRewardedAd;
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData;
import com.unity3d.mediation.vungleadapter.vungle.VungleAds;

public class RewardedAdapter implements IMediationRewardedAdapter {

    /**
     * Package-visible so that a different IVungleAds can be passed through the second constructor;
     * the public constructor uses the VungleAds singleton.
     */
    final IVungleAds vungleAds;

    public RewardedAdapter() {
        this(VungleAds.INSTANCE);
    }

    RewardedAdapter(@NonNull IVungleAds vungleAds) {
        this.vungleAds = vungleAds;
    }

    @NonNull
    @Override
    public IMediationRewardedAd a(
            @NonNull final Context context,
            @NonNull MediationAdapterConfiguration adapterConfiguration) {
        // These values are captured once here and reused by every load and show on the returned
        // object.
        final InitializationRequestData initData = InitializationRequestData.fromConfiguration(adapterConfiguration);
        final String placementId = adapterConfiguration.a("placementId");
        final String adm = adapterConfiguration.a("adm");
        final IVungleRewardedAd vungleRewardedAd = vungleAds.createRewardedAd(placementId);

        return new IMediationRewardedAd() {
            @NonNull
            @Override
            public String a() {
                // An empty string stands in for a missing placement id so that the @NonNull
                // contract holds.
                return placementId == null ? "" : placementId;
            }

            @Override
            public void c(@NonNull final IMediationRewardedLoadListener mediationRewardedLoadListener) {
                // An uninitialized SDK defers the load to the initialization callback. An
                // initialization failure is reported to the load listener as INITIALIZATION_ERROR,
                // and no load is attempted.
                if (vungleAds.isSdkInitialized()) {
                    loadPlacement(adm, mediationRewardedLoadListener);
                } else {
                    vungleAds.initialize(context, initData, new IMediationInitializationListener() {
                        @Override
                        public void a(AdapterInitializationError adapterInitializationError, String message) {
                            mediationRewardedLoadListener.d(AdapterLoadError.INITIALIZATION_ERROR, "Vungle experienced a load error: " + adapterInitializationError + " : " + message);
                        }

                        @Override
                        public void b() {
                            loadPlacement(adm, mediationRewardedLoadListener);
                        }
                    });
                }
            }

            @Override
            public void b(
                    @NonNull Context context,
                    @NonNull IMediationRewardedShowListener mediationRewardedShowListener) {
                // Null adm means the plain show; otherwise the captured markup goes along with the
                // show call.
                if (adm == null) {
                    vungleRewardedAd.showAd(mediationRewardedShowListener);
                } else {
                    vungleRewardedAd.showAdWithMarkup(mediationRewardedShowListener, adm);
                }
            }

            // Called from both the direct path and the post-initialization path, so both pick
            // plain or markup loading the same way.
            final void loadPlacement(
                    @Nullable String adm,
                    @NonNull IMediationRewardedLoadListener mediationRewardedLoadListener) {
                if (adm == null) {
                    vungleRewardedAd.loadAd(mediationRewardedLoadListener);
                } else {
                    vungleRewardedAd.loadAdWithMarkup(adm, mediationRewardedLoadListener);
                }
            }
        };
    }
}
