package com.mbridge.msdk.mbbid.out;

import android.content.Context;

import java.util.UUID;

/* Stand-in for the Mintegral SDK (an ad service, not served): the bidding token, one buyer id per app. */
public final class BidManager {
    private static final String buyerUid = UUID.randomUUID().toString();

    private BidManager() {
    }

    public static String getBuyerUid(Context context) {
        return buyerUid;
    }
}
