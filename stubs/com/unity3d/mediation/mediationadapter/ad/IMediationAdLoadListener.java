package com.unity3d.mediation.mediationadapter.ad;

import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * hears how a load ended: b() loaded, d() failed. */
public interface IMediationAdLoadListener {
    void b();

    void d(AdapterLoadError error, String message);
}
