package com.unity3d.mediation.mediationadapter.errors;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): show errors. */
public enum AdapterShowError { AD_NOT_LOADED, AD_NETWORK_ERROR }
