package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served): answers an SDK start. */
public interface IMediationInitializationListener {
    void a(AdapterInitializationError error, String message);

    void b();
}
