package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/* Stand-in for the Vungle SDK (an ad service, not served): a play's events: onAdStart, onAdViewed
 * (the impression), onAdClick, onAdRewarded, onAdEnd and the closing onAdEnd; onAdLeftApplication and
 * creativeId are notes. */
public interface PlayAdCallback {
    void onError(String placementId, VungleException exception);

    void onAdViewed(String placementId);

    void onAdStart(String placementId);

    void onAdClick(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void onAdLeftApplication(String placementId);

    void onAdRewarded(String placementId);

    void creativeId(String creativeId);

    void onAdEnd(String placementId);
}
