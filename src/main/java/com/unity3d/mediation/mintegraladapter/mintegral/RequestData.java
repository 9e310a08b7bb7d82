/*
 * Holds the Mintegral request parameters as an immutable set of strings, built in one step by
 * fromConfiguration from the mediation configuration. Callers then read each value through a
 * getter. isTestMode and hasAdm do not store flags; they work them out from the raw testInternal
 * and adm strings each time they are called.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;

public class RequestData {
    private final String apiKey;
    private final String appId;
    private final String placementId;
    private final String adUnitId;
    private final String consentGdpr;
    private final String doNotTrackStatus;
    private final String adm;
    private final String testInternal;

    public RequestData(String apiKey, String appId,
                       String placementId, String adUnitId,
                       String consentGdpr, String doNotTrackStatus,
                       String adm,
                       String testInternal) {
        this.apiKey = apiKey;
        this.appId = appId;
        this.placementId = placementId;
        this.adUnitId = adUnitId;
        this.consentGdpr = consentGdpr;
        this.doNotTrackStatus = doNotTrackStatus;
        this.adm = adm;
        this.testInternal = testInternal;
    }

    /**
     * Passes eight key strings to configuration.a and stores each result without any check, so
     * every getter returns exactly what the configuration gave. Note that the GDPR value is read
     * under the key consentGDPR, whose casing differs from the field name.
     */
    public static RequestData fromConfiguration(MediationAdapterConfiguration configuration) {
        String apiKey = configuration.a("apiKey");
        String appId = configuration.a("appId");
        String placementId = configuration.a("placementId");
        String adUnitId = configuration.a("adUnitId");
        String consentGdpr = configuration.a("consentGDPR");
        String doNotTrackStatus = configuration.a("doNotTrackStatus");
        String adm = configuration.a("adm");
        String testInternal = configuration.a("testInternal");
        return new RequestData(apiKey, appId, placementId, adUnitId, consentGdpr, doNotTrackStatus,
                adm, testInternal);
    }

    public String getAdm() {
        return adm;
    }

    public String getAppId() {
        return appId;
    }

    public String getApiKey() {
        return apiKey;
    }

    public String getDoNotTrackStatus() {
        return doNotTrackStatus;
    }

    public String getConsentGdpr() {
        return consentGdpr;
    }

    /**
     * Returns the stored value as is; nothing in this class ensures it is non-null.
     */
    public String getPlacementIdOrNull() {
        return placementId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Compares the whole string without regard to case. For example, "TEST" or "test" gives true,
     * while "TESTING" or a null value gives false.
     */
    public boolean isTestMode() {
        return testInternal != null && testInternal.equalsIgnoreCase("TEST");
    }

    /**
     * Only null counts as absent; any other string, whatever its content, gives true.
     */
    public boolean hasAdm() {
        return adm != null;
    }

}
