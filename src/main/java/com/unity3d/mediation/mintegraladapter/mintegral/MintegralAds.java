/*
 * Initializes the Mintegral SDK for this instance and fans the result out to every caller waiting
 * on it. initialize checks the IDs and answers at once when already initialized. Otherwise it
 * queues the listener, and only the first caller posts SDK setup to the main thread. The SDK
 * callback drains the queue through onInitSucceeded or onInitFailed and updates the state; a
 * failure resets it to UNINITIALIZED so a later call retries. The class also creates the
 * interstitial and rewarded ad wrappers.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.unity3d.mediation.mediationadapter.IMediationInitializationListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterInitializationError;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.atomic.AtomicReference;

public class MintegralAds implements IMintegralAds {

    public static final MintegralAds INSTANCE = new MintegralAds();

    /**
     * Moves UNINITIALIZED to IN_PROGRESS to INITIALIZED, or back to UNINITIALIZED on failure. It
     * is changed only inside methods synchronized on this instance.
     */
    private final AtomicReference<InitializationState> state;
    /**
     * Callers waiting for the pending initialization. Only the two result methods remove them.
     */
    private final Queue<IMediationInitializationListener> listeners;

    public MintegralAds() {
        this.state = new AtomicReference<>(InitializationState.UNINITIALIZED);
        this.listeners = new ConcurrentLinkedDeque<>();
    }

    @Override
    public synchronized void initialize(Context context, RequestData requestData, IMediationInitializationListener initializationListener) {
        // A null or empty app ID or placement ID fails this call through the listener's a, leaving
        // both state and queue as they were.
        final boolean hasRequiredIds =
                !TextUtils.isEmpty(requestData.getAppId()) && !TextUtils.isEmpty(requestData.getPlacementIdOrNull());

        if (!hasRequiredIds) {
            initializationListener.a(AdapterInitializationError.ADAPTER_PARAM_FAILURE, "Please provide an AppKey and AppId");
            return;
        }

        // Check that the Mintegral SDK isn't already initialized.
        if (state.get() == InitializationState.INITIALIZED) {
            initializationListener.b();
            return;
        }

        // Queue listener for the initialize response
        listeners.add(initializationListener);

        // Check that we're not currently initializing.
        if (state.get() == InitializationState.IN_PROGRESS) {
            return;
        }

        // The state is set before posting, so a call arriving before the SDK answers sees
        // IN_PROGRESS and does not post a second init.
        state.set(InitializationState.IN_PROGRESS);
        // Initialize the SDK on the main thread.
        new Handler(Looper.getMainLooper()).post(() -> {
            MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
            applyConsent(context, sdk, requestData);
            applyDoNotTrack(sdk, requestData);

            // The configuration uses that first request's app ID and placement ID; init gets the
            // application context rather than the caller's.
            sdk.init(sdk.getMBConfigurationMap(requestData.getAppId(), requestData.getPlacementIdOrNull()), context.getApplicationContext(), new SDKInitStatusListener() {
                @Override
                public void onInitSuccess() {
                    onInitSucceeded();
                }

                @Override
                public void onInitFail(String errorMsg) {
                    onInitFailed(errorMsg);
                }
            });

        });
    }

    @Override
    public IMintegralInterstitialAd createInterstitialAd(Context context, RequestData requestData) {
        return new MintegralInterstitialAd(context, requestData);
    }

    @Override
    public IMintegralRewardedAd createRewardedAd(Context context, RequestData requestData) {
        return new MintegralRewardedAd(context,requestData);
    }

    /**
     * Every queued listener receives ADAPTER_AD_NETWORK_ERROR with the SDK message appended. The
     * state is reset only after the queue is empty, under the same lock as initialize.
     */
    final synchronized void onInitFailed(String errorMessage) {
        while (!listeners.isEmpty()) {
            IMediationInitializationListener listener = listeners.poll();
            if (listener != null) {
                listener.a(AdapterInitializationError.ADAPTER_AD_NETWORK_ERROR,
                        "Mintegral SDK init fail due to: " + errorMessage);
            }
        }
        state.set(InitializationState.UNINITIALIZED);
    }

    /**
     * Holding the initialize lock means no listener can be queued between draining and marking
     * INITIALIZED.
     */
    final synchronized void onInitSucceeded() {
        while (!listeners.isEmpty()) {
            IMediationInitializationListener listener = listeners.poll();
            if (listener != null) {
                listener.b();
            }
        }
        state.set(InitializationState.INITIALIZED);
    }

    /**
     * A null status skips the call. Boolean.parseBoolean treats any text other than "true",
     * ignoring case, as false.
     */
    private void applyDoNotTrack(MBridgeSDK sdk, RequestData requestData) {
        final String doNotTrackStatus = requestData.getDoNotTrackStatus();
        if (doNotTrackStatus != null) {
            sdk.setDoNotTrackStatus(Boolean.parseBoolean(doNotTrackStatus));
        }
    }

    /**
     * "true" becomes consent status 1 and any other non-null text becomes 0; null skips the call.
     */
    private void applyConsent(Context context, MBridgeSDK sdk, RequestData requestData) {
        final String consentGdpr = requestData.getConsentGdpr();
        if (consentGdpr != null) {
            final boolean hasConsent = Boolean.parseBoolean(consentGdpr);
            sdk.setConsentStatus(context, hasConsent
                    ? 1 :
                    0);
        }
    }

    private enum InitializationState {
        UNINITIALIZED,
        IN_PROGRESS,
        INITIALIZED
    }
}
