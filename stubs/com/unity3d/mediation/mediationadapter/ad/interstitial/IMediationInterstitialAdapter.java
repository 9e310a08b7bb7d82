package com.unity3d.mediation.mediationadapter.ad.interstitial;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): creates interstitials. */
public interface IMediationInterstitialAdapter {
    IMediationInterstitialAd a(Context context, MediationAdapterConfiguration configuration);
}
