/*
 * Immutable reward value built from a type and a float amount. getAmount renders the float with
 * String.valueOf, so an amount of 5 becomes "5.0".
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;

public class MintegralReward implements IMediationReward {

    private final String type;
    private final float amount;

    public MintegralReward(String type, float amount) {
        this.type = type;
        this.amount = amount;
    }

    @Override
    public String getAmount() {
        return String.valueOf(amount);
    }

    @Override
    public String getType() {
        return type;
    }
}
