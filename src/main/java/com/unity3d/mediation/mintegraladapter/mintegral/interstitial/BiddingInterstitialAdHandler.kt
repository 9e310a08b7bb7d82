/*
 * Drives one Mintegral bid interstitial: ids and listener are bound at construction, load fetches
 * the ad from the stored bid markup, isReady reads isBidReady, and show plays it with showFromBid.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.interstitial

import android.content.Context

import com.mbridge.msdk.newinterstitial.out.MBBidInterstitialVideoHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

/**
 * Interstitial handler for bid loads; requestData is kept as a field because every load passes its
 * bid markup (adm).
 */
internal class BiddingInterstitialAdHandler(
    context: Context,
    private val requestData: RequestData,
    listener: NewInterstitialListener,
) : InterstitialAdHandler {
    private val bidHandler = MBBidInterstitialVideoHandler(
        context,
        requestData.placementIdOrNull,
        requestData.adUnitId,
    )

    /**
     * Must stay below the bidHandler declaration, since property initializers and init blocks run
     * in textual order.
     */
    init {
        bidHandler.setInterstitialVideoListener(listener)
    }

    override val isReady: Boolean
        get() = bidHandler.isBidReady

    override fun load() {
        bidHandler.loadFromBid(requestData.adm)
    }

    override fun show() {
        bidHandler.showFromBid()
    }
}
