package com.unity3d.mediation.vungleadapter.vungle

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.vungle.warren.error.VungleException
import com.vungle.warren.r

internal class BannerLoadListener(private val bannerListener: IMediationBannerListener) : r {

    override fun c(placement: String) {
        bannerListener.b()
    }

    /**
     * A null exception is mapped as UNKNOWN_ERROR with the text "Unknown error", so d always
     * receives both a code and a description.
     */
    override fun a(placement: String, exception: VungleException?) {
        val error = VungleErrorCode.parseLoadError(exception ?: VungleException(VungleException.UNKNOWN_ERROR))
        val description = exception?.localizedMessage ?: "Unknown error"
        bannerListener.d(error, description)
    }
}
