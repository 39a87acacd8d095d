/*
 * Re-initializing with an empty key clears the flag, so later logins fail; successful logins
 * return a blank UserInfo.
 */
package com.meta.android.mpg.common;

import android.app.Activity;
import android.app.Application;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;
import com.meta.android.mpg.initialize.InitCallback;

/**
 * Stand-in for the 233 game platform SDK (sign-in is not rebuilt): init succeeds for a non-empty
 * key, and login succeeds only after that.
 */
public class MetaApi {
    private static boolean inited;

    public static void initMetaSdk(Application application, String appKey, InitCallback callback) {
        inited = appKey != null && !appKey.isEmpty();
        if (inited) {
            callback.onInitializeSuccess();
        } else {
            callback.onInitializeFail(1, "empty app key");
        }
    }

    public static void login(Activity activity, LoginResultCallback callback) {
        if (inited) {
            callback.loginSuccess(new UserInfo());
        } else {
            callback.loginFail(2, "sdk not initialized");
        }
    }
}
