/*
 * Ad listener for splash, banner and interstitial shows. It only logs show failures under the
 * owner's TAG and ignores click, close and show events.
 */
package com.meltevia.module.platform.ch233;

import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;

class AdErrorCallback implements IAdCallback {
    final Ch233SDK owner;

    AdErrorCallback(final Ch233SDK owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowFailed(int errcode, String msg) {
        Log.d(owner.TAG, "广告错误===" + errcode + ",errMsg===" + msg);
    }
    @Override
    public void onAdClick() {
    }
    @Override
    public void onAdClose() {
    }
    @Override
    public void onAdShow() {
    }
}
