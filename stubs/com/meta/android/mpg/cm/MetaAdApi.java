package com.meta.android.mpg.cm;

import android.app.Application;
import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;
import com.meta.android.mpg.cm.api.InitCallback;

/**
 * Stand-in for the 233 game platform's ad SDK (ads are not rebuilt): init succeeds for a
 * non-empty key; a show fails before that or for an empty id, and is logged otherwise.
 */
public class MetaAdApi {
    static final String TAG = "MetaAdApi";
    private static final MetaAdApi INSTANCE = new MetaAdApi();
    private boolean inited;
    private IAdCallback banner;

    public static MetaAdApi get() {
        return INSTANCE;
    }

    public void init(Application application, String appKey, InitCallback callback) {
        inited = appKey != null && !appKey.isEmpty();
        if (inited) {
            callback.onInitSuccess();
        } else {
            callback.onInitFailed(1, "empty app key");
        }
    }

    public void setPersonalRecommendAd(boolean personal) {
        Log.d(TAG, "setPersonalRecommendAd: " + personal);
    }

    public void showVideoAd(String id, IAdCallback.IVideoIAdCallback callback) {
        // Nothing is displayed in this stub: once show succeeds, the reward and a rewarded close
        // are reported at once, unlike a real rewarded video ad, whose reward and close come only
        // after the user watches it.
        if (show("video", id, callback)) {
            callback.onAdReward();
            callback.onAdClose(true);
        }
    }

    public void showInterstitialAd(String id, IAdCallback callback) {
        if (show("interstitial", id, callback)) {
            callback.onAdClose();
        }
    }

    public void showBannerAd(String id, IAdCallback callback) {
        if (show("banner", id, callback)) {
            banner = callback;
        }
    }

    public void showSplashAd(String id, IAdCallback callback) {
        show("splash", id, callback);
    }

    public void showNativeAd(String id, IAdCallback callback) {
        show("native", id, callback);
    }

    public void closeBannerAd() {
        if (banner != null) {
            Log.d(TAG, "close banner");
            banner.onAdClose();
            banner = null;
        }
    }

    private boolean show(String kind, String id, IAdCallback callback) {
        if (!inited) {
            callback.onAdShowFailed(2, "ad sdk not initialized");
            return false;
        }
        if (id == null || id.isEmpty()) {
            callback.onAdShowFailed(3, "empty ad id");
            return false;
        }
        Log.d(TAG, "show " + kind + " " + id);
        callback.onAdShow();
        return true;
    }
}
