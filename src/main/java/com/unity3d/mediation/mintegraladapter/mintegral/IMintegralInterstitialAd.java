/*
 * Interstitial ad contract used by the adapter. load reports through a load listener, and show
 * reports through a separate show listener.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;

public interface IMintegralInterstitialAd {

    void load(IMediationInterstitialLoadListener loadListener);

    void show(IMediationInterstitialShowListener showListener);
}
