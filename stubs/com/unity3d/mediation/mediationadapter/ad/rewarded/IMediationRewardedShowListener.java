package com.unity3d.mediation.mediationadapter.ad.rewarded;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * a rewarded ad's show events: a impression, b start, c click, d close, e reward, f failure. */
public interface IMediationRewardedShowListener {
    void a();

    void b();

    void c();

    void d();

    void e(IMediationReward reward);

    void f(AdapterShowError error, String message);
}
