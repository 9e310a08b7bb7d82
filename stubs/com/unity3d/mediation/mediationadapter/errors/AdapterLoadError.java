package com.unity3d.mediation.mediationadapter.errors;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): load errors. */
public enum AdapterLoadError { ADAPTER_PARAM_FAILURE, INITIALIZATION_ERROR, NO_FILL, TOO_MANY_REQUESTS, ADAPTER_AD_NETWORK_ERROR }
