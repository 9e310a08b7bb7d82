package com.unity3d.mediation.mediationadapter.privacy;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): a user's consent under one law. */
public enum AdapterConsentStatus { GIVEN, DENIED, NOT_DETERMINED }
