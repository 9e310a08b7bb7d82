package com.mbridge.msdk.out;

import android.content.Context;

/* Stand-in for the Mintegral SDK (an ad service, not served): a rewarded video handler. A load succeeds
 * at once; a show of a loaded ad is a complete view that earns one "coin". */
public class MBRewardVideoHandler {
    final MBridgeIds ids;
    RewardVideoListener listener;
    private boolean ready;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        ids = new MBridgeIds(placementId, unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public boolean isReady() {
        return ready;
    }

    public void load() {
        // Succeeds at once and never fails; the real load goes over the network and may fail.
        ready = true;
        listener.onLoadSuccess(ids);
        listener.onVideoLoadSuccess(ids);
    }

    public void show() {
        if (!ready) {
            listener.onShowFail(ids, "No ad is loaded");
            return;
        }
        ready = false;
        listener.onAdShow(ids);
        listener.onVideoComplete(ids);
        listener.onAdClose(ids, new RewardInfo(true, "coin", "1"));
    }
}
