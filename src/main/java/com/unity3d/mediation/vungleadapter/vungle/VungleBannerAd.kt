package com.unity3d.mediation.vungleadapter.vungle

import android.os.Handler
import android.os.Looper
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerAd.OnBannerViewReadyListener
import com.unity3d.mediation.mediationadapter.ad.banner.IMediationBannerListener
import com.vungle.warren.AdConfig
import com.vungle.warren.BannerAdConfig
import com.vungle.warren.Banners
import com.vungle.warren.PlayAdCallback
import com.vungle.warren.VungleBanner
import com.vungle.warren.error.VungleException

class VungleBannerAd: IVungleBannerAd
{
    private var bannerAd: VungleBanner? = null
    private var bannerListener: IMediationBannerListener? = null

    override fun getView(placement: String, adSize: AdConfig.AdSize, bannerViewReadyListener: OnBannerViewReadyListener)
    {
        // If Banners.canPlayAd returns false, only a() on the ready listener fires, synchronously,
        // and no banner is created.
        if (Banners.canPlayAd(placement, adSize))
        {
            val config = BannerAdConfig()
            config.setAdSize(adSize)

            // Show errors go to the ready listener. The onAdViewed and onAdClick events go to the
            // listener stored by load and are dropped if load was never called.
            val showListener = object : PlayAdCallback {
                override fun onError(placement: String, error: VungleException) {
                    bannerViewReadyListener.a()
                }

                override fun onAdViewed(placement: String) {
                    bannerListener?.a()
                }

                override fun onAdStart(placement: String) {
                }

                override fun onAdClick(placement: String) {
                    bannerListener?.c()
                }

                override fun onAdEnd(placement: String, completed: Boolean, isCTAClicked: Boolean) {}
                override fun onAdLeftApplication(placement: String?) {}
                override fun onAdRewarded(placement: String?) {}
                override fun creativeId(creativeId: String?) {}
                override fun onAdEnd(placement: String?) {}
            }

            // The banner view has to be created on the main thread
            Handler(Looper.getMainLooper()).post {
                // createBanner stores its result on this instance; destroy reads it from a task
                // posted after this one.
                createBanner(placement, config, showListener, this, bannerViewReadyListener)
            }
        }
        else
        {
            bannerViewReadyListener.a()
        }
    }

    override fun load(placement: String, adSize: AdConfig.AdSize, listener: IMediationBannerListener)
    {
        bannerListener = listener
        val config = BannerAdConfig()
        config.setAdSize(adSize)

        val vungleBannerLoadListener = BannerLoadListener(listener)

        Banners.loadBanner(placement, config, vungleBannerLoadListener)
    }

    override fun destroy()
    {
        // Destruction is posted to the main thread like creation, so a creation posted earlier has
        // stored its banner by the time this runs.
        Handler(Looper.getMainLooper()).post {
            bannerAd?.let { destroyBanner(it) }
        }
    }

    companion object {
        private fun destroyBanner(banner: VungleBanner) {
            banner.destroyAd()
        }

        private fun createBanner(placement: String, config: BannerAdConfig, showListener: PlayAdCallback, ad: VungleBannerAd, bannerViewReadyListener: OnBannerViewReadyListener) {
            val banner = Banners.getBanner(placement, config, showListener)
            // The field is overwritten even with null, so an earlier banner reference is lost
            // either way.
            ad.bannerAd = banner

            if (null == banner) {
                bannerViewReadyListener.a()
            }
            else {
                bannerViewReadyListener.b(banner)
            }
        }
    }
}
