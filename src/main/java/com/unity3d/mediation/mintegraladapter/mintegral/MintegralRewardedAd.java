package com.unity3d.mediation.mintegraladapter.mintegral;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedLoadListener;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationRewardedShowListener;
import com.unity3d.mediation.mediationadapter.errors.AdapterLoadError;
import com.unity3d.mediation.mediationadapter.errors.AdapterShowError;
import com.unity3d.mediation.mintegraladapter.mintegral.rewarded.BiddingRewardedAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.rewarded.RewardedAdHandler;
import com.unity3d.mediation.mintegraladapter.mintegral.rewarded.TraditionalRewardedAdHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Responsible for being an intermediary between the Mintegral SDK and the rest of the Unity Ads
 * Mediation Adapter components.
 */
public class MintegralRewardedAd implements IMintegralRewardedAd, RewardVideoListener {
    /**
     * Static and keyed by placement and ad unit, so at most one load per key is pending across all
     * instances.
     */
    private static final ConcurrentHashMap<String, IMediationRewardedLoadListener> loadListeners = new ConcurrentHashMap<>();

    private IMediationRewardedShowListener showListener;
    private final RequestData requestData;
    private final RewardedAdHandler handler;

    /**
     * The handler is fixed at construction: bidding when adm is present, traditional otherwise.
     */
    public MintegralRewardedAd(Context context, RequestData requestData) {
        this.requestData = requestData;
        if (requestData.hasAdm()) {
            handler = new BiddingRewardedAdHandler(context, requestData, this);
        } else {
            handler = new TraditionalRewardedAdHandler(context, requestData, this);
        }
    }

    /**
     * Must match requestKey's format exactly, or callbacks miss the stored listener. Placement
     * "p1" with unit "u1" gives "Placement: p1 / AdUnit: u1".
     */
    private String placementKey(MBridgeIds mBridgeIds) {
        return mBridgeIds == null ? "" : formatKey(mBridgeIds.getPlacementId(), mBridgeIds.getUnitId());
    }

    private String requestKey(RequestData requestData) {
        return requestData == null ? "" : formatKey(requestData.getPlacementIdOrNull(), requestData.getAdUnitId());
    }

    private String formatKey(String placementId, String adUnitId) {
        return String.format("Placement: %s / AdUnit: %s", placementId, adUnitId);
    }

    @Override
    public void load(IMediationRewardedLoadListener loadListener) {
        synchronized (this) {
            // The key is built from the request data, for example "Placement: p1 / AdUnit: u1".
            final String key = requestKey(requestData);
            // Check to see if we already have a load callback for the provided key, if so,
            // prepare the previous callback for removal.
            final IMediationRewardedLoadListener prevLoadCallback =
                    loadListeners.remove(key);
            // The earlier listener is answered with TOO_MANY_REQUESTS before being replaced, so no
            // pending listener is left without a reply.
            if (prevLoadCallback != null) {
                prevLoadCallback.d(
                        AdapterLoadError.TOO_MANY_REQUESTS,
                        "Mintegral experienced a load error: Load attempt for " + key
                                + " has been cancelled due to new load started for the same " + key + ".");
            }

            // Store the load callback in a local ConcurrentHashmap so that we can
            // retrieve it when the Mintegral ad load callback is invoked.
            loadListeners.put(key, loadListener);

            // Initiate the load request on the main thread.
            new Handler(Looper.getMainLooper()).post(handler::load);
        }
    }

    @Override
    public void onAdShow(MBridgeIds id) {
        // Send the MediationAd shown and impression callbacks
        if (showListener != null) {
            // Both calls are made on every onAdShow, in this order.
            showListener.b();
            showListener.a();
        }
    }

    @Override
    public void onEndcardShow(MBridgeIds id) {
        // Empty, Mintegral Event
    }

    @Override
    public void onVideoAdClicked(MBridgeIds id) {
        // When a click is registered, send the MediationAd click callback.
        if (showListener != null) {
            showListener.c();
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds id, String errorMessage) {
        // The remove keeps any listener from being answered twice. Unknown or repeated ids are
        // ignored.
        final IMediationRewardedLoadListener loadCallback =
                loadListeners.remove(placementKey(id));
        if (loadCallback != null) {
            // Any video load failure is reported as NO_FILL with the SDK's message.
            loadCallback.d(AdapterLoadError.NO_FILL, errorMessage);
        }
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds id) {
        final IMediationRewardedLoadListener loadCallback =
                loadListeners.remove(placementKey(id));
        if (loadCallback != null) {
            loadCallback.b();
        }
    }

    @Override
    public void onAdClose(MBridgeIds id, RewardInfo rewardInfo) {
        if (showListener != null) {
            // The close is reported before any reward.
            showListener.d();
            // A reward is sent only for a complete view. Amount "10" becomes 10.0f and is reported
            // as "10.0". A null or unparsable amount sends no reward.
            if (rewardInfo.isCompleteView()) {
                try {
                    float amount = Float.parseFloat(rewardInfo.getRewardAmount());
                    showListener.e(new MintegralReward(rewardInfo.getRewardName(), amount));
                } catch (NumberFormatException | NullPointerException e) {
                    // do nothing if we're unable to parse the reward value
                }
            }
        }
    }

    /**
     * Load results come only from onVideoLoadSuccess and onVideoLoadFail.
     */
    @Override
    public void onLoadSuccess(MBridgeIds id) {
        // Empty, Mintegral Event
    }

    @Override
    public void onShowFail(MBridgeIds id, String errorMessage) {
        // Report the Mintegral show error back to Unity Ads Mediation.
        if (showListener != null) {
            showListener.f(AdapterShowError.AD_NETWORK_ERROR, errorMessage);
        }
    }

    @Override
    public void onVideoComplete(MBridgeIds id) {
        // Empty, Mintegral Event
    }

    @Override
    public void show(IMediationRewardedShowListener showListener) {
        // The listener is stored first, so the not-loaded error and later SDK events both reach
        // it.
        this.showListener = showListener;

        if (handler.isReady()) {
            handler.show();
        } else {
            this.showListener.f(AdapterShowError.AD_NOT_LOADED, "Ad is not loaded");
        }
    }
}
