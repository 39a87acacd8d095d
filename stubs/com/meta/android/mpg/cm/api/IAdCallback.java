package com.meta.android.mpg.cm.api;

/** Stand-in for the 233 game platform SDK (not rebuilt): the events of a shown ad. */
public interface IAdCallback {
    void onAdShow();

    void onAdShowFailed(int code, String msg);

    void onAdClick();

    void onAdClose();

    interface IVideoIAdCallback extends IAdCallback {
        void onAdClickSkip();

        void onAdReward();

        void onAdClose(Boolean rewarded);
    }
}
