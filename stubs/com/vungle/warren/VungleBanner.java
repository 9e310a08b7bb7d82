package com.vungle.warren;

import android.content.Context;
import android.view.View;

/* Stand-in for the Vungle SDK (an ad service, not served): a banner's view, of its size; destroyAd
 * destroys it. */
public class VungleBanner extends View {
    /**
     * The Vungle SDK's banner extends a layout, not a bare View.
     */
    VungleBanner(Context context, AdConfig.AdSize size) {
        super(context);
        setMinimumWidth(size.getWidth());
        setMinimumHeight(size.getHeight());
    }

    public void destroyAd() {
        // Only hides the view here; the SDK's destroyAd also releases the ad.
        setVisibility(GONE);
    }
}
