package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

import android.content.Context

import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

/**
 * Rewarded handler for bid loads; requestData stays as a field because every load passes its
 * bid markup (adm).
 */
internal class BiddingRewardedAdHandler(
    context: Context,
    private val requestData: RequestData,
    listener: RewardVideoListener,
) : RewardedAdHandler {
    private val bidHandler = MBBidRewardVideoHandler(
        context,
        requestData.placementIdOrNull,
        requestData.adUnitId,
    )

    /**
     * The listener is set before any load so no callback from the first load is missed.
     */
    init {
        bidHandler.setRewardVideoListener(listener)
    }

    override val isReady: Boolean
        get() = bidHandler.isBidReady

    override fun load() {
        bidHandler.loadFromBid(requestData.adm)
    }

    override fun show() {
        bidHandler.showFromBid()
    }
}
