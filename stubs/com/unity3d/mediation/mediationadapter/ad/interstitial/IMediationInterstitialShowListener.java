package com.unity3d.mediation.mediationadapter.ad.interstitial;

import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * an interstitial's show events: a impression, b start, c click, d close, f failure. */
public interface IMediationInterstitialShowListener {
    void a();

    void b();

    void c();

    void d();

    void f(AdapterShowError error, String message);
}
