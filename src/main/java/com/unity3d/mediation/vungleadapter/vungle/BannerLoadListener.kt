/*
 * Adapts the Vungle load callback to a mediation banner listener, turning each load outcome into
 * one listener call.
 */
package com.unity3d.mediation.vungleadapter.vungle

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.vungle.warren.error.VungleException
import com.vungle.warren.LoadAdCallback

internal class BannerLoadListener(private val bannerListener: IMediationBannerListener) : LoadAdCallback {

    override fun onAdLoad(placement: String) {
        bannerListener.b()
    }

    override fun onError(placement: String, exception: VungleException?) {
        // A null exception becomes an UNKNOWN_ERROR exception, so toLoadError always gets a value
        // to map.
        val error = VungleErrorCode.toLoadError(exception ?: VungleException(VungleException.UNKNOWN_ERROR))
        val description = exception?.localizedMessage ?: "Unknown error"
        bannerListener.d(error, description)
    }
}
