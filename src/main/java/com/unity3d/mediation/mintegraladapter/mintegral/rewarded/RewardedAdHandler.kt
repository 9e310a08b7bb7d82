/*
 * Declares only readiness, load and show, so either kind of handler fits behind one ad.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

/**
 * One SDK rewarded handler, bidding or traditional, as MintegralRewardedAd drives it.
 */
internal interface RewardedAdHandler {
    val isReady: Boolean

    fun load()

    fun show()
}
