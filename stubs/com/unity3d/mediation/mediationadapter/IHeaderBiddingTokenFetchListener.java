package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.errors.HeaderBiddingTokenError;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): answers a bidding token fetch. */
public interface IHeaderBiddingTokenFetchListener {
    void a(String token);

    void b(HeaderBiddingTokenError error, String message);
}
