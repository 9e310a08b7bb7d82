/*
 * Rewarded counterpart of the interstitial contract: load pairs with a load listener, and show
 * pairs with a show listener.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;

public interface IMintegralRewardedAd {

    void load(IMediationRewardedLoadListener loadListener);

    void show(IMediationRewardedShowListener showListener);
}
