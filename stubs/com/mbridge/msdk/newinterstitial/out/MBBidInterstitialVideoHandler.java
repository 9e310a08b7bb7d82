package com.mbridge.msdk.newinterstitial.out;

import android.content.Context;

/* Stand-in for the Mintegral SDK (an ad service, not served): an interstitial handler for bids; a load
 * from an empty or missing bid fails. */
public class MBBidInterstitialVideoHandler extends MBNewInterstitialHandler {
    public MBBidInterstitialVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public boolean isBidReady() {
        return isReady();
    }

    public void loadFromBid(String bid) {
        if (bid == null || bid.isEmpty()) {
            listener.onResourceLoadFail(ids, "The bid is empty");
        } else {
            load();
        }
    }

    public void showFromBid() {
        show();
    }
}
