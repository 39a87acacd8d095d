/*
 * InitCallBack must run before anything reads the two public fields it fills; in this class
 * readMethod ignores every command and OnActResult only logs the request and result codes under
 * tag PlatformBase.
 */
package com.meltevia.layagame.modulebase;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Base of every channel module. JSBridge hands it the game activity and the JS callback, then
 * sends it numbered commands through readMethod.
 */
public class PlatformBase {
    public Activity mactivity;
    public JsCall m_JsCAll;

    public void InitCallBack(JsCall jsCall, Activity activity) {
        m_JsCAll = jsCall;
        mactivity = activity;
    }

    public void readMethod(int type, String event) {
    }

    public void OnActResult(int requestCode, int resultCode, Intent data) {
        Log.d("PlatformBase", "OnActResult: " + requestCode + "," + resultCode);
    }
}
