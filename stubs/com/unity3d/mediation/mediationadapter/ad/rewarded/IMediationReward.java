package com.unity3d.mediation.mediationadapter.ad.rewarded;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): the reward of a rewarded ad. */
public interface IMediationReward {
    String getType();

    String getAmount();
}
