package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/* Stand-in for the Vungle SDK (an ad service, not served): a load's result. */
public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, VungleException exception);
}
