package com.unity3d.mediation.mediationadapter.errors;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): bidding token errors. */
public enum HeaderBiddingTokenError { NO_TOKEN }
