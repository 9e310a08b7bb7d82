package com.unity3d.mediation.mediationadapter.ad.banner;

import android.view.View;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * one banner: a its placement, b its view, c load, destroy. */
public interface IMediationBannerAd {
    String a();

    void b(OnBannerViewReadyListener listener);

    void c(IMediationBannerListener listener);

    void destroy();

    /** a: no view; b: the banner's view. */
    interface OnBannerViewReadyListener {
        void a();

        void b(View view);
    }
}
