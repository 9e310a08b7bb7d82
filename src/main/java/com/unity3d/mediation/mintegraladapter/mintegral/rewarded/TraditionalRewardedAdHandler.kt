/*
 * Drives one non-bidding Mintegral rewarded video through MBRewardVideoHandler: ids and listener
 * are bound at construction, and load, isReady and show forward directly with no bid markup.
 */
package com.unity3d.mediation.mintegraladapter.mintegral.rewarded

import android.content.Context

import com.mbridge.msdk.out.MBRewardVideoHandler
import com.mbridge.msdk.out.RewardVideoListener
import com.unity3d.mediation.mintegraladapter.mintegral.RequestData

internal class TraditionalRewardedAdHandler(
    context: Context,
    requestData: RequestData,
    listener: RewardVideoListener,
) : RewardedAdHandler {
    private val rewardVideoHandler = MBRewardVideoHandler(
        context,
        requestData.placementIdOrNull,
        requestData.adUnitId,
    )

    /**
     * Listener attachment follows the handler property, which Kotlin initializes first.
     */
    init {
        rewardVideoHandler.setRewardVideoListener(listener)
    }

    override val isReady: Boolean
        get() = rewardVideoHandler.isReady

    override fun load() {
        rewardVideoHandler.load()
    }

    override fun show() {
        rewardVideoHandler.show()
    }
}
