package com.unity3d.mediation.mediationadapter.ad.interstitial;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): an interstitial load's result. */
public interface IMediationInterstitialLoadListener extends IMediationAdLoadListener {
}
