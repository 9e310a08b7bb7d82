/*
 * Declares a banner lifecycle keyed by placement and size: load reports through a mediation banner
 * listener, getView hands the view to a ready listener, and destroy, taking no placement, relies
 * on state the implementation keeps.
 */
package com.unity3d.mediation.vungleadapter.vungle

import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd.OnBannerViewReadyListener
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.vungle.warren.AdConfig

interface IVungleBannerAd
{
    fun load(placement: String, adSize: AdConfig.AdSize, loadListener: IMediationBannerListener)
    fun getView(placement: String, adSize: AdConfig.AdSize, bannerViewReadyListener: OnBannerViewReadyListener)
    fun destroy()
}
