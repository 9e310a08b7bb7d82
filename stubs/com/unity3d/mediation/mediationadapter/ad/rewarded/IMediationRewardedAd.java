package com.unity3d.mediation.mediationadapter.ad.rewarded;

import android.content.Context;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * one rewarded ad: a its placement, b show, c load. */
public interface IMediationRewardedAd {
    String a();

    void b(Context context, IMediationRewardedShowListener listener);

    void c(IMediationRewardedLoadListener listener);
}
