/*
 * Rewarded-video listener that reports to JS through the owner's m_JsCAll: type 10004 with mess
 * 93006 on reward and 93007 on show failure. Other events are only logged.
 */
package com.meltevia.module.platform.ch233;

import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;

class VideoAdCallback implements IAdCallback.IVideoIAdCallback {
    final Ch233SDK owner;

    VideoAdCallback(final Ch233SDK owner) {
        this.owner = owner;
    }

    public void onAdShow() {
        Log.d("MetaAdApi", "onAdShow");
    }

    public void onAdShowFailed(int errCode, String errMsg) {
        Log.d("MetaAdApi", "onAdShow Failed： " + errMsg);
        owner.m_JsCAll.CallBackToJS(10004, 93007, null);
    }

    public void onAdClick() {
        Log.d("MetaAdApi", "onAdClick");
    }

    public void onAdClose() {
        // Nothing is sent to JS on close, so JS learns the result only from the reward or failure
        // messages.
        Log.d(owner.TAG, "onAdClose: 展示失败");

    }

    public void onAdClickSkip() {
        Log.d("MetaAdApi", "onAdClickSkip");
    }

    public void onAdReward() {
        Log.d("MetaAdApi", "onAdReward");
        owner.m_JsCAll.CallBackToJS(10004, 93006, null);

    }

    @Override

    public void onAdClose(Boolean aBoolean) {

        Log.d("MetaAdApi", "onAdClose");

    }
}
