/*
 * Hands the mediation layer the Vungle adapter objects, including a banner adapter, plus two fixed
 * strings; VungleModuleInitializer registers an instance under adNetwork.
 */
package com.unity3d.mediation.vungleadapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

class VungleAdaptersProvider : MediationAdaptersProvider() {

    companion object {
        val adNetwork: AdNetwork = AdNetwork.VUNGLE
    }

    /**
     * Each of c, d, e and f builds a new adapter per call; the banner and initialization adapters
     * both reach the shared VungleAds.INSTANCE.
     */
    override fun c(): IMediationBannerAdapter {
        return BannerAdapter()
    }

    override fun d(): IMediationInitializationAdapter {
        return VungleInitializationAdapter()
    }

    override fun e(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun f(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    /**
     * Constants returned unchanged on every call.
     */
    override fun a(): String {
        return "6.12.0"
    }

    override fun b(): String {
        return "1.0.1"
    }
}
