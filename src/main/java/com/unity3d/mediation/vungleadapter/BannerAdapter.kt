/*
 * Serves Vungle banners. The a override matches the requested size to a Vungle AdSize once, reads
 * the placement id and creates a banner through IVungleAds; the returned IMediationBannerAd loads
 * in c, starting the SDK first when needed, fetches the view in b and frees the banner in destroy.
 * Load failures go to listener.d with an AdapterLoadError rather than an exception.
 */
package com.unity3d.mediation.vungleadapter

import android.content.Context
import android.util.Size

import androidx.annotation.VisibleForTesting

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener
import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAdapter
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError
import com.unity3d.mediation.vungleadapter.vungle.IVungleAds
import com.unity3d.mediation.vungleadapter.vungle.InitializationRequestData
import com.unity3d.mediation.vungleadapter.vungle.VungleAds
import com.vungle.warren.AdConfig
import com.vungle.warren.AdConfig.AdSize.BANNER
import com.vungle.warren.AdConfig.AdSize.BANNER_LEADERBOARD
import com.vungle.warren.AdConfig.AdSize.BANNER_SHORT
import com.vungle.warren.AdConfig.AdSize.VUNGLE_MREC

class BannerAdapter(private val vungleAds: IVungleAds) : IMediationBannerAdapter {

    companion object {
        @VisibleForTesting
        fun toAdSize(size: Size): AdConfig.AdSize? {
            if (isMrecSize(size)) {
                if (size.width >= VUNGLE_MREC.width && size.height >= VUNGLE_MREC.height) {
                    return VUNGLE_MREC
                }
                return null
            }

            if (size.width >= VUNGLE_MREC.width && size.height >= VUNGLE_MREC.height) {
                return VUNGLE_MREC
            }

            if (size.width >= BANNER_LEADERBOARD.width && size.height >= BANNER_LEADERBOARD.height) {
                return BANNER_LEADERBOARD
            }

            if (size.width >= BANNER.width && size.height >= BANNER.height) {
                return BANNER
            }

            if (size.width >= BANNER_SHORT.width && size.height >= BANNER_SHORT.height) {
                return BANNER_SHORT
            }
            return null
        }

        @VisibleForTesting
        fun isMrecSize(size: Size) = size.width == VUNGLE_MREC.width && size.height == VUNGLE_MREC.height
    }

    /**
     * The no-argument constructor uses the shared VungleAds.INSTANCE; the primary one accepts any
     * IVungleAds.
     */
    constructor() : this(VungleAds.INSTANCE)

    override fun a(
        context: Context,
        size: Size,
        parameters: MediationAdapterConfiguration,
    ): IMediationBannerAd {
        // Size and placement are resolved once per banner and captured by the returned object; a
        // missing placement is only rejected when c runs.
        val initializationData = InitializationRequestData.fromConfiguration(parameters)
        val placementId = parameters.a("placementId")

        val adSize = toAdSize(size)

        val ad = vungleAds.createBannerAd()

        return object : IMediationBannerAd {
            // Yields an empty string, not null, when no placement id was configured.
            override fun a() = placementId ?: ""
            override fun b(onBannerViewReadyListener: IMediationBannerAd.OnBannerViewReadyListener) {
                // The !! assertions throw NullPointerException when the placement id is missing or
                // toAdSize found no match, whereas c reports those cases to the listener.
                ad.getView(
                    placementId!!,
                    adSize!!,
                    onBannerViewReadyListener,
                )
            }

            override fun c(listener: IMediationBannerListener) {
                // The listener is not stored; it is handed straight to the load calls below.
                fun setListener(listener: IMediationBannerListener) {}
                setListener(listener)

                if (placementId == null) {
                    listener.d(AdapterLoadError.ADAPTER_PARAM_FAILURE, "Empty placement.")
                    return
                }

                // When the SDK already reports initialized, loading starts at once and initialize
                // is not called again.
                if (vungleAds.isSdkInitialized()) {
                    loadBanner(placementId, listener)
                    return
                }
                val initializationListener = object : IMediationInitializationListener {
                    override fun b() {
                        loadBanner(placementId, listener)
                    }

                    override fun a(error: AdapterInitializationError?, reason: String?) {
                        // Null error and reason are replaced by UNKNOWN and a dash, and the
                        // failure is surfaced as INITIALIZATION_ERROR.
                        val errorMsg =
                            """Vungle experienced a load error: ${error ?: AdapterInitializationError.UNKNOWN} : ${reason
                                ?: "-"}"""

                        listener.d(
                            AdapterLoadError.INITIALIZATION_ERROR,
                            errorMsg,
                        )
                    }
                }

                vungleAds.initialize(
                    context,
                    initializationData,
                    initializationListener,
                )
            }

            override fun destroy() {
                ad.destroy()
            }

            private fun loadBanner(placementId: String, listener: IMediationBannerListener) {
                // A null size from toAdSize, or one the Vungle isBannerAdSize check rejects, ends
                // the load with ADAPTER_PARAM_FAILURE and the requested width and height in the
                // message.
                if (adSize == null || !AdConfig.AdSize.isBannerAdSize(adSize)) {
                    listener.d(
                        AdapterLoadError.ADAPTER_PARAM_FAILURE,
                        "Vungle banners doesn't support the passed banner size(w:${size.width}, h:${size.height})",
                    )
                    return
                }
                ad.load(placementId, adSize, listener)
            }
        }
    }
}
