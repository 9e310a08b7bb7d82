/*
 * Drives one non-bidding Mintegral interstitial through MBNewInterstitialHandler: ids and listener
 * are fixed at construction, and load, isReady and show forward to the handler without bid markup,
 * so RequestData is read only in the constructor.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.interstitial

import android.content.Context

import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler
import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

internal class TraditionalInterstitialAdHandler(
    context: Context,
    requestData: RequestData,
    listener: NewInterstitialListener,
) : InterstitialAdHandler {
    private val interstitialHandler = MBNewInterstitialHandler(
        context,
        requestData.placementIdOrNull,
        requestData.adUnitId,
    )

    /**
     * Placed after interstitialHandler so the handler exists when the listener is attached.
     */
    init {
        interstitialHandler.setInterstitialVideoListener(listener)
    }

    override val isReady: Boolean
        get() = interstitialHandler.isReady

    override fun load() {
        interstitialHandler.load()
    }

    override fun show() {
        interstitialHandler.show()
    }
}
