/*
 * Bridges one interstitial request to the SDK and routes SDK events back to mediation listeners.
 * The constructor picks a bidding handler when RequestData has adm and a traditional one
 * otherwise, passing itself as the SDK listener. load parks its listener in a static map keyed by
 * placement and ad unit, then posts the handler's load to the main thread. The resource-load
 * callbacks rebuild that key from the SDK's MBridgeIds to find the listener and remove it. show
 * stores the listener that every display callback uses.
 */
package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mbridge.msdk.newinterstitial.out.NewInterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.unity3d.mediation.mediationadapter.ad.IMediationAdLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialLoadListener;
import com.unity3d.mediation.mediationadapter.ad.interstitial.IMediationInterstitialShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mintegraladapter.mintegral.interstitial.BiddingInterstitialAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.interstitial.InterstitialAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.interstitial.TraditionalInterstitialAdHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Responsible for being an intermediary between the Mintegral SDK and the rest of the Unity Ads
 * Mediation Adapter components.
 */
public class MintegralInterstitialAd implements IMintegralInterstitialAd, NewInterstitialListener {
    /**
     * Static, so all instances share it. A load for a placement and ad unit pair displaces any
     * earlier one for the same pair, even from another instance.
     */
    private static final ConcurrentHashMap<String, IMediationInterstitialLoadListener> loadListeners = new ConcurrentHashMap<>();

    /**
     * Stays null until show is called, so display callbacks that arrive before then are dropped.
     */
    private IMediationInterstitialShowListener showListener;
    private final RequestData requestData;
    private final InterstitialAdHandler handler;

    public MintegralInterstitialAd(Context context, @NonNull RequestData requestData) {
        this.requestData = requestData;
        if (requestData.hasAdm()) {
            handler = new BiddingInterstitialAdHandler(context, requestData, this);
        } else {
            handler = new TraditionalInterstitialAdHandler(context, requestData, this);
        }
    }

    /**
     * Must give the same text as requestKey for the same IDs, or load results never find their
     * listener. Example: placement p1 and unit u1 give "Placement: p1 / AdUnit: u1"; null ids give
     * "".
     */
    private String placementKey(MBridgeIds mBridgeIds) {
        return mBridgeIds == null ? "" : formatKey(mBridgeIds.getPlacementId(), mBridgeIds.getUnitId());
    }

    /**
     * Key used when storing the load listener. String.format renders a null part as "null", for
     * instance "Placement: null / AdUnit: u1".
     */
    private String requestKey(RequestData requestData) {
        return requestData == null ? "" : formatKey(requestData.getPlacementIdOrNull(), requestData.getAdUnitId());
    }

    private String formatKey(String placementId, String adUnitId) {
        return String.format("Placement: %s / AdUnit: %s", placementId, adUnitId);
    }

    @Override
    public void load(IMediationInterstitialLoadListener loadListener) {
        // Locks only this instance, so the remove, notify and put run as one step for calls on
        // this object.
        synchronized (this) {
            // Store the load callback in a local ConcurrentHashmap so that we can
            // retrieve it when the Mintegral ad load callback is invoked.
            final String key = requestKey(requestData);
            final IMediationAdLoadListener lastLoadListener =
                    loadListeners.remove(key);
            // An earlier listener still waiting under the same key gets TOO_MANY_REQUESTS through
            // its d, so it is not left waiting once replaced.
            if (lastLoadListener != null) {
                lastLoadListener.d(
                        AdapterLoadError.TOO_MANY_REQUESTS,
                        "Mintegral experienced a load error: Load attempt for " + key
                                + " has been cancelled due to new load started for the same " + key + ".");
            }
            loadListeners.put(key, loadListener);

            // Initiate the load request on the main thread.
            new Handler(Looper.getMainLooper()).post(handler::load);
        }
    }

    @Override
    public void onAdClicked(MBridgeIds id) {
        // When a click is registered, send the MediationAd click callback.
        if (showListener != null) {
            showListener.c();
        }
    }

    @Override
    public void onAdClose(MBridgeIds id, RewardInfo rewardInfo) {
        if (showListener != null) {
            showListener.d();
        }
    }

    @Override
    public void onAdCloseWithNIReward(MBridgeIds id, RewardInfo rewardInfo) {
        // Empty, Mintegral Event
    }

    @Override
    public void onAdShow(MBridgeIds id) {
        // Send the MediationAd shown and impression callbacks
        if (showListener != null) {
            showListener.b();
            showListener.a();
        }
    }

    @Override
    public void onResourceLoadFail(MBridgeIds id, String errorMessage) {
        // Because the entry is removed rather than read, only the first result for a key reaches
        // the listener; a result with no stored entry is ignored.
        final IMediationInterstitialLoadListener loadCallback =
                loadListeners.remove(placementKey(id));
        if (loadCallback != null) {
            // Every resource load failure is reported as NO_FILL with the SDK's own message.
            loadCallback.d(AdapterLoadError.NO_FILL, errorMessage);
        }
    }

    @Override
    public void onResourceLoadSuccess(MBridgeIds id) {
        final IMediationInterstitialLoadListener loadCallback =
                loadListeners.remove(placementKey(id));
        if (loadCallback != null) {
            loadCallback.b();
        }
    }

    @Override
    public void onShowFail(MBridgeIds id, String errorMessage) {
        if (showListener != null) {
            // Reported as AD_NETWORK_ERROR, and only once show has supplied a listener.
            showListener.f(AdapterShowError.AD_NETWORK_ERROR, errorMessage);
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds id) {
        // Empty, Mintegral Event
    }

    @Override
    public void onLoadCampaignSuccess(MBridgeIds id) {
        // Empty, Mintegral Event
    }

    @Override
    public void onEndcardShow(MBridgeIds id) {
        // Empty, Mintegral Event
    }

    @Override
    public void show(IMediationInterstitialShowListener showListener) {
        // Stored before the readiness check, so both the not-loaded error and later SDK display
        // events go to this listener.
        this.showListener = showListener;

        // Report an error if the ad is not ready to be shown.
        if (handler.isReady()) {
            handler.show();
        } else {
            this.showListener.f(AdapterShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }
}
