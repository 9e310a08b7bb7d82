package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): a rewarded load's result. */
public interface IMediationRewardedLoadListener extends IMediationAdLoadListener {
}
