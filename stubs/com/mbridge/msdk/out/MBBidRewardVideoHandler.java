package com.mbridge.msdk.out;

import android.content.Context;

/* Stand-in for the Mintegral SDK (an ad service, not served): a rewarded video handler for bids; a load
 * from an empty or missing bid fails. */
public class MBBidRewardVideoHandler extends MBRewardVideoHandler {
    public MBBidRewardVideoHandler(Context context, String placementId, String unitId) {
        super(context, placementId, unitId);
    }

    public boolean isBidReady() {
        return isReady();
    }

    public void loadFromBid(String bid) {
        if (bid == null || bid.isEmpty()) {
            listener.onVideoLoadFail(ids, "The bid is empty");
        } else {
            load();
        }
    }

    public void showFromBid() {
        show();
    }
}
