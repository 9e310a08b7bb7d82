package com.unity3d.mediation.mediationadapter.ad.rewarded;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): creates rewarded ads. */
public interface IMediationRewardedAdapter {
    IMediationRewardedAd a(Context context, MediationAdapterConfiguration configuration);
}
