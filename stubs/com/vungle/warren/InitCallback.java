package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/* Stand-in for the Vungle SDK (an ad service, not served): the start callback: success, failure, and
 * an ad that the SDK cached by itself. */
public interface InitCallback {
    void onSuccess();

    void onError(VungleException error);

    void onAutoCacheAdAvailable(String placementId);
}
