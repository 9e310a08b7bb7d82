package com.unity3d.mediation.mediationadapter.errors;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): SDK start errors. */
public enum AdapterInitializationError { ADAPTER_PARAM_FAILURE, ADAPTER_AD_NETWORK_ERROR, UNKNOWN }
