package com.unity3d.mediation.mediationadapter.privacy;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): the privacy laws. */
public enum AdapterDataPrivacyLaw { GDPR, CCPA }
