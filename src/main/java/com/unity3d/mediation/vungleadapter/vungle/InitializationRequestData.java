/*
 * Carries what VungleAds needs to start the SDK: the app id, GDPR and CCPA consent already
 * translated into Vungle.Consent values, and a consent version string. fromConfiguration builds it
 * from the configuration's key lookup and from its consent map keyed by privacy law. The getters
 * supply applyConsent and Vungle.init in VungleAds.
 */
package com.unity3d.mediation.vungleadapter.vungle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.unity3d.mediation.mediationadapter.MediationAdapterConfiguration;
import com.unity3d.mediation.mediationadapter.privacy.AdapterConsentStatus;
import com.unity3d.mediation.mediationadapter.privacy.AdapterDataPrivacyLaw;
import com.vungle.warren.Vungle;

import java.util.Map;

public class InitializationRequestData {
    private final String appId;
    private final Vungle.Consent gdprConsent;
    private final String version;
    private final Vungle.Consent ccpaConsent;

    public InitializationRequestData(
            @NonNull String appId,
            @Nullable Vungle.Consent gdprConsent,
            @Nullable String version,
            @Nullable Vungle.Consent ccpaConsent,
            @Nullable String adm) {
        this.appId = appId;
        this.gdprConsent = gdprConsent;
        this.version = version;
        this.ccpaConsent = ccpaConsent;
    }

    /**
     * A law missing from the map gives null from Map.get, which toVungleConsent passes through, so
     * no update is sent to the SDK for that law. The version is always the same fixed literal,
     * which applyConsent sends along with the GDPR status.
     */
    public static InitializationRequestData fromConfiguration(MediationAdapterConfiguration configuration) {
        Map<AdapterDataPrivacyLaw, AdapterConsentStatus> consentMap = configuration.b();
        String appId = configuration.a("appId");
        Vungle.Consent gdprConsent = toVungleConsent(consentMap.get(AdapterDataPrivacyLaw.GDPR));
        Vungle.Consent ccpaConsent = toVungleConsent(consentMap.get(AdapterDataPrivacyLaw.CCPA));
        String adm = configuration.a("adm");
        return new InitializationRequestData(appId, gdprConsent, "1.0.0", ccpaConsent, adm);
    }

    @Nullable
    private static Vungle.Consent toVungleConsent(@Nullable AdapterConsentStatus status) {
        if(status == null) {
            return null;
        }

        switch (status) {
            case GIVEN:
                return Vungle.Consent.OPTED_IN;
            case DENIED:
                return Vungle.Consent.OPTED_OUT;
            default:
                return null;
        }
    }

    @NonNull
    public String getAppId() {
        return appId;
    }

    @Nullable
    public Vungle.Consent getCcpaConsent() {
        return ccpaConsent;
    }

    @Nullable
    public Vungle.Consent getGdprConsent() {
        return gdprConsent;
    }

    @Nullable
    public String getVersion() {
        return version;
    }
}
