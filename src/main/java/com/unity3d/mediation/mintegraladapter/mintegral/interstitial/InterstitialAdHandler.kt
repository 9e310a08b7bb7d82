/*
 * Declares only readiness, load and show, so either kind of handler fits behind one ad.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.interstitial

/**
 * One SDK interstitial handler, bidding or traditional, as MintegralInterstitialAd drives it.
 */
internal interface InterstitialAdHandler {
    val isReady: Boolean

    fun load()

    fun show()
}
