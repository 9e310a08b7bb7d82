package com.vungle.warren;

/* Stand-in for the Vungle SDK (an ad service, not served): a banner's options: its size. */
public class BannerAdConfig {
    AdConfig.AdSize size;

    public void setAdSize(AdConfig.AdSize size) {
        this.size = size;
    }
}
