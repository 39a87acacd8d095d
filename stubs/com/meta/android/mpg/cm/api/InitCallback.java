/*
 * Listener for the two init outcomes.
 */
package com.meta.android.mpg.cm.api;

/** Stand-in for the 233 game platform SDK (not rebuilt): the ad SDK's init result. */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailed(int code, String msg);
}
