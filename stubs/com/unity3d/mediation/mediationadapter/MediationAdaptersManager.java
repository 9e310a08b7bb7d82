package com.unity3d.mediation.mediationadapter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * keeps each registered provider under its network. */
public final class MediationAdaptersManager {
    private static final Map<AdNetwork, MediationAdaptersProvider> providers = new ConcurrentHashMap<>();

    private MediationAdaptersManager() {
    }

    public static void registerAdNetwork(AdNetwork adNetwork, MediationAdaptersProvider provider) {
        providers.put(adNetwork, provider);
    }

    public static MediationAdaptersProvider getProvider(AdNetwork adNetwork) {
        return providers.get(adNetwork);
    }
}
