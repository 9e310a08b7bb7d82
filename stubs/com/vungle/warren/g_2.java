package com.vungle.warren;

/* Stand-in for the Vungle SDK (an ad service, not served): the banner calls. A banner loads like any
 * placement (g), can show while loaded (c) and, shown, uses the load up (e). */
public final class g_2 {
    private g_2() {
    }

    public static void g(String placementId, f_2 config, LoadAdCallback callback) {
        Vungle.loadAd(placementId, callback);
    }

    public static boolean c(String placementId, AdConfig.AdSize size) {
        return Vungle.canPlayAd(placementId);
    }

    /** The banner's view, null when nothing is loaded; sends start and impression. */
    public static f0 e(String placementId, f_2 config, PlayAdCallback callback) {
        if (!Vungle.take(placementId, null)) {
            return null;
        }
        f0 banner = new f0(Vungle.context, config.size);
        callback.c(placementId);
        callback.b(placementId);
        return banner;
    }
}
