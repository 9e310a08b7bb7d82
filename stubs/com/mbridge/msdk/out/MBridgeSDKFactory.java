package com.mbridge.msdk.out;

import com.mbridge.msdk.MBridgeSDK;

/* Stand-in for the Mintegral SDK (an ad service, not served): hands out the one SDK. */
public final class MBridgeSDKFactory {
    private static final MBridgeSDK sdk = new MBridgeSDK();

    private MBridgeSDKFactory() {
    }

    public static MBridgeSDK getMBridgeSDK() {
        return sdk;
    }
}
