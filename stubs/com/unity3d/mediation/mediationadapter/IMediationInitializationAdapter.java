package com.unity3d.mediation.mediationadapter;

import android.content.Context;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): starts an ad network's SDK and fetches its bidding token. */
public interface IMediationInitializationAdapter {
    void a(Context context, IMediationInitializationListener listener, MediationAdapterConfiguration parameters);

    void b(Context context, AdUnitFormat adUnitFormat, IHeaderBiddingTokenFetchListener listener);
}
