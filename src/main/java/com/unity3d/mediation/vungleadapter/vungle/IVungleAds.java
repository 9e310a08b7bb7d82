/*
 * Abstracts the Vungle SDK entry points that the adapters need: the initialization state, starting
 * initialization, and factories for rewarded, interstitial and banner ad wrappers. Because of
 * this, the adapters' package-private constructors can take an implementation other than
 * VungleAds.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import android.content.Context;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface IVungleAds {
    boolean isSdkInitialized();

    @NonNull
    IVungleRewardedAd createRewardedAd(String placementId);

    @NonNull
    IVungleInterstitialAd createInterstitialAd(String placementId);

    @NonNull
    IVungleBannerAd createBannerAd();

    void initialize(
            @NonNull Context context,
            @NonNull InitializationRequestData initData,
            @NonNull IMediationInitializationListener listener);
}
