/*
 * Builds a rewarded ad object for the mediation layer from one adapter configuration. a() decodes
 * the configuration into RequestData, obtains an IMintegralRewardedAd from the IMintegralAds, and
 * returns a wrapper around them. The wrapper's load runs SDK initialization through ads.initialize
 * and loads the rewarded ad only after success; show delegates directly. Adapters made with the
 * public constructor all share MintegralAds.INSTANCE and therefore its single initialization
 * state.
 */
package com.unity3d.mediation.mintegraladapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAd;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mintegraladapter.mintegral.IMintegralAds;
import com.unity3d.mediation.mintegraladapter.mintegral.IMintegralRewardedAd;
import com.unity3d.mediation.mintegraladapter.mintegral.MintegralAds;
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData;

/**
 * Unity Ads Mintegral Adapter.
 */
public class RewardedAdapter implements IMediationRewardedAdapter {
    @NonNull
    @Override
    public IMediationRewardedAd a(@NonNull Context context,
                                  @NonNull MediationAdapterConfiguration adapterConfiguration) {
        // Deserialize the network configuration into a request data object.
        final RequestData requestData = RequestData.fromConfiguration(adapterConfiguration);
        // Created before initialization; nothing is requested from the SDK until c succeeds in
        // initializing.
        final IMintegralRewardedAd rewardedAd = ads.createRewardedAd(context, requestData);

        return new IMediationRewardedAd() {
            @NonNull
            @Override
            public String a() {
                // Reports the placement ID as held in the request data; null as an empty string.
                return requestData.getPlacementIdOrNull() == null ? "" : requestData.getPlacementIdOrNull();
            }

            @Override
            public void c(@NonNull IMediationRewardedLoadListener loadListener) {
                // Requires adm or test mode. Otherwise the listener's d receives
                // ADAPTER_PARAM_FAILURE and initialization is skipped entirely.
                if (!requestData.hasAdm() && !requestData.isTestMode()) {
                    loadListener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE,
                            "Mintegral adapter supports bidding only. HB adm is missing");
                    return;
                }

                // The callback's b passes the captured loadListener to the rewarded ad's load. Its
                // a reports INITIALIZATION_ERROR to that listener instead.
                ads.initialize(context, requestData, new IMediationInitializationListener() {
                    @Override
                    public void b() {
                        rewardedAd.load(loadListener);
                    }

                    @Override
                    public void a(AdapterInitializationError initializationError, String message) {
                        // Example: error E and message m produce "Mintegral SDK has failed
                        // Initialization. Reason E m".
                        String formattedError = String.format("Mintegral SDK has failed Initialization. Reason %s %s", initializationError, message);
                        loadListener.d(AdapterLoadError.INITIALIZATION_ERROR, formattedError);
                    }
                });
            }

            // Hands the show listener to the rewarded ad built in a, without any check at this
            // level.
            @Override
            public void b(@NonNull Context context, @NonNull IMediationRewardedShowListener showListener) {
                rewardedAd.show(showListener);
            }
        };
    }

    /**
     * Fixed at construction; supplies both initialization and ad creation for all ads this adapter
     * returns.
     */
    private final IMintegralAds ads;

    public RewardedAdapter() {
        this(MintegralAds.INSTANCE);
    }

    /**
     * Allows an IMintegralAds other than the shared INSTANCE to be injected.
     */
    RewardedAdapter(IMintegralAds ads) {
        this.ads = ads;
    }
}
