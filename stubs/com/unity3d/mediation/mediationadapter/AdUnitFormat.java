package com.unity3d.mediation.mediationadapter;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): the ad formats. */
public enum AdUnitFormat { INTERSTITIAL, REWARDED, BANNER }
