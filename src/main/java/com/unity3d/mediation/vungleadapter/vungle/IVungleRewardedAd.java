/*
 * Declares rewarded operations as a plain load and show pair and a pair that carries an adm markup
 * string. The adapter chooses between the pairs by whether adm is null.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;

import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;

public interface IVungleRewardedAd {
    void showAd(@NonNull IMediationRewardedShowListener listener);
    void loadAd(@NonNull IMediationRewardedLoadListener listener);
    /**
     * The show variant takes the listener before adm; the load variant below takes adm first.
     */
    void showAdWithMarkup(@NonNull IMediationRewardedShowListener listener, @NonNull String adm);
    void loadAdWithMarkup(@NonNull String adm, @NonNull IMediationRewardedLoadListener listener);
}
