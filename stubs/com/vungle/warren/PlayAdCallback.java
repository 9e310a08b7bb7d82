package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/* Stand-in for the Vungle SDK (an ad service, not served): a play's events: c start, b impression,
 * d click, g reward, onAdEnd and i close; f and h are left-application and viewed-end notes. */
public interface PlayAdCallback {
    void onError(String placementId, VungleException exception);

    void b(String placementId);

    void c(String placementId);

    void d(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean isCTAClicked);

    void f(String placementId);

    void g(String placementId);

    void h(String placementId);

    void i(String placementId);
}
