/*
 * Abstracts the SDK entry point. One call initializes the SDK and reports through a listener, and
 * two factories build interstitial and rewarded ads from the same RequestData.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;

import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;

public interface IMintegralAds {

    void initialize(Context context, RequestData requestData,
                    IMediationInitializationListener initializationListener);

    IMintegralInterstitialAd createInterstitialAd(Context context, RequestData requestData);

    IMintegralRewardedAd createRewardedAd(Context context, RequestData requestData);
}
