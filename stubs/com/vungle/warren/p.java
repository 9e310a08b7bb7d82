package com.vungle.warren;

import com.vungle.warren.error.VungleException;

/* Stand-in for the Vungle SDK (an ad service, not served): the start callback: onSuccess, a failed,
 * b an ad cached by the SDK itself. */
public interface p {
    void onSuccess();

    void a(VungleException error);

    void b(String placementId);
}
