/*
 * Native ad listener that restarts the owner's cooldown when an ad shows and logs show failures.
 */
package com.meltevia.module.platform.ch233;

import android.util.Log;

import com.meta.android.mpg.cm.api.IAdCallback;

class NativeAdCallback implements IAdCallback {
    final Ch233SDK owner;

    NativeAdCallback(final Ch233SDK owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        // The reset is timed from the show, so a failed show leaves the cooldown as it was.
        owner.nativeShowTime = System.currentTimeMillis() + owner.nativeTime;
    }

    @Override
    public void onAdShowFailed(int code, String msg) {
        Log.d(owner.TAG, "onAdShow Failed: " + code + "-Msg=" + msg);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onAdClose() {

    }
}
