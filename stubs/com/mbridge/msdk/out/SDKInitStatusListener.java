package com.mbridge.msdk.out;

/* Stand-in for the Mintegral SDK (an ad service, not served): how the start ended. */
public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMessage);
}
