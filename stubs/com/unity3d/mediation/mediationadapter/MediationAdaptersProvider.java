package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * hands out one network's adapters and reports its SDK (a) and adapter (b) versions. */
public abstract class MediationAdaptersProvider {
    public abstract String a();

    public abstract String b();

    /** No banner adapter unless the network has one. */
    public IMediationBannerAdapter c() {
        return null;
    }

    public abstract IMediationInitializationAdapter d();

    public abstract IMediationInterstitialAdapter e();

    public abstract IMediationRewardedAdapter f();
}
