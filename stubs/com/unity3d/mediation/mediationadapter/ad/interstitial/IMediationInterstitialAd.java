package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * one interstitial: a its placement, b show, c load. */
public interface IMediationInterstitialAd {
    String a();

    void b(Context context, IMediationInterstitialShowListener listener);

    void c(IMediationInterstitialLoadListener listener);
}
