package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;

/**
 * Dummy implementation of {@link IMediationReward} cause the {@link com.vungle.warren.PlayAdCallback} callback does not expose
 * any information about type or amounts of reward granted.
 */
public class VungleReward implements IMediationReward {

    @NonNull
    @Override
    public String getType() {
        return "";
    }

    @NonNull
    @Override
    public String getAmount() {
        // The callback reports no reward amount, so every grant is reported as a single unit.
        return "1.0";
    }
}
