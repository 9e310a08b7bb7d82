package com.unity3d.mediation.mediationadapter.ad.banner;

import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * a banner's load result (b, d) and its events: a impression, c click. */
public interface IMediationBannerListener extends IMediationAdLoadListener {
    void a();

    void c();
}
