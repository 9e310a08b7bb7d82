package com.vungle.warren;

/* Stand-in for the Vungle SDK (an ad service, not served): the banner calls. A banner loads like any
 * placement, can show while loaded and, shown, uses the load up. */
public final class Banners {
    private Banners() {
    }

    public static void loadBanner(String placementId, BannerAdConfig config, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    public static boolean canPlayAd(String placementId, AdConfig.AdSize size) {
        return Vungle.canPlayAd(placementId);
    }

    /** The banner's view, null when nothing is loaded; sends start and impression. */
    public static VungleBanner getBanner(String placementId, BannerAdConfig config, PlayAdCallback callback) {
        if (!Vungle.take(placementId, null)) {
            return null;
        }
        VungleBanner banner = new VungleBanner(Vungle.context, config.size);
        // Start and impression fire before returning; the real SDK fires them once the banner
        // displays.
        callback.onAdStart(placementId);
        callback.onAdViewed(placementId);
        return banner;
    }
}
