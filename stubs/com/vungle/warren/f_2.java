package com.vungle.warren;

/* Stand-in for the Vungle SDK (an ad service, not served): a banner's options: c sets its size. */
public class f_2 {
    AdConfig.AdSize size;

    public void c(AdConfig.AdSize size) {
        this.size = size;
    }
}
