package com.unity3d.mediation.mediationadapter;

import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;

import java.util.Map;

/* Stand-in for the host mediation SDK (the program that loads the adapters; not served):
 * the host's string parameters for one adapter call and its consent map. */
public class MediationAdapterConfiguration {
    private final Map<String, String> parameters;
    private final Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consent;

    public MediationAdapterConfiguration(Map<String, String> parameters, Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consent) {
        this.parameters = parameters;
        this.consent = consent;
    }

    /** The parameter under key, null when absent. */
    public String a(String key) {
        return parameters.get(key);
    }

    public Map<AdapterDataPrivacyLaw, AdapterConsentStatus> b() {
        return consent;
    }
}
