/*
 * Starts the Mintegral SDK and supplies its bidding token. The a override builds RequestData from
 * the configuration and passes it to the shared MintegralAds with a wrapper listener that relays
 * success and rewrites failures; the b override answers synchronously from BidManager.
 */
package com.unity3d.mediation.mintegraladapter

import android.content.Context

import com.mbridge.msdk.mbbid.out.BidManager
import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mintegraladapter.mintegral.MintegralAds
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

/**
 * Adapter for the Mintegral SDK initialization logic.
 */
class InitializationAdapter private constructor(private val mintegralAds: MintegralAds) : IMediationInitializationAdapter {
    /**
     * The primary constructor is private, so callers always get the shared MintegralAds.INSTANCE.
     */
    constructor() : this(MintegralAds.INSTANCE)

    override fun a(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration,
    ) {
        // Every call reaches mintegralAds.initialize; no already-initialized check is made here.
        val requestData = RequestData.fromConfiguration(parameters)

        mintegralAds.initialize(
            context,
            requestData,
            object : IMediationInitializationListener {
                // Every failure reaches the caller as ADAPTER_AD_NETWORK_ERROR; the SDK's own
                // error and reason survive only inside the message text.
                override fun a(error: AdapterInitializationError, reason: String) {
                    listener.a(
                        AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                        "Mintegral SDK has failed Initialization. Reason $error $reason",
                    )
                }

                override fun b() {
                    listener.b()
                }
            },
        )
    }

    override fun b(context: Context, adUnitFormat: AdUnitFormat, listener: IHeaderBiddingTokenFetchListener) {
        // The result of getBuyerUid goes straight to listener.a; no null or empty check is made
        // before passing it on.
        listener.a(BidManager.getBuyerUid(context))
    }
}
