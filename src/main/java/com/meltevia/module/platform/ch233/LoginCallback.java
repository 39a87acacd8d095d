/*
 * Login listener passed to MetaApi.login. Both outcomes are only logged under the owner's TAG;
 * nothing is sent to JS or kept from the UserInfo.
 */
package com.meltevia.module.platform.ch233;

import android.util.Log;

import com.meta.android.mpg.account.callback.LoginResultCallback;
import com.meta.android.mpg.account.model.UserInfo;

class LoginCallback implements LoginResultCallback {
    final Ch233SDK owner;

    LoginCallback(final Ch233SDK owner) {
        this.owner = owner;
    }

    @Override
    public void loginSuccess(UserInfo loginBean) {
        Log.d(owner.TAG, "loginSuccess: ");
    }

    @Override
    public void loginFail(int code, String errMsg) {
        Log.d(owner.TAG, "loginError: code==" + code + "msg==" + errMsg);
    }
}
