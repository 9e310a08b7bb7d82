/*
 * Hands the mediation layer the Mintegral adapter objects and two identifying strings;
 * MintegralModuleInitializer registers an instance under adNetwork.
 */
package com.unity3d.mediation.mintegraladapter

import com.unity3d.mediation.mediationadapter.AdNetwork
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.MediationAdaptersProvider
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialAdapter
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedAdapter

/**
 * Provide instances of objects for working with Mintegral.
 */
class MintegralAdaptersProvider : MediationAdaptersProvider() {

    companion object {
        /**
         * Registration key for this provider, read by MintegralModuleInitializer.
         */
        val adNetwork: AdNetwork = AdNetwork.MINTEGRAL
    }

    /**
     * Each call builds a new adapter, so d, e and f share no instances between callers.
     */
    override fun d(): IMediationInitializationAdapter {
        return InitializationAdapter()
    }

    override fun e(): IMediationInterstitialAdapter {
        return InterstitialAdapter()
    }

    override fun f(): IMediationRewardedAdapter {
        return RewardedAdapter()
    }

    /**
     * Fixed string constants, returned unchanged on every call.
     */
    override fun a(): String {
        return "MAL_16.1.31"
    }

    override fun b(): String {
        return "1.0.0"
    }
}
