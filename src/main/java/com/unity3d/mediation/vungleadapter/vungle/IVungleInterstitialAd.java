/*
 * Declares interstitial operations in two pairs: a plain load and show by placement, and a load
 * and show that also carry an adm markup string. The adapter picks the pair by whether adm is
 * null.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

public interface IVungleInterstitialAd {
    void showAd(@NonNull IMediationInterstitialShowListener listener);
    void loadAd(@NonNull IMediationInterstitialLoadListener listener);
    /**
     * Note the argument order: this show variant takes the listener first, while the load variant
     * below takes adm first.
     */
    void showAdWithMarkup(@NonNull IMediationInterstitialShowListener listener, @NonNull String adm);
    void loadAdWithMarkup(@NonNull String adm, @NonNull IMediationInterstitialLoadListener listener);
}
