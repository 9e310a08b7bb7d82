/*
 * Starts the Vungle SDK and fetches its bidding token. The a override checks the appId, returns
 * early when the shared VungleAds already reports initialized, and otherwise calls initialize with
 * a wrapper listener that fills in defaults for missing error details; the b override reads bid
 * tokens synchronously from the Vungle SDK.
 */
package com.unity3d.mediation.vungleadapter

import android.content.Context

import com.unity3d.mediation.mediationadapter.AdUnitFormat
import com.unity3d.mediation.mediationadapter.IHeaderBiddingTokenFetchListener
import com.unity3d.mediation.mediationadapter.IMediationInitializationAdapter
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData
import com.unity3d.mediation.vungleadapter.vungle.VungleAds
import com.vungle.warren.Vungle

class VungleInitializationAdapter : IMediationInitializationAdapter {

    /**
     * Same VungleAds.INSTANCE that BannerAdapter's no-arg constructor uses, so both see one
     * isSdkInitialized state.
     */
    private val vungleAds: IVungleAds = VungleAds.INSTANCE

    companion object {
        /**
         * simpleName of this named class, prefixed to every failure message.
         */
        private val logTag = VungleInitializationAdapter::class.simpleName
    }

    override fun a(
        context: Context,
        listener: IMediationInitializationListener,
        parameters: MediationAdapterConfiguration,
    ) {

        val initData = InitializationRequestData.fromConfiguration(parameters)
        val appId = parameters.a("appId")

        // Both a null and an empty appId fail with ADAPTER_PARAM_FAILURE before the SDK is
        // touched.
        if (appId.isNullOrEmpty()) {
            listener.a(
                AdapterInitializationError.ADAPTER_PARAM_FAILURE,
                "$logTag Initialization Failed, appKey is empty.",
            )
            return
        }

        // An already initialized SDK reports success synchronously, so listener.b fires before a
        // returns.
        if (vungleAds.isSdkInitialized()) {
            listener.b()
            return
        }

        vungleAds.initialize(
            context,
            initData,
            object : IMediationInitializationListener {
                // A null error becomes ADAPTER_AD_NETWORK_ERROR and a null message becomes
                // Unknown; a non-null error passes through unchanged.
                override fun a(error: AdapterInitializationError?, msg: String?) {
                    listener.a(
                        error ?: AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                        "$logTag Initialization failed. ${msg ?: "Unknown"}",
                    )
                }

                override fun b() {
                    listener.b()
                }
            },
        )
    }

    override fun b(
        context: Context,
        adUnitFormat: AdUnitFormat,
        listener: IHeaderBiddingTokenFetchListener,
    ) {
        val token = Vungle.getAvailableBidTokens(context)
        // Null and empty tokens both go to listener.b as NO_TOKEN; only a non-empty token reaches
        // listener.a.
        if (token.isNullOrEmpty()) {
            listener.b(
                HeaderBiddingTokenError.NO_TOKEN,
                "Vungle returned a null or empty token.",
            )
            return
        }
        listener.a(token)
    }
}
