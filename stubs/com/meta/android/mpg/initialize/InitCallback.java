/*
 * MetaApi.initMetaSdk calls exactly one of these.
 */
package com.meta.android.mpg.initialize;

/** Stand-in for the 233 game platform SDK (not rebuilt): the Meta SDK's init result. */
public interface InitCallback {
    void onInitializeSuccess();

    void onInitializeFail(int code, String msg);
}
