package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.HashMap;
import java.util.Map;

/* Stand-in for the Mintegral SDK (an ad service, not served): the SDK; it starts at once and keeps the
 * consent and do-not-track it is given. */
public class MBridgeSDK {
    private Integer consentStatus;
    private Boolean doNotTrackStatus;

    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> configuration = new HashMap<>();
        configuration.put("appId", appId);
        configuration.put("appKey", appKey);
        return configuration;
    }

    public void init(Map<String, String> configuration, Context context, SDKInitStatusListener listener) {
        // Always succeeds at once, ignoring its arguments; the real SDK may report onInitFail.
        listener.onInitSuccess();
    }

    public void setConsentStatus(Context context, int status) {
        consentStatus = status;
    }

    public void setDoNotTrackStatus(boolean status) {
        doNotTrackStatus = status;
    }
}
