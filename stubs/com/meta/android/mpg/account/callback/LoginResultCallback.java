package com.meta.android.mpg.account.callback;

import com.meta.android.mpg.account.model.UserInfo;

/** Stand-in for the 233 game platform SDK (not rebuilt): the sign-in result. */
public interface LoginResultCallback {
    void loginSuccess(UserInfo userInfo);

    void loginFail(int code, String errMsg);
}
